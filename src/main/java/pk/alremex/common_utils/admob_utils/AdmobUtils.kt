/*
 * Runs an app's Google Mobile Ads flow: it gets user consent, starts the SDK, fetches ad settings
 * from the Firebase Realtime Database node "admob", then loads banner, native, custom image,
 * interstitial and app open ads. Every loader shares the file-level state below. It waits until
 * the SDK is initialised and the units are loaded, and until then it reloads the units on a
 * per-type retry budget. The first Activity created kicks off consent through
 * Application.initAdmob, and loadAdUnits must succeed before any ad request is sent. Interstitial
 * and app open ads are cached in single slots that are cleared after each show, so the next
 * request loads a fresh one.
 */
package pk.alremex.common_utils.admob_utils

import android.annotation.SuppressLint
import android.app.ActionBar
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.util.concurrent.atomic.AtomicBoolean

import pk.alremex.common_utils.glide_utils.loadImage
import pk.alremex.common_utils.graphic_utils.getColorFromAttribute
import pk.alremex.common_utils.intent_utils.openExternalInBrowser
import pk.alremex.common_utils.ui_utils.makeClickable

/**
 * Counts successful interstitial loads over the process lifetime and is never reset. The
 * progress-dialog flow compares it with the configured delay.
 */
var adLoadCounter = 0
/**
 * Set from the onCompleted result of consent. Banner and native loaders poll until it is true.
 */
internal var isMobileAdsInitialized = false
/**
 * Once true, banner and native loaders stop polling for the SDK and give up.
 */
internal var isConsentDenied = false
/**
 * Single cached app open ad. Every full-screen outcome in appOpenAdShownCallback sets it back to
 * null.
 */
internal var appOpenAd: AppOpenAd? = null
/**
 * Native retry count, raised in loadNativeAdDelayed and compared with nativeAd.thresholdRetries.
 */
internal var nativeAdRetries = 0
/**
 * Clicks counted since the last interstitial that met its threshold. showInterstitialAd resets it
 * to 0.
 */
var currentClicks = 0
    private set
/**
 * Becomes true only after a snapshot of "admob" arrives. Until then each loader retries loading
 * the units instead of requesting ads.
 */
private var isAdUnitsLoaded = false
private var bannerAdRetries = 0
private var isFirstNativeAdLoaded = false
/**
 * Stops a second Firebase fetch from starting while one is pending. Both listener callbacks clear
 * it.
 */
private var isAdUnitsLoading = false
private var customAdRetries = 0
private var appOpenAdRetries = 0
private var interstitialAdRetries = 0
/**
 * Stops AppOpenAd.load from running twice at the same time.
 */
private var isLoadingAppOpenAd = false
/**
 * Single cached interstitial. Every full-screen outcome clears it.
 */
internal var mInterstitialAd: InterstitialAd? = null
/**
 * Until the first banner request, banners wait 500ms before requesting. After that they request at
 * once.
 */
private var isFirstBannerAdLoaded = false
/**
 * Starts with defaults and is replaced whole by each Firebase snapshot. The getters below read
 * this var on every access, so they always see the latest settings.
 */
private var admobAds = AdmobAds()
private val appOpenAdModel get() = admobAds.appOpenAd
internal val bannerAd get() = admobAds.bannerAd
private val interstitialAd get() = admobAds.interstitialAd
private val interstitialProgressAd get() = admobAds.interstitialProgressAd
internal val nativeAd get() = admobAds.nativeAd
private val customAd get() = admobAds.customAd
private const val TAG = "AdmobUtils"
private const val AD_RETRY_DELAY = 2000L
/**
 * getAndSet returns the old value, so only the first caller sees false and goes on to
 * MobileAds.initialize.
 */
private var isMobileAdsInitializeCalled = AtomicBoolean(false)
/**
 * Same guard for the consent flow, so only the first Activity created starts it.
 */
private var isInitAdmobCalled = AtomicBoolean(false)

/**
 * Hooks into Activity creation because the consent form needs an Activity. It wraps the caller's
 * callbacks so that the results are also stored in isMobileAdsInitialized and isConsentDenied,
 * which the loaders read. The registration is never removed, but the flag below limits the work to
 * one run.
 */
fun Application.initAdmob(
    debug: Boolean = admobAds.debug, debugDeviceId: String = "",
    onCompleted: (Boolean) -> Unit = {}, onDenied: () -> Unit = {}, onGranted: () -> Unit = {}
) {
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Log.d(TAG, "onActivityCreated: ")
            // Later activities still pass through here, but they find the flag already set and
            // skip.
            if (!isInitAdmobCalled.getAndSet(true))
                activity.initAdmob(debug, debugDeviceId, {
                    isMobileAdsInitialized = it
                    onCompleted(it)
                }, {
                    isConsentDenied = true
                    onDenied()
                }, {
                    onGranted()
                })
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}

/**
 * Requests updated consent info from the User Messaging Platform, shows the form if one is
 * required, then starts the SDK and reports the result. It also checks stored consent at once, so
 * a user who consented earlier gets ads without waiting for the network.
 */
private fun Activity.initAdmob(
    debug: Boolean, debugDeviceId: String, onCompleted: (Boolean) -> Unit, onDenied: () -> Unit,
    onGranted: () -> Unit
) {
    Log.d(TAG, "initAdmob: initializing Admob")
    // In debug mode the device is treated as being in the EEA, so a consent form is required, and
    // the given hashed id is registered as a test device.
    val debugSettings = if (debug) {
        ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId(debugDeviceId)
            .build()
    } else {
        null
    }

    val params = ConsentRequestParameters.Builder()
        .setConsentDebugSettings(debugSettings)
        .build()
    val consentInformation = UserMessagingPlatform.getConsentInformation(this)
    // Clearing stored consent in debug mode makes the form appear again on every launch.
    if (debug) consentInformation.reset()
    consentInformation.requestConsentInfoUpdate(this, params, {
        // A form error is only logged. The SDK is still started and the outcome reported as
        // granted.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { error ->
            Log.w(TAG, String.format("%s: %s", error?.errorCode, error?.message))
            initializeMobileAdsSdk()
            onCompleted(true)
            onGranted()
        }
    }, { error ->
        Log.w(TAG, String.format("%s: %s", error.errorCode, error.message))
        // Consent stored from an earlier session still allows ads when the update fails.
        if (!consentInformation.canRequestAds()) {
            onCompleted(false)
            onDenied()
        }
    })
    // When stored consent already allows ads, this runs right away, before the update replies. The
    // success callback above can then report onCompleted(true) and onGranted a second time, and
    // initializeMobileAdsSdk makes the SDK start only once.
    if (consentInformation.canRequestAds()) {
        onCompleted(true)
        onGranted()
        initializeMobileAdsSdk()
    }
}

