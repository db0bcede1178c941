/*
 * Declares an empty class with no members and no behavior.
 */
package pk.alremex.common_utils.admob_utils

class AdmobUtilsKtExternalSyntheticApiModelOutline0 constructor(){

}
