// Stand-in for the Facebook SDK's Session: nobody signs in unless a test names the user with setTestUser.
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

	private SessionState mState = SessionState.OPENING;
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

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		sActiveSession = session;
		callback.call(session, session.mState, null);
		if (sTestUserId == null) {
			session.mState = SessionState.CLOSED_LOGIN_FAILED;
			callback.call(session, session.mState, new Exception("Log in attempt failed."));
		} else {
			final String id = sTestUserId, name = sTestUserName;
			session.mUser = new GraphUser() {
				public String getId() {
					return id;
				}

				public String getName() {
					return name;
				}
			};
			session.mState = SessionState.OPENED;
			callback.call(session, session.mState, null);
		}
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

	// Sign-in is answered when the session opens, so no activity result is ever pending.
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