/**
 * Both consent paths can reach this, and the atomic flag keeps MobileAds.initialize to a single
 * call.
 */
private fun Activity.initializeMobileAdsSdk() {
    if (isMobileAdsInitializeCalled.getAndSet(true)) {
        return
    }
    MobileAds.initialize(this)
}

/**
 * Fetches ad settings into admobAds and sets isAdUnitsLoaded. The loaders call it again when they
 * retry. It only logs when the SDK is not ready and still fetches, because the settings do not
 * depend on the SDK.
 */
fun loadAdUnits(onSuccess: () -> Unit = {}) {
    if (isAdUnitsLoading) {
        Log.d(TAG, "loadAdUnits: Ad Units are already loading")
        return
    }
    if (!isMobileAdsInitialized) {
        Log.d(TAG, "loadAdUnits: Admob SDK isn't initialized")
    }
    isAdUnitsLoading = true
    // addValueEventListener stays registered, so every later change under "admob" runs
    // onDataChange again. That replaces admobAds and runs onSuccess once more. Each call to this
    // function adds another listener.
    FirebaseDatabase.getInstance().getReference("admob")
        .addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                isAdUnitsLoading = false
                // When the node is missing, isAdUnitsLoaded stays false, and loaders keep retrying
                // until their budgets run out.
                if (!snapshot.exists()) {
                    Log.d(TAG, "onDataChange: Admob Units Doesn't Exist")
                    return
                }
                // If the snapshot cannot be mapped, getValue gives null and the previous settings
                // are kept.
                admobAds = snapshot.getValue(AdmobAds::class.java) ?: admobAds

                // Debug mode swaps only the banner, interstitial, app open and native unit ids for
                // the test units and keeps every other setting. Custom and progress-interstitial
                // settings are not touched.
                if (admobAds.debug) {
                    Log.d(TAG, "onDataChange: Debug Mode Enabled")
                    admobAds = admobAds.copy(
                        bannerAd = admobAds.bannerAd.copy(adUnit = AdmobDebugAdUnits().bannerAdUnits),
                        interstitialAd = admobAds.interstitialAd.copy(adUnit = AdmobDebugAdUnits().interstitialAdUnits),
                        appOpenAd = admobAds.appOpenAd.copy(adUnit = AdmobDebugAdUnits().appOpenAdUnits),
                        nativeAd = admobAds.nativeAd.copy(adUnit = AdmobDebugAdUnits().nativeAdUnits)
                    )
                }
                Log.d(TAG, "onDataChange: $admobAds")
                Log.d(TAG, "onDataChange: Ad Units Loaded From Firebase")
                // The flag on the next line is set before this 500ms delay ends, so onSuccess
                // always sees the units as loaded.
                delayAndRun(500L) { onSuccess.invoke() }
                isAdUnitsLoaded = true
            }

            override fun onCancelled(error: DatabaseError) {
                isAdUnitsLoading = false
                Log.e(TAG, "onCancelled: Unable to load ad units reason ${error.message}")
            }
        })
}

/**
 * Fills this container with a banner for the given tag. It checks three gates in order: SDK ready,
 * units loaded, ads enabled. Then it applies any per-tag config and shows a watermark placeholder
 * while the AdView loads. bannerAdListener attaches the AdView only once it has loaded.
 */
fun ViewGroup.loadBannerAd(
    waterMark: Boolean = bannerAd.waterMark.enabled, tag: String = AdmobTags.TAG_0
) {
    // Polls every sdkRecursionDelay ms until consent finishes. A denial stops the polling for
    // good.
    if (!isMobileAdsInitialized) {
        Log.d(TAG, "loadBannerAd: SDK not initialized returning")
        if (isConsentDenied) return
        delayAndRun(admobAds.sdkRecursionDelay) {
            loadBannerAd(waterMark, tag)
        }
        return
    }
    if (!isAdUnitsLoaded) {
        // The retry count is shared by every banner container and never reset. Once it reaches
        // thresholdRetries, no further unit reloads are tried from here. A threshold of 0 stops
        // the first call. Each retry waits AD_RETRY_DELAY, reloads the units, then waits 1000ms,
        // so about 3s per attempt.
        if (bannerAdRetries >= bannerAd.thresholdRetries) {
            Log.i(TAG, "loadBannerAd: MAX RETRIES REACHED")
            return
        }
        Log.d(
            TAG,
            "loadBannerAd: Ad Units are not loaded i'll try loading ad units after ${AD_RETRY_DELAY}ms"
        )
        delayAndRun(AD_RETRY_DELAY) {
            bannerAdRetries++
            Log.d(TAG, "loadBannerAd: Retrying ${bannerAdRetries} times")
            loadAdUnits()
            delayAndRun(1000L) {
                loadBannerAdDelayed(waterMark, tag)
            }
        }
        return
    }
    // When ads are switched off globally, the container is left as it is.
    if (!admobAds.enabled) return
    var adUnit = bannerAd.adUnit
    var adWaterMark = bannerAd.waterMark
    // The first config whose tag matches is used. It can disable this slot, swap the unit or the
    // watermark, or put a custom image ad in place of the banner. In that last case the banner
    // path stops here.
    admobAds.configs.firstOrNull { it.tag == tag }?.let {
        if (!it.enabled) {
            Log.d(TAG, "loadBannerAd: ad is disabled ${tag}")
            return
        }
        it.overrideAdUnit?.let { ad -> adUnit = ad }
        it.overrideBannerAdmobWaterMark?.let { aw -> adWaterMark = aw }
        it.overrideCustomAd?.let { ca ->
            loadCustomAd(mCustomAd = ca)
            return
        }
    }

    // Clears any earlier ad or placeholder so repeated calls do not stack views.
    removeAllViews()
    if (this is LinearLayout) gravity = Gravity.CENTER
    val txtWaterMark = createWaterMarkText(context, adWaterMark)
    if (waterMark) {
        if (txtWaterMark.parent != null) {
            val parent = txtWaterMark.parent as ViewGroup
            parent.removeView(txtWaterMark)
        }
        addView(txtWaterMark)
    }
    // Example: the first call waits 500ms before creating the AdView. Calls after it create one
    // immediately.
    delayAndRun(if (isFirstBannerAdLoaded) 0L else 500L) {
        if (admobAds.bannerAd == null) {
            Log.i(TAG, "loadBannerAd: Banner Ad Units Not Found.. Returning")
            return@delayAndRun
        }
        // A null unit id becomes "". The AdView is not attached here, because bannerAdListener
        // adds it on load.
        AdView(context).also {
            it.adSize = AdSize.BANNER
            it.adUnitId = adUnit ?: ""
            it.adListener = bannerAdListener(waterMark, txtWaterMark, it, this)
            val adRequest = AdRequest.Builder().build()
            it.loadAd(adRequest)
        }
        isFirstBannerAdLoaded = true
    }
}

