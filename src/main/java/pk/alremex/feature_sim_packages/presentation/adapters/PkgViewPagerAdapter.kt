/*
 * Supplies the four package pages for the activity's ViewPager2, each a PackagesFragment given a
 * period label matching the tab title at the same position.
 */
package pk.alremex.feature_sim_packages.presentation.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import pk.alremex.feature_sim_packages.presentation.fragments.PackagesFragment

class PkgViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        return when (position){
            0 -> PackagesFragment.newInstance("daily")
            1 -> PackagesFragment.newInstance("weekly")
            2 -> PackagesFragment.newInstance("monthly")
            3 -> PackagesFragment.newInstance("other")
            else -> PackagesFragment.newInstance("daily")
        }


    }

    override fun getItemCount(): Int = 4
}
