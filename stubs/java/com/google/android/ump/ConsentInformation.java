// Stand-in for the UMP consent SDK's ConsentInformation: updates succeed; ads allowed after one until reset.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    private volatile boolean updated;

    ConsentInformation() {}

    /**
     * The real update can fail; this one always succeeds, never calls onFailure, and then lets ads
     * be requested.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        UserMessagingPlatform.later(() -> {
            updated = true;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        return updated;
    }

    public void reset() {
        updated = false;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