/**
 * Loads an interstitial into the shared slot unless one is already cached. In that case neither
 * callback runs, so callers must not wait on them. onSuccess runs before the slot is filled, so
 * code inside onSuccess still finds mInterstitialAd null.
 */
fun loadInterstitialAdIfNull(
    context: Context,
    onSuccess: (InterstitialAd) -> Unit = {},
    onFailed: () -> Unit = {}
) {
    if (mInterstitialAd != null) {
        Log.d(TAG, "loadInterstitialAdIfNull: Ad is already loaded")
        return
    }
    // Ads switched off are reported as a failure without trying to load.
    if (!admobAds.enabled) {
        onFailed.invoke()
        return
    }
    loadInterstitialAd(context, {
        onSuccess.invoke(it)
        mInterstitialAd = it
    }, {
        Log.d(TAG, "loadInterstitialAdIfNull: $it")
        onFailed.invoke()
    })
}

/**
 * Shows an interstitial behind a progress dialog, using the tag's override settings if there are
 * any. A cached ad goes through showInterstitialAd. Otherwise customCode runs, a load starts, and
 * a successful load closes the dialog and, for an instant show, shows the ad.
 */
fun Activity.loadAndShowInterstitialAdWithProgressDialog(
    tag: String = AdmobTags.TAG_PRG_INT_AD,
    showInstantlyAfterLoading: Boolean = interstitialProgressAd.showInstantly,
    onShown: () -> Unit = {}, onDismissed: () -> Unit = {}, onError: () -> Unit = {},
    customCode: () -> Unit = {}
) {
    // With no network only customCode runs. onError is not called.
    if (!isNetworkAvailable(this)) {
        customCode.invoke()
        return
    }
    if (!admobAds.enabled) {
        onError.invoke()
        customCode.invoke()
        return
    }

    // The first config with this tag can replace the progress-ad settings. Its delay then also
    // acts as the click threshold.
    var progAd = interstitialProgressAd
    admobAds.configs.firstOrNull { it.tag == tag }?.let {
        it.overrideInterstitialProgressAd?.let { ad ->
            progAd = ad
        }
    }
    val delay = progAd.delay
    Log.d(TAG, "loadAndShowInterstitialAdWithProgressDialog: $progAd")
    val progressDialog = createProgressDialog(this, progAd)
    // For an instant show the dialog appears at once, unless progress is disabled. For
    // click-counted shows it waits until the threshold is met.
    if (showInstantlyAfterLoading && !progAd.disableProgress) progressDialog.show()
    // For a cached ad, the dialog is closed when the ad shows or fails. In click mode it only
    // opens once the click threshold is met.
    if (mInterstitialAd != null) {
        Log.d(TAG, "loadAndShowInterstitialAdWithProgressDialog: Ad is already loaded")
        showInterstitialAd(
            showInstantlyAfterLoading, interstitialAd.reloadAfterShowing, delay, {
                onShown.invoke()
                progressDialog.dismiss()
            }, onDismissed, {
                onError.invoke()
                progressDialog.dismiss()
            }, customCode,
            {
                if (!showInstantlyAfterLoading && !progAd.disableProgress)
                    progressDialog.show()
            })
        return
    }
    // Example: with delay 2, the dialog opens here only when exactly two interstitials have loaded
    // so far in this process.
    if (adLoadCounter == delay && !progressDialog.isShowing && !progAd.disableProgress) {
        progressDialog.show()
    }
    Log.d(TAG, "loadAndShowInterstitialAdWithProgressDialog: Trying to load ad 1st")
    // customCode runs before the load starts. The ad loaded below is cached; its success closes
    // the dialog and, for an instant show, shows the ad.
    customCode.invoke()
    // The success path calls showInterstitialAd, which waits 500ms. By then
    // loadInterstitialAdIfNull has cached the ad, so the cached-ad branch shows it.
    loadInterstitialAdIfNull(this, {
        progressDialog.dismiss()
        Log.i(TAG, "loadAndShowInterstitialAdWithProgressDialog: on success $adLoadCounter")
        if (showInstantlyAfterLoading)
            showInterstitialAd(true, interstitialAd.reloadAfterShowing, delay, onShown, onDismissed, onError)
    }, {
        progressDialog.dismiss()
        onError.invoke()
    })
}

/**
 * Shows the cached interstitial once enough clicks have been counted, or right away when
 * showInstantly is true. When no ad is cached, it loads one and comes back in through
 * showInterstitialAdOnLoaded. onError and customCode also run when the click threshold is not met,
 * so callers can always go on with their own action.
 */
fun Activity.showInterstitialAd(
    showInstantly: Boolean = interstitialAd.showInstantlyAfterLoading,
    loadAgainAfterShowing: Boolean = interstitialAd.reloadAfterShowing,
    clicksThreshold: Int = interstitialAd.delay, onShown: () -> Unit = {},
    onDismissed: () -> Unit = {}, onError: () -> Unit = {}, customCode: () -> Unit = {},
    onClickRequirementMatches: () -> Unit = {}
) {
    if (!admobAds.enabled) {
        onError.invoke()
        customCode.invoke()
        return
    }

    // Example: with threshold 3, calls one and two count 1 and 2 and return through onError. Call
    // three counts 3, matches, and resets the count to 0. Instant shows neither count nor check.
    if (!showInstantly) currentClicks++
    if (!showInstantly && currentClicks < clicksThreshold) {
        Log.d(
            TAG,
            "showInterstitialAd: $showInstantly Click requirements doesn't meet || Current Clicks $currentClicks || Threshold $clicksThreshold"
        )
        onError.invoke()
        customCode.invoke()
        return
    }
    // Runs before the 500ms wait, which lets the progress-dialog flow open its dialog at the
    // moment the threshold is met.
    onClickRequirementMatches.invoke()
    currentClicks = 0
    delayAndRun(500L) {
        if (mInterstitialAd != null) {
            // The callback is attached just before show, so the show outcome drives onShown,
            // onDismissed, onError, customCode and the optional reload.
            mInterstitialAd?.fullScreenContentCallback = interstitialFullScreenCallback(
                onDismissed, customCode, loadAgainAfterShowing, this, onError, onShown
            )
            Log.i(TAG, "showInterstitialAd: Trying to Show the Ad")
            mInterstitialAd?.show(this)
            return@delayAndRun
        }
        // No cached ad, so customCode runs now and the ad is shown when it loads, through
        // showInterstitialAdOnLoaded. That re-entry calls showInterstitialAd again with a
        // clicksThreshold of 0, since the clicks have already matched here.
        customCode.invoke()
        Log.i(TAG, "showInterstitialAd: Interstitial Ad is Null Loading It")
        loadInterstitialAdIfNull(
            this, showInterstitialAdOnLoaded(
                this,
                showInstantly,
                loadAgainAfterShowing,
                onShown,
                onDismissed,
                onError,
                customCode
            ), {})
    }
}

