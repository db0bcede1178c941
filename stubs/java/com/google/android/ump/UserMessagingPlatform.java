// Stand-in for the UMP consent SDK's UserMessagingPlatform: one consent state, and no form is ever required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    /** Later on the main looper, the listener hears that no form was needed (null error). */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        later(() -> listener.onConsentFormDismissed(null));
    }

    static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
