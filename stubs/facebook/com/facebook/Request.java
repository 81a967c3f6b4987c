// Stand-in for the Facebook SDK's Request, which signs nobody in unless a test says so (Session.setTestUser); it uploads nothing.
package com.facebook;

import android.graphics.Bitmap;

import com.facebook.model.GraphUser;

public class Request {
	private final Session mSession;
	private final Callback mCallback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private Request(Session session, Callback callback) {
		mSession = session;
		mCallback = callback;
	}

	public static void executeMeRequestAsync(final Session session, final GraphUserCallback callback) {
		new Request(session, new Callback() {
			public void onCompleted(Response response) {
				callback.onCompleted(response.getError() == null ? session.mUser : null, response);
			}
		}).executeAsync();
	}

	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		return new Request(session, callback);
	}

	public void executeAsync() {
		boolean open = mSession != null && mSession.isOpened();
		mCallback.onCompleted(new Response(open ? null : new FacebookRequestError("Session provided to a Request in un-opened state.")));
	}
}