/**
 * Requests one interstitial and hands it to onSuccess without caching it. Caching is left to
 * loadInterstitialAdIfNull. Each call starts a new request. If the units are missing, it retries
 * through loadAdUnits and calls itself again about 3s later.
 */
internal fun loadInterstitialAd(
    context: Context, onSuccess: (InterstitialAd) -> Unit, onFailed: (String) -> Unit
) {
    if (!isAdUnitsLoaded) {
        // Once the shared retry budget is used up, this reports onFailed and returns. The counter
        // is never reset, so all later calls return here until the units load.
        if (interstitialAdRetries >= interstitialAd.thresholdRetries) {
            Log.i(TAG, "loadInterstitialAd: MAX RETRIES REACHED")
            onFailed("Max retries reached")
            return
        }
        Log.d(
            TAG,
            "loadInterstitialAd: Ad Units are not loaded i'll try loading ad units after ${AD_RETRY_DELAY}ms"
        )
        delayAndRun(AD_RETRY_DELAY) {
            interstitialAdRetries++
            Log.d(TAG, "loadInterstitialAd: Retrying ${interstitialAdRetries} times")
            loadAdUnits()
            delayAndRun(1000L) {
                loadInterstitialAdDelayed(context, onSuccess, onFailed)
            }
        }
        return
    }
    // Checked only after the units have loaded, because the settings decide whether ads are
    // enabled.
    if (!admobAds.enabled) {
        onFailed("Admob is Disabled")
        return
    }
    if (admobAds.interstitialAd == null) {
        Log.i(TAG, "loadInterstitialAd: Interstitial Ad Units Not Found.. Returning")
        onFailed("Interstitial Ad Units Not Found")
        return
    }

    // A null unit id becomes "".
    val adRequest = AdRequest.Builder().build()
    Log.d(TAG, "loadInterstitialAd: Loading Ad")
    InterstitialAd.load(
        context, interstitialAd.adUnit ?: "", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                onFailed.invoke(adError.message)
            }

            // Raises adLoadCounter before onSuccess runs, so onSuccess already sees the new count.
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                adLoadCounter++
                Log.d(TAG, "loadInterstitialAd: Ad was loaded. $adLoadCounter times")
                onSuccess.invoke(interstitialAd)
            }
        })
}

/**
 * Preloads an app open ad and tracks the most recently started Activity. Each time the process
 * comes back to the foreground, it loads an ad or takes the cached one and shows it on that
 * Activity. When no ad is available, customCode runs instead.
 */
fun Application.loadAndShowAppOpenAd(onShown: () -> Unit = {}, customCode: () -> Unit = {}) {
    loadAppOpenAd()
    // Shared by the two callbacks below. It is set on every onActivityStarted and is never cleared
    // on stop or destroy.
    var currentActivity: Activity? = null
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            Log.d(TAG, "onActivityCreated: AppOpenAd ")
        }

        override fun onActivityStarted(activity: Activity) {
            Log.d(TAG, "onActivityStarted: AppOpenAd ")
            currentActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            Log.d(TAG, "onActivityResumed: AppOpenAd ")
        }

        override fun onActivityPaused(activity: Activity) {
            Log.d(TAG, "onActivityPaused: AppOpenAd ")
        }

        override fun onActivityStopped(activity: Activity) {
            Log.d(TAG, "onActivityStopped: AppOpenAd ")
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            Log.d(TAG, "onActivitySaveInstanceState: AppOpenAd ")
        }

        override fun onActivityDestroyed(activity: Activity) {
            Log.d(TAG, "onActivityDestroyed: AppOpenAd ")
        }
    })
    // A process-wide ON_START comes from ProcessLifecycleOwner when the app as a whole moves to
    // the foreground, not on every Activity switch.
    ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            // Nothing is shown until some Activity has started.
            if (currentActivity == null) return
            loadAppOpenAd(
                customCode = appOpenAdOnMoveToForeground(
                    customCode,
                    { currentActivity },
                    this@loadAndShowAppOpenAd,
                    onShown
                )
            )
        }
    })
}

/**
 * Loads or takes the cached app open ad and shows it on this Activity. When no ad is ready it runs
 * customCode at once. customCode also runs after the shown ad is dismissed or fails to show.
 */
fun Activity.loadAndShowAppOpenAd(
    skipLoadingRules: Boolean = false, onShown: () -> Unit = {}, customCode: () -> Unit = {}
) {
    // With skipLoadingRules and no cached ad, the in-progress flag is cleared, so loadAppOpenAd
    // starts a new request even if an earlier one is still marked as loading.
    if (skipLoadingRules && appOpenAd == null) {
        isLoadingAppOpenAd = false
    }
    loadAppOpenAd(customCode = {
        if (it == null) {
            customCode.invoke()
            Log.d(TAG, "loadAndShowAppOpenAd: AppOpenAd is Null")
            return@loadAppOpenAd
        }
        Log.d(TAG, "loadAndShowAppOpenAd: Showing AppOpenAd")
        it.fullScreenContentCallback = appOpenAdShownCallback(customCode, this, onShown)
        it.show(this)
    })
}

/**
 * Returns an app open ad through callbacks. If none is cached and none is loading, it starts a
 * load and reports the result. Otherwise it hands over the cached ad, or null while a load is in
 * progress, right away. customCode always gets the slot's current value, which may be null.
 */
