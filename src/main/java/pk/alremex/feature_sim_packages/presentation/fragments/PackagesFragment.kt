/*
 * Shows one of the four package lists from the hosting activity's shared view model in a recycler
 * view and redraws it on every state emission. newInstance stores the list name in the arguments.
 * onCreate attaches the adapter and starts observing. onCreateView returns the root that was
 * already inflated.
 */
package pk.alremex.feature_sim_packages.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import pk.alremex.databinding.FragmentPackagesBinding
import pk.alremex.feature_sim_packages.domain.models.SimPackage
import pk.alremex.feature_sim_packages.presentation.activities.SimPackagesActivity
import pk.alremex.feature_sim_packages.presentation.adapters.PackagesRecyclerAdapter
import pk.alremex.feature_sim_packages.presentation.states.PackagesState
import pk.alremex.feature_sim_packages.presentation.viewmodels.PackagesViewModel

/**
 * type, read from the arguments, picks which of the four lists this page shows; any value other
 * than "weekly", "monthly" or "other" shows the daily list.
 */
class PackagesFragment : Fragment() {
    private val type: String? by lazy { arguments?.getString(KEY_TYPE) }
    /**
     * The binding is inflated on first access, which happens in initViews during onCreate, so the
     * views exist before onCreateView returns the same root.
     */
    private val binding by lazy { FragmentPackagesBinding.inflate(layoutInflater) }
    /**
     * Every page in the activity reads the view model held by SimPackagesActivity, so all pages
     * see one state; the cast throws if any other activity hosts this fragment.
     */
    private val viewModel: PackagesViewModel by lazy { requireActivity().run { (this as SimPackagesActivity).viewModel } }
    private val adapter: PackagesRecyclerAdapter by lazy { PackagesRecyclerAdapter(requireActivity()) }

    companion object {
        private const val KEY_TYPE = "type"

        /**
         * The name is kept in the arguments Bundle, which the platform restores when it recreates
         * the fragment, so type reads the same value afterwards.
         */
        fun newInstance(type: String) = PackagesFragment().apply {
            arguments = Bundle().apply { putString(KEY_TYPE, type) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        bindStateObservers()
    }

    private fun initViews() {
        binding.rvPkgs.adapter = adapter
    }

    private fun bindStateObservers() {
        // This fragment is the lifecycle owner, so the observer is removed when the pager
        // destroys the page.
        viewModel.state.asLiveData().observe(this) { state ->
            extractRequiredListFromState(state).also { adapter.updateList(it) }
        }
    }

    private fun extractRequiredListFromState(state: PackagesState): List<SimPackage> {
        return when (type) {
            "weekly" -> {
                state.weeklyPackages
            }

            "daily" -> {
                state.dailyPackages
            }

            "monthly" -> {
                state.monthlyPackages
            }

            "other" -> {
                state.otherPackages
            }

            else -> {
                state.dailyPackages
            }
        }
    }

    /**
     * The return type is narrowed to FrameLayout, the type of the binding's root, and every call
     * returns the same view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return binding.root
    }
}
