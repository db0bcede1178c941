/*
 * Shows the options list in MainActivity, using the activity's OptionsViewModel rather than one of
 * its own. In onCreate it may request options, then observes the view model's state and passes
 * each non-empty list to the RecyclerView via initOptionsRV. It also shows a dialog keyed by the
 * base path argument.
 */
package pk.alremex.feature_main.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import pk.alremex.common_utils.dialog_utils.getAndShowFlexibleDynamicDialog
import pk.alremex.databinding.FragmentMainBinding
import pk.alremex.feature_main.presentation.activities.MainActivity
import pk.alremex.feature_main.presentation.adapters.OptionsAdapter
import pk.alremex.feature_main.presentation.utils.initOptionsRV
import pk.alremex.feature_main.presentation.viewmodels.OptionsViewModel

class FragmentMain : Fragment() {
    private val binding: FragmentMainBinding by lazy {
        FragmentMainBinding.inflate(layoutInflater)
    }

    /**
     * Throws ClassCastException if the host activity is not MainActivity.
     */
    private val mainActivity: MainActivity by lazy { requireActivity() as MainActivity }
    private val viewModel: OptionsViewModel by lazy { mainActivity.viewModel }
    private val adapter: OptionsAdapter by lazy { OptionsAdapter(mainActivity, viewModel) }
    /**
     * Null when the fragment has no arguments or the base_path key is missing.
     */
    private val basePath: String? by lazy { arguments?.getString(KEY_BASE_PATH) }

    companion object {
        const val KEY_BASE_PATH = "base_path"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindStateObserver()
        // With basePath "docs" the key is "fragment_docs"; without a base path it falls back to
        // "fragment_main".
        getAndShowFlexibleDynamicDialog(
            "fragment_${basePath ?: "main"}"
        )
    }

    private fun bindStateObserver() {
        // Fetches only when a base path was passed and isOptionsLoadedFirstTime is true;
        // otherwise it just observes.
        if (basePath != null && viewModel.isOptionsLoadedFirstTime) {
            viewModel.getOptions()
        }
        // This fragment is the lifecycle owner, so updates arrive only while it is started, and
        // the observer is removed when it is destroyed.
        viewModel.state.asLiveData().observe(this) {
            // An empty list is ignored, so the RecyclerView keeps whatever it showed before.
            if (it.optionsList.isNotEmpty())
                binding.rvOptions.initOptionsRV(
                    adapter,
                    it.optionsList
                )
        }
    }

    /**
     * The binding is inflated lazily once per fragment instance, so every call returns the same
     * root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout = binding.root
}