fun Context.loadAppOpenAd(
    onLoaded: (AppOpenAd) -> Unit = {}, onFailed: (String) -> Unit = {},
    customCode: (AppOpenAd?) -> Unit = {}
) {
    // Unlike loadInterstitialAd, running out of retries calls no callback, so callers waiting on
    // customCode never hear back.
    if (!isAdUnitsLoaded) {
        if (appOpenAdRetries >= appOpenAdModel.thresholdRetries) {
            Log.i(TAG, "loadAppOpenAd: MAX RETRIES REACHED")
            return
        }
        Log.d(
            TAG, "loadAppOpenAd: Ad Units are not loaded i'll try loading ad units after ${AD_RETRY_DELAY}ms"
        )
        delayAndRun(AD_RETRY_DELAY) {
            appOpenAdRetries++
            Log.d(TAG, "loadAppOpenAd: Retrying ${appOpenAdRetries} times")
            loadAdUnits()
            delayAndRun(1000L) {
                this.loadAppOpenAdDelayed(onLoaded, onFailed, customCode)
            }
        }
        return
    }
    // Disabled ads are reported both as a failure and as a null ad.
    if (!admobAds.enabled) {
        onFailed.invoke("Admob is Disabled")
        customCode.invoke(null)
        return
    }
    if (!isLoadingAppOpenAd && appOpenAd == null) {
        Log.d(TAG, "loadAppOpenAd: Loading AppOpenAd")
        isLoadingAppOpenAd = true
        val aRequest = AdRequest.Builder().build()
        AppOpenAd.load(
            this,
            appOpenAdModel.adUnit ?: "",
            aRequest,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                // Caches the ad before the callbacks run, so customCode receives the same
                // instance.
                override fun onAdLoaded(openAd: AppOpenAd) {
                    Log.d(TAG, "onAdLoaded: AppOpenAd is loaded")
                    appOpenAd = openAd
                    isLoadingAppOpenAd = false
                    onLoaded.invoke(openAd)
                    customCode.invoke(appOpenAd)
                }

                // customCode gets the slot, which stays null after this failure unless an ad was
                // cached some other way.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(
                        TAG, "onAdFailedToLoad: AppOpenAd failed to load reason: ${adError.message}"
                    )
                    isLoadingAppOpenAd = false
                    onFailed.invoke(adError.message)
                    customCode.invoke(appOpenAd)
                }
            })
        return
    }
    // Reached while a load is in flight, where customCode gets null, or when an ad is cached,
    // where both callbacks get it.
    appOpenAd?.let { onLoaded.invoke(it) }
    customCode.invoke(appOpenAd)
    Log.d(TAG, "loadAppOpenAd: loading or ad is not null")
}

/**
 * Fills this container with a native ad drawn by createNativeAdTextLayout. It polls for the SDK
 * like the banner loader does, and its unit-retry check runs inside the delayed block, so even the
 * first call waits before it checks.
 */
fun ViewGroup.loadNativeAd(
    waterMark: Boolean = nativeAd.waterMark.enabled, type: AdmobNativeAdTypes = nativeAd.adType
) {
    if (!isMobileAdsInitialized) {
        Log.d(TAG, "loadNativeAd: SDK not initialized returning")
        // A denial stops the polling. Otherwise it checks again after sdkRecursionDelay ms.
        if (!isConsentDenied) delayAndRun(admobAds.sdkRecursionDelay) {
            loadNativeAd(waterMark, type)
        }
        return
    }
    val delay = if (isFirstNativeAdLoaded) 0 else 500
    // The watermark placeholder goes in only when the units are already loaded and enabled.
    // Otherwise the container keeps its old content until the delayed block decides what to do.
    if (isAdUnitsLoaded && admobAds.enabled) {
        removeAllViews()
        if (this is LinearLayout) gravity = Gravity.CENTER
        val txtWaterMark = createWaterMarkText(context, nativeAd.waterMark)
        if (waterMark) {
            if (txtWaterMark.parent != null) {
                val parent = txtWaterMark.parent as ViewGroup
                parent.removeView(txtWaterMark)
            }
            addView(txtWaterMark)
        }
    }
    delayAndRun(delay.toLong()) {
        if (!isAdUnitsLoaded) {
            // Once nativeAdRetries reaches the threshold, the container is left alone. The counter
            // rises in loadNativeAdDelayed and is never reset.
            if (nativeAdRetries >= nativeAd.thresholdRetries) {
                Log.i(TAG, "loadNativeAd: MAX RETRIES REACHED")
                return@delayAndRun
            }
            Log.d(
                TAG,
                "loadNativeAd: Ad Units are not loaded i'll try loading ad units after ${AD_RETRY_DELAY}ms"
            )
            delayAndRun(AD_RETRY_DELAY) {
                loadNativeAdDelayed(waterMark, type)
            }
            return@delayAndRun
        }
        // Disabled ads clear the container, unlike the banner loader, which leaves it untouched.
        if (!admobAds.enabled) {
            removeAllViews()
            return@delayAndRun
        }
        if (admobAds.nativeAd == null) {
            Log.i(TAG, "loadNativeAd: Banner Ad Units Not Found.. Returning")
            return@delayAndRun
        }
        val viewGroup = this
        val adLoaderBuilder = AdLoader.Builder(context, nativeAd.adUnit ?: "")
        // When the ad arrives, the built view replaces everything in the container, including the
        // watermark.
        adLoaderBuilder.forNativeAd {
            val view = createNativeAdTextLayout(context, it)
            if (view.parent != null) {
                val parent = view.parent as ViewGroup
                parent.removeView(view)
            }
            viewGroup.removeAllViews()
            viewGroup.addView(view)
            Log.d(TAG, "loadNativeAd: Ad Loaded")
        }.withAdListener(nativeAdListener(viewGroup)).build().loadAd(AdRequest.Builder().build())
    }
}

/**
 * Shows a remote image ad that opens its URL when tapped. mCustomAd, when given, for example from
 * a banner tag override, takes the place of the default customAd settings. The image is attached
 * only after the watermark animation finishes.
 */
