// Stand-in for Fabric's kit initialization callback.
package io.fabric.sdk.android;

public interface f<T> {
}
