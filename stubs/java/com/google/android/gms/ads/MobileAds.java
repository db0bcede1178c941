// Stand-in for Google Mobile Ads' MobileAds: initialize only logs the call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {
        Log.i("MobileAds", "initialize: stand-in SDK ready");
    }
}
