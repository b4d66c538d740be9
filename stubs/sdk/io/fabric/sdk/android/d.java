// Stand-in for Fabric's kit context: the app's context, under the kit's name and path.
package io.fabric.sdk.android;

import android.content.Context;
import android.content.ContextWrapper;

class d extends ContextWrapper {

	d(Context base, String componentName, String componentPath) {
		super(base);
	}
}
