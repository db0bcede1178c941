// Stand-in for the UMP consent SDK's ConsentForm: only its dismissed-listener type is used.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
