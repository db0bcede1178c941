/*
 * An immutable snapshot that the view model emits and each page renders.
 */
package pk.alremex.feature_sim_packages.presentation.states

import pk.alremex.feature_sim_packages.domain.models.SimPackage

/**
 * By default a state is loading and holds four empty lists.
 */
data class PackagesState(
    val isLoading: Boolean = true,
    val dailyPackages: MutableList<SimPackage> = ArrayList(),
    val weeklyPackages: MutableList<SimPackage> = ArrayList(),
    val monthlyPackages: MutableList<SimPackage> = ArrayList(),
    val otherPackages: MutableList<SimPackage> = ArrayList()
)
