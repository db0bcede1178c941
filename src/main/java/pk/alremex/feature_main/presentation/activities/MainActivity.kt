/*
 * Hosts FragmentMain and shows loading and error UI driven by OptionsViewModel. onCreate sets the
 * layout, asks for the app-update dialog, loads the first fragment, requests ads once and then
 * subscribes to the view model's state. Each emitted OptionsState goes first to the error handler
 * and then to the loading handler. The bottom navigation's home item reloads the fragment with the
 * default base path. Back presses use a short window in which a second press closes the task's
 * activities.
 */
package pk.alremex.feature_main.presentation.activities

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import pk.alremex.R
import pk.alremex.common_utils.actions_utils.enums.CommonActions
import pk.alremex.common_utils.actions_utils.models.CommonActionsModel
import pk.alremex.common_utils.admob_utils.loadBannerAd
import pk.alremex.common_utils.admob_utils.loadNativeAd
import pk.alremex.common_utils.alert_utils.showToast
import pk.alremex.common_utils.code_utils.delayAndRun
import pk.alremex.common_utils.code_utils.fragment_utils.replaceFragment
import pk.alremex.common_utils.dialog_utils.AppUpdateDialogUtils
import pk.alremex.common_utils.dialog_utils.BottomDialogModel
import pk.alremex.common_utils.dialog_utils.createBottomSheetDialog
import pk.alremex.common_utils.dialog_utils.getAndShowFlexibleDynamicDialog
import pk.alremex.common_utils.intent_utils.startActivity
import pk.alremex.common_utils.ui_utils.hideView
import pk.alremex.common_utils.ui_utils.showView
import pk.alremex.databinding.ActivityMainBinding
import pk.alremex.feature_main.data.repository.OptionsRepositoryImpl
import pk.alremex.feature_main.domain.repository.OptionsRepository
import pk.alremex.feature_main.domain.use_case.OptionsUseCase
import pk.alremex.feature_main.domain.utils.OptionsConstants
import pk.alremex.feature_main.presentation.fragments.FragmentMain
import pk.alremex.feature_main.presentation.states.OptionsState
import pk.alremex.feature_main.presentation.viewmodels.OptionsViewModel
import pk.alremex.feature_main.presentation.viewmodels.factories.OptionsVMFactory

class MainActivity : AppCompatActivity() {

    private val activity: MainActivity = this
    private val binding: ActivityMainBinding by lazy { ActivityMainBinding.inflate(layoutInflater) }
    /**
     * Set on the first initAds call, so later calls do not request the banner and native ads
     * again.
     */
    private var isAdRequested = false

    /**
     * True between a first back press and the end of the delay that clears it; while it is true,
     * the next press exits.
     */
    private var doubleBackToExitPressedOnce = false

    companion object {
        private const val TAG = "Main_Activity"
        const val TOTAL_SPANS = 4
    }

    /**
     * Built lazily, so the repository, use case and factory are created only on first access.
     * ViewModelProvider scoped to this activity returns the same OptionsViewModel after
     * configuration changes, so the factory builds a new one only when none exists yet.
     */
    val viewModel: OptionsViewModel by lazy {
        val optionsRepository: OptionsRepository = OptionsRepositoryImpl()
        val optionsUseCase = OptionsUseCase(optionsRepository)
        val factory = OptionsVMFactory(optionsUseCase)
        ViewModelProvider(activity, factory)[OptionsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        AppUpdateDialogUtils.getAndShowAppUpdateDialog(activity)

        initViews()
        initAds()
        bindStateObservers()

        getAndShowFlexibleDynamicDialog(TAG)
    }

    private fun bindStateObservers() {
        // asLiveData collects the state flow while the LiveData has an active observer. With this
        // activity as owner, that means at least started, so updates arrive on the main thread
        // without manual cancellation.
        viewModel.state.asLiveData().observe(activity) { state ->
            Log.d(TAG, "bindStateObservers: $state")
            handleErrorState(state)
            handleLoadingState(state)
        }
    }

    private fun handleErrorState(state: OptionsState) {
        // A blank or whitespace-only message means no error, so no dialog is shown. A non-blank
        // message shows a new bottom sheet for each state that carries it.
        if (state.errorMessage.trim().isEmpty())
            return

        val bottomDialogModel = BottomDialogModel(
            show = true,
            false,
            imageResource = R.drawable.ic_emoji,
            null,
            title = "Ohhhhh Noooo!!",
            message = state.errorMessage,
            positiveButtonTitle = "Retry",
            CommonActionsModel(action = CommonActions.NONE),
        )

        // Retry launches MainActivity again in place of this one rather than asking the view
        // model to reload.
        createBottomSheetDialog(bottomDialogModel, positiveButtonAction = {
            startActivity(MainActivity::class.java)
            finish()
        })
    }

    private fun handleLoadingState(state: OptionsState) {
        // Any state that is not loading hides the overlay, so a state with an error and isLoading
        // false leaves only the error dialog visible.
        if (state.isLoading.not()) {
            binding.frameLoading.hideView()
            return
        }

        binding.frameLoading.showView()
        binding.layoutLoading.txtPrgInfo.text = "Please wait loading..."
        binding.layoutLoading.progressHorizontal.isIndeterminate = true
    }

    private fun initViews() {
        // Loads the first screen with the default base path supplied under
        // FragmentMain.KEY_BASE_PATH. A new FragmentMain is built each time, so tapping home
        // replaces the current one with a fresh instance.
        replaceFragment(FragmentMain()) { putString(FragmentMain.KEY_BASE_PATH, OptionsConstants.RTDB_DEFAULT) }

        binding.bottomNavigation.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.nav_menu_home -> {
                    activity.replaceFragment(FragmentMain()) { putString(FragmentMain.KEY_BASE_PATH, OptionsConstants.RTDB_DEFAULT) }
                }
            }
            // Returning true for every item, including ones not matched above, lets the bottom
            // navigation mark the tapped item as selected.
            true
        }
    }

    private fun initAds() {
        if (!isAdRequested) {
            isAdRequested = true
            binding.lnrBannerAd.loadBannerAd(tag = "main_activity")
            binding.lnrNativeAd.loadNativeAd()
        }
    }

    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            // finishAffinity closes this activity and the activities below it in the task that
            // share its affinity.
            finishAffinity()
            return
        }
        // The first press only arms the flag and shows a warning. super.onBackPressed is never
        // called, so back does not finish the activity by itself.
        doubleBackToExitPressedOnce = true
        showToast("Please click BACK again to exit")
        // Clears the flag after the 2000 delay, so the second press must come within that window
        // to exit.
        delayAndRun(2000) {
            doubleBackToExitPressedOnce = false
        }
    }
}
