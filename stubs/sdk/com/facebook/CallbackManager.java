// Stand-in for the Facebook SDK's CallbackManager: the stand-in sign-in and share answer directly, so no activity result is theirs.
package com.facebook;

import android.content.Intent;

public class CallbackManager {

	private CallbackManager() {
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public static class Factory {

		public static CallbackManager create() {
			return new CallbackManager();
		}
	}
}
