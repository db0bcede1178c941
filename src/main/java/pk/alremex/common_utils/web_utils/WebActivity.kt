package pk.alremex.common_utils.web_utils

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pk.alremex.common_utils.admob_utils.loadBannerAd
import pk.alremex.common_utils.dialog_utils.AppUpdateDialogUtils
import pk.alremex.common_utils.dialog_utils.getAndShowFlexibleDynamicDialog
import pk.alremex.common_utils.web_utils.interfaces.WebManagerCallBacks
import pk.alremex.common_utils.web_utils.models.WebManagerModel
import pk.alremex.common_utils.web_utils.models.WebModel
import pk.alremex.common_utils.web_utils.utils.WebViewManager
import pk.alremex.databinding.ActivityWebBinding

/**
 *
 * This activity is used to create webView with add features in it.
 * create model: WebModel and provide using intent provide intent key INTENT_WEB_MODEL
 *
 * */

class WebActivity : AppCompatActivity(), WebManagerCallBacks {
    private val activity = this
    /**
     * The binding is lazy, so the layout is inflated on first access in onCreate.
     */
    private val binding: ActivityWebBinding by lazy {
        ActivityWebBinding.inflate(
            layoutInflater
        )
    }
    private lateinit var webModel: WebModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // This cast throws if the extra is missing or not a WebModel. Callers must put one under
        // INTENT_WEB_MODEL.
        webModel = intent.getSerializableExtra(INTENT_WEB_MODEL) as WebModel
        // This must come after webModel is set, because initWebView reads the lateinit field.
        initWebView()

        //Load admob Banner Ad
        binding.lnrBannerAd.loadBannerAd(false, "web_view")

        // Show App Update Dialog if there is new update on AppUpdateDialogUtils.kt
        AppUpdateDialogUtils.getAndShowAppUpdateDialog(activity)

        //get and show the flexible dynamic dialog for this screen
        getAndShowFlexibleDynamicDialog(TAG)
    }

    /**
     * The manager instance is not kept. It is built with this activity as its callbacks.
     */
    private fun initWebView() {
        //call init method for WebViewManager class.
        WebViewManager(
            binding.webView, webModel,
            WebManagerModel(
                binding.swiperefresh,
                binding.progressCircular,
                binding.progressHorizontal,
                binding.extendedFab,
                this
            )
        )
    }

    /**
     * finishOnBackPress takes priority over WebView history. Otherwise back walks through earlier
     * pages before leaving.
     */
    override fun onBackPressed() {
        //needs to define custom back press technique
        if (webModel.finishOnBackPress)
            finish()
        else if (binding.webView.canGoBack())
            binding.webView.goBack()
        else super.onBackPressed()
    }

    companion object {
        const val INTENT_WEB_MODEL = "WEB_MODEL"
        /**
         * This tag also selects which flexible dynamic dialog is shown here.
         */
        private const val TAG = "WebActivity"
    }
}
