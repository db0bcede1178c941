/*
 * Holds one SIM package offer for display; its quantities, price and validity are kept as strings
 * rather than numbers.
 */
package pk.alremex.feature_sim_packages.domain.models

data class SimPackage(
    val id: Int,
    val internetMbs: String?,
    val description: String,
    val image: Int,
    val offNetMinutes: String?,
    val onNetMinutes: String?,
    val packageName: String,
    val price: String,
    val sms: String?,
    val steps: String,
    val terms: String?,
    val validity: String
)
