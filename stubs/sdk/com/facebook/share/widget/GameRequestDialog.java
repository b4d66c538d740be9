// Stand-in for the Facebook SDK's GameRequestDialog: no request service here; an invite is sent nowhere, only kept in shown.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog {
	/** The requests shown, oldest first, for a test to read. */
	public static final List<GameRequestContent> shown = new ArrayList<>();

	public GameRequestDialog(Activity activity) {
	}

	public void show(GameRequestContent content) {
		// Opens no dialog, unlike the SDK.
		shown.add(content);
	}
}
