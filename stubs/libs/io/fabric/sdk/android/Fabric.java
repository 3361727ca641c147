// Stand-in for Fabric's io.fabric.sdk.android.Fabric (the Fabric SDK is not served here).
// with() only logs the kits it is given; nothing is started or sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    private static final String TAG = "Fabric(stand-in)";

    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
        if (kits == null) {
            return;
        }
        for (Kit kit : kits) {
            Log.d(TAG, "with: " + (kit == null ? "null" : kit.getClass().getName()));
        }
    }
}
