// Stand-in for Google Mobile Ads' NativeAd: the plain test ad ("Test Ad", "Open", no images, no rating).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import java.util.Collections;
import java.util.List;

public class NativeAd {
    public String getHeadline() {
        return "Test Ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public Double getStarRating() {
        return null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
