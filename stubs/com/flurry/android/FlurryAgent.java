// Stand-in for Flurry's analytics agent: it logs what it was asked and sends nothing.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "Flurry";

    public static void enableAppCircle() {
        Log.i(TAG, "enableAppCircle");
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "onStartSession " + apiKey);
    }
}
