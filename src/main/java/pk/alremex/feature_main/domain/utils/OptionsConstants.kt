/*
 * Holds the default base path that MainActivity passes to FragmentMain.
 */
package pk.alremex.feature_main.domain.utils

object OptionsConstants {
    const val RTDB_DEFAULT = "options"
}
