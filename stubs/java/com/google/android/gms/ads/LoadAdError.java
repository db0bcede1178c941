// Stand-in for Google Mobile Ads' LoadAdError: an AdError from an ad request, with no underlying cause.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public AdError getCause() {
        return null;
    }
}
