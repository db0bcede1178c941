/*
 * Holds the settings for a dialog: centred style, visibility, cancel behaviour, an image string,
 * text, and optional positive, negative and neutral buttons, each a title with a
 * CommonActionsModel.
 */
package pk.alremex.common_utils.dialog_utils

import java.io.Serializable

import pk.alremex.common_utils.actions_utils.models.CommonActionsModel

/**
 * Java serialization of this object needs every non-null CommonActionsModel value to be
 * serializable too.
 */
data class DialogModel(
        val centeredStyle: Boolean = true,
        val show:Boolean = true,
        val cancellable: Boolean = true,
        val image: String? = null,

        val title: String? = null,
        val message: String? = null,

        val positiveButtonTitle: String? = null,
        val positiveButtonAction: CommonActionsModel? = null,

        val negativeButtonTitle: String? = null,
        val negativeButtonAction: CommonActionsModel? = null,

        val neutralButtonTitle: String? = null,
        val neutralButtonAction: CommonActionsModel? = null,
): Serializable
