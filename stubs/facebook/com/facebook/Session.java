// Stand-in for the Facebook SDK's Session: signing in starts a login for a result that the host answers; nobody signs in unless a test names the user with setTestUser.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class Session {
	private static Session sActiveSession;
	private static String sTestUserId, sTestUserName;

	private static final int LOGIN_REQUEST_CODE = 64206;

	private SessionState mState = SessionState.OPENING;
	private StatusCallback mCallback;
	private final List<String> mPermissions = new ArrayList<String>();
	GraphUser mUser;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		final List<String> mPermissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			mPermissions = permissions;
		}
	}

	// Test hook: the user who signs in from now on (id null: nobody, the default).
	public static void setTestUser(String id, String name) {
		sTestUserId = id;
		sTestUserName = name;
	}

	public static Session getActiveSession() {
		return sActiveSession;
	}

	// No token is ever cached here.
	public static Session openActiveSessionFromCache(Context context) {
		return null;
	}

	// Starts the login for a result with request code 64206, as the SDK does; nothing answers its
	// intent here, the host does, and onActivityResult then opens or fails the session.
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		session.mCallback = callback;
		sActiveSession = session;
		callback.call(session, session.mState, null);
		activity.startActivityForResult(new Intent("com.facebook.LOGIN"), LOGIN_REQUEST_CODE);
		return session;
	}

	public boolean isOpened() {
		return mState.isOpened();
	}

	public boolean isClosed() {
		return mState.isClosed();
	}

	public List<String> getPermissions() {
		return new ArrayList<String>(mPermissions);
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		if (!isOpened()) throw new UnsupportedOperationException("Session: an attempt was made to request new permissions for a session that is not currently open.");
		for (String permission : request.mPermissions)
			if (!mPermissions.contains(permission)) mPermissions.add(permission);
	}

	// Finishes the login: opened for the user a test named, else closed with the login failed.
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		if (requestCode != LOGIN_REQUEST_CODE || mState != SessionState.OPENING) return false;
		if (sTestUserId == null) {
			mState = SessionState.CLOSED_LOGIN_FAILED;
			mCallback.call(this, mState, new Exception("Log in attempt failed."));
		} else {
			final String id = sTestUserId, name = sTestUserName;
			mUser = new GraphUser() {
				public String getId() {
					return id;
				}

				public String getName() {
					return name;
				}
			};
			mState = SessionState.OPENED;
			mCallback.call(this, mState, null);
		}
		return true;
	}
}
