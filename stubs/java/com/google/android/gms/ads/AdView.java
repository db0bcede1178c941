// Stand-in for Google Mobile Ads' banner AdView: a FrameLayout showing "Test Ad" when the test unit fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The real AdView throws if size or unit id is unset; this loads anyway, a null id getting no
     * fill.
     */
    public void loadAd(AdRequest request) {
        StandInAds.answer(adUnitId, () -> {
            TextView label = new TextView(getContext());
            label.setText("Test Ad");
            addView(label);
            adListener.onAdLoaded();
        }, error -> adListener.onAdFailedToLoad(error));
    }
}
