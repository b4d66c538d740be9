// Stand-in for the in-app billing helper's Inventory: nothing has been bought, so it holds nothing.
package com.inapp.util;

public class Inventory {

	Inventory() {
	}
}
