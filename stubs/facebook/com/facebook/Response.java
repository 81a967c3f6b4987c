// Stand-in for the Facebook SDK's Response, which signs nobody in unless a test says so (Session.setTestUser).
package com.facebook;

public class Response {
	private final FacebookRequestError mError;

	Response(FacebookRequestError error) {
		mError = error;
	}

	public FacebookRequestError getError() {
		return mError;
	}
}
