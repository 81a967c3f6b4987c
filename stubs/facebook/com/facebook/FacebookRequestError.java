// Stand-in for the Facebook SDK's FacebookRequestError, which signs nobody in unless a test says so (Session.setTestUser).
package com.facebook;

public final class FacebookRequestError {
	private final String mErrorMessage;

	FacebookRequestError(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