fun ViewGroup.loadCustomAd(
    waterMark: Boolean = customAd.waterMark.enabled,
    mCustomAd: AdmobCustomAd? = null
) {
    if (!isAdUnitsLoaded) {
        if (customAdRetries >= customAd.thresholdRetries) {
            Log.i(TAG, "loadCustomAd: MAX RETRIES REACHED")
            return
        }
        Log.d(
            TAG, "loadCustomAd: Ad Units are not loaded i'll try loading ad units after ${AD_RETRY_DELAY}ms"
        )
        delayAndRun(AD_RETRY_DELAY) {
            customAdRetries++
            Log.d(TAG, "loadCustomAd: Retrying ${customAdRetries} times")
            loadAdUnits()
            delayAndRun(1000L) {
                loadCustomAdDelayed(waterMark, mCustomAd)
            }
        }
        return
    }
    if (!admobAds.enabled) return

    // An explicit custom ad also brings its own enabled flag, image, scale type, URL and
    // watermark.
    val adToLoad = mCustomAd ?: customAd

    if (!adToLoad.enabled) {
        Log.d(TAG, "loadCustomAd: Custom Ad is Disabled")
        return
    }
    removeAllViews()

    // In a LinearLayout the watermark and image stack vertically and centred.
    if (this is LinearLayout) {
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL
    }
    val txtWaterMark = createWaterMarkText(context, adToLoad.waterMark)
    if (waterMark) {
        if (txtWaterMark.parent != null) {
            val parent = txtWaterMark.parent as ViewGroup
            parent.removeView(txtWaterMark)
        }
        addView(txtWaterMark)
    }
    val adView = ImageView(context)
    adView.layoutParams = ActionBar.LayoutParams(
        ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT
    )
    adView.scaleType = adToLoad.scaleType

    // The lambda that logs the failure clears the container when hideOnError is set. The trailing
    // lambda gets the bitmap.
    loadImage(context, adToLoad.image, {
        Log.d(TAG, "loadCustomAd: ${adToLoad}")
        Log.d(TAG, "loadCustomAd: Fail to load Custom AD ${it?.localizedMessage}")
        if (adToLoad.waterMark.hideOnError) {
            removeAllViews()
        }
    }) {
        adView.setImageBitmap(it)
        Log.d(TAG, "loadCustomAd: Custom AD Loaded")
        // The watermark animates out and customAdAnimationDone adds the image, which then animates
        // in. Other animation types skip both steps.
        setAnimation(txtWaterMark, adView, adToLoad.animationType, customAdAnimationDone(this, adView))
        // The whole container, not only the image, becomes the tap target for the ad URL.
        makeClickable()
        setOnClickListener { _ ->
            adToLoad.url.openExternalInBrowser(context)
        }
    }
}

/**
 * Posts code to the calling thread's Looper. The !! throws if the calling thread has no Looper, so
 * callers must be on the main thread or another thread with a Looper.
 */
internal fun delayAndRun(delay: Long, code: () -> Unit) {
    Handler(Looper.myLooper()!!).postDelayed({
        code.invoke()
    }, delay)
}

/**
 * Shows watermark text as HTML, using the flag-based fromHtml on API 24 and later.
 */
@SuppressLint("ObsoleteSdkInt")
private fun TextView.setHtmlText(text: String?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        this.text = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION") this.text = Html.fromHtml(text)
    }
}

/**
 * Swaps a watermark for a loaded ad view. The watermark animates out, and after
 * bannerAd.animationDuration it is hidden, the ad view is detached and handed to onCompleted to
 * attach, and then it animates in. For any other animation type onCompleted is not called, so the
 * view passed in is not attached by this path.
 */
internal fun setAnimation(
    txtWaterMark: TextView, adView: View, animationType: AdmobBannerAdAnimationTypes,
    onCompleted: () -> Unit
) {
    when (animationType) {
        AdmobBannerAdAnimationTypes.FADE -> {
            txtWaterMark.fadeOut()
            delayAndRun(bannerAd.animationDuration) {
                txtWaterMark.visibility = View.GONE
                // Detaching first stops onCompleted's addView from throwing IllegalStateException
                // when the view already has a parent.
                if (adView.parent != null) {
                    (adView.parent as ViewGroup).removeView(adView)
                }
                onCompleted.invoke()
                adView.fadeIn()
            }
        }
        AdmobBannerAdAnimationTypes.SLIDE -> {
            txtWaterMark.slideOut()
            delayAndRun(bannerAd.animationDuration) {
                txtWaterMark.visibility = View.GONE
                if (adView.parent != null) {
                    (adView.parent as ViewGroup).removeView(adView)
                }
                onCompleted.invoke()
                adView.slideIn()
            }
        }
        else -> {}
    }
}

/**
 * Builds an alpha animation and can start it. With infinite false it runs once. fillAfter keeps
 * the end alpha, so a fade-out stays invisible afterwards.
 */
private fun fadeView(
    view: View, from: Float = 1.0f, to: Float = 0.8f, duration: Long = 1000,
    infinite: Boolean = false, reverse: Boolean = true, shouldStart: Boolean = true
): AlphaAnimation {

    val anim = AlphaAnimation(from, to)
    anim.duration = duration
    anim.repeatCount = if (infinite) Animation.INFINITE else 0
    anim.repeatMode = if (reverse) Animation.REVERSE else Animation.RESTART
    anim.fillAfter = true
    if (shouldStart) {
        view.startAnimation(anim)
    }
    return anim

}

/**
 * The deltas are absolute pixels, not fractions of the view's size. fillAfter keeps the view at
 * its end position.
 */
private fun translate(
    view: View, fromX: Float = 1.0f, toX: Float = 0.9f, fromY: Float = 1.0f, toY: Float = 0.9f,
    duration: Long = 1000, infinite: Boolean = false, reverse: Boolean = true,
    shouldStart: Boolean = true
): TranslateAnimation {

    val anim = TranslateAnimation(fromX, toX, fromY, toY)
    anim.duration = duration
    anim.repeatCount = if (infinite) Animation.INFINITE else 0
    anim.repeatMode = if (reverse) Animation.REVERSE else Animation.RESTART
    anim.fillAfter = true

    if (shouldStart) {
        view.startAnimation(anim)
    }
    return anim
}

/**
 * Fades from fully transparent to opaque over the banner animation duration, once.
 */
private fun View.fadeIn() = fadeView(this, 0.0f, 1.0f, bannerAd.animationDuration, false, false)

/**
 * Fades from opaque to fully transparent over the same duration, once.
 */
private fun View.fadeOut() = fadeView(this, 1.0f, 0.0f, bannerAd.animationDuration, false, false)

/**
 * Slides up from one view height below into place. It is skipped, and returns null, when the view
 * is at y 0.
 */
private fun View.slideIn() = if (this.y == 0f)
    null
else translate(this, 0.0f, 0.0f, this.height.toFloat(), 0.0f, bannerAd.animationDuration, false, false)

/**
 * Slides down by twice the view's height, but only when the view is at y 0. Otherwise it returns
 * null and does nothing.
 */
private fun View.slideOut() = if (this.y == 0f)
    translate(this, 0.0f, 0.0f, 0.0f, this.height.toFloat() * 2, bannerAd.animationDuration, false, false)
else null

