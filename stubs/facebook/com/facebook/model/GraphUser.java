// Stand-in for the Facebook SDK's GraphUser, which signs nobody in unless a test says so (Session.setTestUser).
package com.facebook.model;

public interface GraphUser {
	String getId();

	String getName();
}
