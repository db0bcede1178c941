// Stand-in for Google Mobile Ads' AdLoader: loads one native ad, the plain test ad when a test unit fills.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        StandInAds.answer(builder.adUnitId, () -> {
            builder.onLoaded.onNativeAdLoaded(new NativeAd());
            builder.listener.onAdLoaded();
        }, error -> builder.listener.onAdFailedToLoad(error));
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        /** A later call replaces the listener. */
        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
