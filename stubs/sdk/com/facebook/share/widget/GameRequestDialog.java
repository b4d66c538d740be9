// Stand-in for the Facebook SDK's GameRequestDialog: no request service here; an invite shows nothing and is sent nowhere.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog {

	public GameRequestDialog(Activity activity) {
	}

	public void show(GameRequestContent content) {
	}
}
