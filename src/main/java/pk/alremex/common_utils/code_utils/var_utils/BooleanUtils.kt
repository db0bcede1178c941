/*
 * Adds toggle, which returns the negated value and leaves the receiver unchanged.
 */
package pk.alremex.common_utils.code_utils.var_utils

inline fun Boolean.toggle() = !this
