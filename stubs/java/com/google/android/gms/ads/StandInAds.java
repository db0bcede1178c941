// Helper of the Google Mobile Ads stand-in (no real counterpart): later answers; only test units fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class StandInAds {
    private static final List<String> TEST_UNITS = Arrays.asList(
            "ca-app-pub-3940256099942544/9257395921", "ca-app-pub-3940256099942544/6300978111",
            "ca-app-pub-3940256099942544/1033173712", "ca-app-pub-3940256099942544/2247696110");

    private StandInAds() {}

    /** Later: fill for a test unit, otherwise noFill with "No fill" (code 3). */
    public static void answer(String adUnitId, Runnable fill, Consumer<LoadAdError> noFill) {
        later(() -> {
            if (TEST_UNITS.contains(adUnitId)) fill.run();
            else noFill.accept(new LoadAdError(3, "No fill", "com.google.android.gms.ads"));
        });
    }

    /** Later: the full-screen ad is reported shown, then dismissed, to the callback set by then. */
    public static void show(Supplier<FullScreenContentCallback> callback) {
        later(() -> {
            FullScreenContentCallback c = callback.get();
            c.onAdShowedFullScreenContent();
            later(c::onAdDismissedFullScreenContent);
        });
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
