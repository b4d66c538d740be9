// Stand-in for the Facebook SDK's GameRequestContent: no request is sent anywhere; it keeps whom the request is to.
package com.facebook.share.model;

public class GameRequestContent {
	private final String to;

	private GameRequestContent(String to) {
		this.to = to;
	}

	public String getTo() {
		return to;
	}

	public static class Builder {
		private String to;

		/**
		 * Drops the message, unlike the SDK.
		 */
		public Builder setMessage(String message) {
			return this;
		}

		public Builder setTo(String to) {
			this.to = to;
			return this;
		}

		public GameRequestContent build() {
			return new GameRequestContent(to);
		}
	}
}