/**
 * Builds a full-width, centred TextView from the watermark settings. A missing colour, the literal
 * string "null", or a value Color.parseColor rejects falls back to white text on a gray
 * background.
 */
private fun createWaterMarkText(context: Context, waterMark: AdmobWaterMark): TextView {
    return TextView(context).apply {
        setHtmlText(waterMark.text)
        gravity = Gravity.CENTER
        layoutParams = ActionBar.LayoutParams(
            ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT
        )
        if (waterMark.colorFG != null && waterMark.colorFG != "null") {
            try {
                setTextColor(Color.parseColor(waterMark.colorFG))
            } catch (e: Exception) {
                setTextColor(Color.WHITE)
            }
        } else {
            setTextColor(Color.WHITE)
        }
        if (waterMark.colorBG != null && waterMark.colorBG != "null") {
            try {
                setBackgroundColor(Color.parseColor(waterMark.colorBG))
            } catch (e: Exception) {
                setBackgroundColor(Color.GRAY)
            }
        } else {
            setBackgroundColor(Color.GRAY)
        }
    }
}

/**
 * Reads the deprecated activeNetworkInfo. Any exception counts as connected, so the ad flow goes
 * on rather than being skipped.
 */
@Suppress("DEPRECATION")
private fun isNetworkAvailable(context: Context): Boolean {
    return try {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val netInfo = connectivityManager?.activeNetworkInfo
        netInfo != null && netInfo.isConnected
    } catch (e: Exception) {
        e.printStackTrace()
        true
    }
}

/**
 * Builds, but does not show, the dialog for the progress interstitial. DEFAULT gives a platform
 * ProgressDialog with a message. Every other type gives a Material dialog with an indeterminate
 * indicator above the message, circular only for CIRCULAR and linear otherwise.
 */
private fun createProgressDialog(
    activity: Activity,
    prgAd: AdmobProgressInterstitialAd
): Dialog {
    return when (prgAd.progressTypes) {
        AdmobInterstitialAdProgressTypes.DEFAULT -> {
            ProgressDialog(activity).also {
                it.setCancelable(prgAd.dialogCancellable)
                it.setMessage(prgAd.dialogMessage)
            }
        }
        else -> {
            val progressIndicator =
                if (prgAd.progressTypes == AdmobInterstitialAdProgressTypes.CIRCULAR) CircularProgressIndicator(
                    activity
                )
                else LinearProgressIndicator(activity)
            progressIndicator.isIndeterminate = true
            LinearLayout(activity).apply {
                val param = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                setPadding(50, 50, 50, 50)
                layoutParams = param
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(progressIndicator)
                addView(TextView(activity).apply {
                    text = prgAd.dialogMessage
                    gravity = Gravity.CENTER
                    setPadding(0, 30, 0, 0)
                })
            }.let {
                MaterialAlertDialogBuilder(activity).apply {
                    setCancelable(prgAd.dialogCancellable)
                    setView(it)
                }.create()
            }
        }
    }
}

/**
 * Rounds to the nearest pixel. Example: 8dp at density 2.75 gives 8 × 2.75 + 0.5 = 22.5, which
 * truncates to 22px.
 */
private fun Int.dpToPx(context: Context): Int {
    return (this * context.resources.displayMetrics.density + 0.5f).toInt()
}

/**
 * Builds a native ad view in code: an 80dp image, the headline on one ellipsised line, an "Ad"
 * label beside a small star rating, and a call-to-action button. The colours come from the theme's
 * colorPrimary and colorOnPrimary.
 */
private fun createNativeAdTextLayout(context: Context, nativeAd: NativeAd): NativeAdView {
    val colorPrimary =
        getColorFromAttribute(context, com.google.android.material.R.attr.colorPrimary)
    val colorOnPrimary =
        getColorFromAttribute(context, com.google.android.material.R.attr.colorOnPrimary)
    return NativeAdView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setPadding(8.dpToPx(context), 0, 8.dpToPx(context), 0)
        addView(LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setPadding(8.dpToPx(context), 0, 8.dpToPx(context), 0)
            addView(ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(80.dpToPx(context), 80.dpToPx(context))
                adjustViewBounds = true
                // Only the first image is shown. With no images the ImageView stays empty.
                nativeAd.images.firstOrNull()?.let {
                    setImageDrawable(it.drawable)
                }
            })
            addView(LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = 12.dpToPx(context)
                }
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                    text = nativeAd.headline
                    textSize = 18f
                    setTypeface(this.typeface, Typeface.BOLD)
                })
                addView(LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { topMargin = (4).dpToPx(context) }
                    gravity = Gravity.CENTER_VERTICAL
                    addView(TextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            marginEnd = 8.dpToPx(context)
                        }
                        gravity = Gravity.CENTER
                        text = "Ad"
                        setBackgroundColor(colorPrimary)
                        setTextColor(colorOnPrimary)
                        setTypeface(this.typeface, Typeface.BOLD)
                    })
                    addView(RatingBar(
                        context, null, android.R.attr.ratingBarStyleSmall
                    ).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        numStars = 5
                        stepSize = 0.1F
                        // A missing star rating shows as 0 stars.
                        rating = nativeAd.starRating?.toFloat() ?: 0.0F
                    })
                })
                addView(AppCompatButton(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    backgroundTintList = ColorStateList.valueOf(colorPrimary)
                    gravity = Gravity.CENTER
                    setTextColor(colorOnPrimary)
                    text = nativeAd.callToAction
                }.also {
                    // Registers the button as the call-to-action, so taps on it go to the ad.
                    setCallToActionView(it)
                })
            })
        })
        // Registered once the call-to-action view is set, so taps on it count.
        setNativeAd(nativeAd)
    }
}

/**
 * Retry entry for loadBannerAd. It is called after a unit reload, so the gates are checked again.
 */
private fun ViewGroup.loadBannerAdDelayed(waterMark: Boolean, tag: String) {
    loadBannerAd(waterMark, tag)
}

/**
 * Attaches the loaded AdView to the container. With a watermark, setAnimation swaps it in. Without
 * one, it is added at once. On failure the watermark shows the error message, and the container is
 * cleared when the default banner watermark has hideOnError set, ignoring any per-tag watermark.
 */
