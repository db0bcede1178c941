/*
 * Shows a list of OptionsModel items in a RecyclerView through OptionsAdapter, which also receives
 * the view model. onCreate requests ads once and takes the list's JSON from the view model. If
 * that is empty, it reads the JSON from shared preferences under KEY_OPTIONS_LIST. It then parses
 * the JSON with Gson and hands the resulting list to initOptionsRV.
 */
package pk.alremex.feature_main.presentation.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import pk.alremex.common_utils.admob_utils.loadBannerAd
import pk.alremex.common_utils.admob_utils.loadNativeAd
import pk.alremex.common_utils.dialog_utils.getAndShowFlexibleDynamicDialog
import pk.alremex.common_utils.pref_utils.SharedPref
import pk.alremex.databinding.ActivityOptionsBinding
import pk.alremex.feature_main.data.repository.OptionsRepositoryImpl
import pk.alremex.feature_main.domain.models.OptionsModel
import pk.alremex.feature_main.domain.repository.OptionsRepository
import pk.alremex.feature_main.domain.use_case.OptionsUseCase
import pk.alremex.feature_main.presentation.adapters.OptionsAdapter
import pk.alremex.feature_main.presentation.utils.initOptionsRV
import pk.alremex.feature_main.presentation.viewmodels.OptionsViewModel
import pk.alremex.feature_main.presentation.viewmodels.factories.OptionsVMFactory

class OptionsActivity : AppCompatActivity() {

    private val activity: OptionsActivity = this
    private val binding: ActivityOptionsBinding by lazy { ActivityOptionsBinding.inflate(layoutInflater) }
    private var isAdRequested = false

    companion object {
        private const val TAG = "OptionsActivity"
        const val KEY_OPTIONS_LIST = "options_list"
    }

    /**
     * Assigned in onCreate before initOptionsRV reads it; an empty list is used when no JSON is
     * available.
     */
    private lateinit var optionsList: List<OptionsModel>

    /**
     * Built the same way as in MainActivity and scoped to this activity, so the jsonString stored
     * on it survives configuration changes.
     */
    private val viewModel: OptionsViewModel by lazy {
        val optionsRepository: OptionsRepository = OptionsRepositoryImpl()
        val optionsUseCase = OptionsUseCase(optionsRepository)

        val factory = OptionsVMFactory(optionsUseCase)
        ViewModelProvider(activity, factory)[OptionsViewModel::class.java]
    }

    private val adapter: OptionsAdapter by lazy {
        OptionsAdapter(activity, viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initAds()

        // Shared preferences are read only when the view model holds no JSON, as on first
        // creation. After a rotation, the retained string is reused.
        if (viewModel.jsonString.isNullOrEmpty()) {
            viewModel.jsonString = SharedPref.read(KEY_OPTIONS_LIST, "")
        }

        // Both null and empty JSON give an empty list, so a missing value never reaches Gson.
        optionsList = if (viewModel.jsonString.isNullOrEmpty()) {
            arrayListOf()
        } else {
            // The anonymous TypeToken subclass keeps the generic List<OptionsModel> type that
            // erasure would drop, so Gson builds OptionsModel elements rather than generic maps.
            val type = object : TypeToken<List<OptionsModel>>() {}.type
            Gson().fromJson(viewModel.jsonString, type)
        }

        binding.rvOptions.initOptionsRV(adapter, optionsList)

        getAndShowFlexibleDynamicDialog(TAG)
    }

    private fun initAds() {
        if (!isAdRequested) {
            isAdRequested = true
            binding.lnrBannerAd.loadBannerAd(tag = "options_activity")
            binding.lnrNativeAd.loadNativeAd()
        }
    }

}
