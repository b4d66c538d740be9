package com.welritia.bubblesshooter;

/**
 * Created by the home screen when it opens; holds no state.
 */
public class ConnectionChecker {

	/**
	 * Holds nothing; building one does nothing beyond the allocation.
	 */
	public ConnectionChecker() {
	}
}
