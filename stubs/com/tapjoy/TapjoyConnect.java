// Stand-in for Tapjoy's ad service connector: it logs what it was asked and connects to nothing.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public final class TapjoyConnect {
    private static final String TAG = "Tapjoy";

    public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
        Log.i(TAG, "requestTapjoyConnect " + appId);
    }
}
