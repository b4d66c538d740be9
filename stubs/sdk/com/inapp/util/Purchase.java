// Stand-in for the in-app billing helper's Purchase.
package com.inapp.util;

public class Purchase {

	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
