// Stand-in for Google Mobile Ads' AdListener: no-op load events for banners and the native loader.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
