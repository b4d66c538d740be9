// Stand-in for the Facebook SDK's GameRequestContent: no request is sent anywhere, so its fields are not kept.
package com.facebook.share.model;

public class GameRequestContent {

	private GameRequestContent() {
	}

	public static class Builder {

		public Builder setMessage(String message) {
			return this;
		}

		public Builder setTo(String to) {
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent();
		}
	}
}
