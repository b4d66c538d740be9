// Stand-in for the Facebook SDK's AccessToken: nobody is signed in until the stand-in login gives a token.
package com.facebook;

public class AccessToken {

	private static AccessToken currentAccessToken;

	private final String token;

	public AccessToken(String token) {
		this.token = token;
	}

	public static AccessToken getCurrentAccessToken() {
		return currentAccessToken;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		currentAccessToken = accessToken;
	}

	public String getToken() {
		return token;
	}
}
