/*
 * Holds string constants used as keys for stored preferences.
 */
package pk.alremex.common_utils.pref_utils

object PrefKeys {
    const val TIME = "TIME"
}
