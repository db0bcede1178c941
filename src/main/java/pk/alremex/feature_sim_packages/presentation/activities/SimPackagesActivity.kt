/*
 * Shows SIM packages on four tabbed pages and asks the view model to load packages for a single
 * network type. In onCreate, the layout is set, the pager and tabs are wired, and then the load
 * starts. The view model is created lazily on first use and scoped to this activity.
 */
package pk.alremex.feature_sim_packages.presentation.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import pk.alremex.databinding.ActivitySimPackagesBinding
import pk.alremex.feature_sim_packages.presentation.adapters.PkgViewPagerAdapter
import pk.alremex.feature_sim_packages.presentation.viewmodels.PackagesViewModel

class SimPackagesActivity : AppCompatActivity() {

    private val activity = this

    private val binding: ActivitySimPackagesBinding by lazy {
        ActivitySimPackagesBinding.inflate(layoutInflater)
    }

    /**
     * This is public and scoped to the activity, so anything holding this activity reaches the
     * same instance.
     */
    val viewModel: PackagesViewModel by lazy {
        ViewModelProvider(activity)[PackagesViewModel::class.java]
    }

    companion object {
        private const val TAG = "SimPackagesActivity"
        /**
         * This intent extra key is read in onCreate to choose which network's packages to load.
         */
        const val KEY_TYPE = "network_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViews()

        binding.run {
            // Falls back to "zong" when no network type was passed in
            viewModel.getPackages(intent.getStringExtra(KEY_TYPE) ?: "zong", activity)
        }
    }

    private fun initViews() {
        binding.run {
            pageMain.adapter = PkgViewPagerAdapter(activity)

            // Tab titles follow the same position order as PkgViewPagerAdapter's pages, from 0 for
            // daily to 3 for other; a position outside 0..3 would leave its tab untitled.
            TabLayoutMediator(tabLayout, pageMain) { tab, position ->
                when (position) {
                    0 -> tab.text = "Daily"
                    1 -> tab.text = "Weekly"
                    2 -> tab.text = "Monthly"
                    3 -> tab.text = "Other"
                }
            }.attach()
        }

    }
}
