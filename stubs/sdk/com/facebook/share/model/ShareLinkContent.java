// Stand-in for the Facebook SDK's ShareLinkContent: nothing is shared anywhere, so its fields are not kept.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {

	private ShareLinkContent() {
	}

	public static class Builder {

		public Builder setContentUrl(Uri contentUrl) {
			return this;
		}

		public Builder setContentDescription(String contentDescription) {
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent();
		}
	}
}
