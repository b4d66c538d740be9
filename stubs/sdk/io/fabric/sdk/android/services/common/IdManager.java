// Stand-in for Fabric's IdManager.
package io.fabric.sdk.android.services.common;

public class IdManager {
}