private fun ViewGroup.bannerAdListener(
    waterMark: Boolean, txtWaterMark: TextView, adView: AdView, viewGroup: ViewGroup
) = object : AdListener() {
    override fun onAdLoaded() {
        Log.i(TAG, "onAdLoaded: Ad was loaded")
        if (waterMark) {
            setAnimation(txtWaterMark, adView, bannerAd.animationType) {
                viewGroup.addView(adView)
            }
        } else {
            // This flag is also set in loadBannerAd when the request is sent, so it is already
            // true by this point.
            isFirstBannerAdLoaded = true
            viewGroup.addView(adView)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.i(
            TAG,
            "onAdFailedToLoad: Failed to load Ad reason: ${adError.message} \n cause: ${adError.cause}"
        )
        if (waterMark) {
            txtWaterMark.text = adError.message
        }
        if (bannerAd.waterMark.hideOnError)
            viewGroup.removeAllViews()
    }
}

/**
 * Retry entry for loadInterstitialAd, keeping the caller's callbacks.
 */
private fun loadInterstitialAdDelayed(
    context: Context,
    onSuccess: (InterstitialAd) -> Unit,
    onFailed: (String) -> Unit
) {
    loadInterstitialAd(context, onSuccess, onFailed)
}

/**
 * Makes the customCode for the foreground app open ad. With no ad, only customCode runs. With an
 * ad, it attaches the show callback and shows on the Activity the provider returns at that moment,
 * and does nothing if that is null.
 */
private fun appOpenAdOnMoveToForeground(
    customCode: () -> Unit, currentActivity: () -> Activity?,
    application: Application, onShown: () -> Unit
): (AppOpenAd?) -> Unit = { ad ->
    if (ad == null) {
        customCode.invoke()
    } else {
        ad.fullScreenContentCallback = appOpenAdShownCallback(customCode, application, onShown)
        currentActivity()?.let { ad.show(it) }
    }
}

/**
 * Clears the cached app open ad on show, dismissal and failure, so the next request loads a fresh
 * one. onShown runs only on show, and customCode runs only on dismissal or failure.
 */
private fun appOpenAdShownCallback(
    customCode: () -> Unit,
    context: Context, onShown: () -> Unit
) =
    object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            appOpenAd = null
            Log.d(TAG, "onAdDismissedFullScreenContent: AppOpenAd")
            customCode.invoke()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.d(
                TAG, "onAdFailedToShowFullScreenContent: AppOpenAd failed to show ${adError.message}"
            )
            appOpenAd = null
            customCode.invoke()
        }

        override fun onAdShowedFullScreenContent() {
            Log.d(TAG, "onAdShowedFullScreenContent: AppOpenAd showed")
            appOpenAd = null
            onShown.invoke()
        }
    }

/**
 * Retry entry for loadAppOpenAd, keeping all three callbacks.
 */
private fun Context.loadAppOpenAdDelayed(
    onLoaded: (AppOpenAd) -> Unit,
    onFailed: (String) -> Unit,
    customCode: (AppOpenAd?) -> Unit
) {
    loadAppOpenAd(onLoaded, onFailed, customCode)
}

/**
 * Spends one native retry, reloads the units, and tries loadNativeAd again 1s later.
 */
private fun ViewGroup.loadNativeAdDelayed(waterMark: Boolean, type: AdmobNativeAdTypes) {
    nativeAdRetries++
    Log.d(TAG, "loadNativeAd: Retrying ${nativeAdRetries} times")
    loadAdUnits()
    delayAndRun(1000L) {
        loadNativeAd(waterMark, type)
    }
}

// The builder keeps one listener, so this one also hands failures on to NativeAdFailureListener.
private fun ViewGroup.nativeAdListener(viewGroup: ViewGroup) = object : AdListener() {
    // Records that a native ad has loaded, so later native loads skip the 500ms start delay.
    override fun onAdLoaded() {
        if (!isFirstNativeAdLoaded) {
            isFirstNativeAdLoaded = true
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) =
        NativeAdFailureListener(viewGroup).onAdFailedToLoad(adError)
}

private fun ViewGroup.nativeAdFailureListener(viewGroup: ViewGroup) = object : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(TAG, "loadNativeAd: Failed to load Ad reason: ${adError.message}")
    }
}

/**
 * Retry entry for loadCustomAd, keeping any override ad.
 */
private fun ViewGroup.loadCustomAdDelayed(waterMark: Boolean, mCustomAd: AdmobCustomAd?) {
    loadCustomAd(waterMark, mCustomAd)
}

// Puts the loaded image into the container once the watermark animation has finished
private fun ViewGroup.customAdAnimationDone(viewGroup: ViewGroup, imageView: ImageView): () -> Unit = {
    viewGroup.addView(imageView)
}

/**
 * Drives the interstitial show outcome. Every outcome clears the cached ad and, when
 * loadAgainAfterShowing is set, starts loading the next one. customCode runs after dismissal or
 * failure but not on show.
 */
private fun interstitialFullScreenCallback(
    onDismissed: () -> Unit,
    customCode: () -> Unit, loadAgainAfterShowing: Boolean, activity: Activity,
    onError: () -> Unit, onShown: () -> Unit
) = object : FullScreenContentCallback() {
    // onDismissed runs before the reload and customCode after it.
    override fun onAdDismissedFullScreenContent() {
        Log.d(TAG, "onAdDismissedFullScreenContent: Ad Was Dismissed")
        mInterstitialAd = null
        onDismissed.invoke()
        if (loadAgainAfterShowing) {
            loadInterstitialAdIfNull(activity)
        }
        customCode.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d(
            TAG,
            "onAdFailedToShowFullScreenContent: AdError = ${adError.message}, domain=${adError.domain}"
        )
        mInterstitialAd = null
        onError.invoke()
        if (loadAgainAfterShowing) {
            loadInterstitialAdIfNull(activity)
        }
        customCode.invoke()
    }

    // The reload starts before onShown, so the next ad is already loading while this one is on
    // screen.
    override fun onAdShowedFullScreenContent() {
        Log.d(TAG, "onAdShowedFullScreenContent: Ad Shown")
        mInterstitialAd = null
        if (loadAgainAfterShowing) {
            loadInterstitialAdIfNull(activity)
        }
        onShown.invoke()
    }
}

/**
 * Re-enters showInterstitialAd once the ad is loaded and cached. The clicks have already matched,
 * so the threshold is 0.
 */
private fun showInterstitialAdOnLoaded(
    activity: Activity,
    showInstantly: Boolean,
    loadAgainAfterShowing: Boolean, onShown: () -> Unit, onDismissed: () -> Unit,
    onError: () -> Unit, customCode: () -> Unit
): (InterstitialAd) -> Unit =
    {
        activity.showInterstitialAd(
            showInstantly,
            loadAgainAfterShowing,
            clicksThreshold = 0,
            onShown = onShown,
            onDismissed = onDismissed,
            onError = onError,
            customCode = customCode
        )
    }
