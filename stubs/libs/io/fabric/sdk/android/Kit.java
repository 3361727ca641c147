// Stand-in for Fabric's io.fabric.sdk.android.Kit (the Fabric SDK is not served here).
// Only a base type, so that Crashlytics can be handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
