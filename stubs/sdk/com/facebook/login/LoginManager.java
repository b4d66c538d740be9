// Stand-in for the Facebook SDK's LoginManager: no sign-in service here; a login is granted with a fresh stand-in token.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {

	private static final LoginManager instance = new LoginManager();

	private FacebookCallback<LoginResult> callback;

	private LoginManager() {
	}

	public static LoginManager getInstance() {
		return instance;
	}

	/** The answer is posted, so a callback registered right after this call still gets it. */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AccessToken accessToken = new AccessToken(UUID.randomUUID().toString());
				AccessToken.setCurrentAccessToken(accessToken);
				if (callback != null) {
					callback.onSuccess(new LoginResult(accessToken));
				}
			}
		});
	}

	/**
	 * Ignores the manager, which the SDK routes results through.
	 */
	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}
}
