/*
 * Holds one action, two optional string arguments and an optional dialog model. Being
 * Serializable, it can be placed in Intent extras or Bundles.
 */
package pk.alremex.common_utils.actions_utils.models

import pk.alremex.common_utils.actions_utils.enums.CommonActions
import pk.alremex.common_utils.dialog_utils.DialogModel
import java.io.Serializable

data class CommonActionsModel(
    val data1: String? = null,
    val data2: String? = null,
    val dialogModel: DialogModel? = null,
    val action: CommonActions = CommonActions.NONE,
) : Serializable
