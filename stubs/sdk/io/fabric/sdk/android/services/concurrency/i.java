// Stand-in for Fabric's task interface.
package io.fabric.sdk.android.services.concurrency;

public interface i {
}
