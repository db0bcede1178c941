/*
 * Holds the settings for a bottom dialog: visibility, cancel behaviour, an image as a resource id
 * or string, text, and three optional buttons, each with a title, a CommonActionsModel and a
 * dismiss flag.
 */
package pk.alremex.common_utils.dialog_utils

import pk.alremex.common_utils.actions_utils.models.CommonActionsModel

/**
 * Every field has a default: nullable fields start as null and each Boolean starts as true.
 */
data class BottomDialogModel(
        val show: Boolean = true,
        val cancellable: Boolean = true,
        val imageResource: Int? = null,
        val image: String? = null,
        val title: String? = null,
        val message: String? = null,

        val positiveButtonTitle: String? = null,
        val positiveButtonAction: CommonActionsModel? = null,
        val positiveActionDismissible: Boolean = true,

        val negativeButtonTitle: String? = null,
        val negativeButtonAction: CommonActionsModel? = null,
        val negativeActionDismissible: Boolean = true,

        val neutralButtonTitle: String? = null,
        val neutralButtonAction: CommonActionsModel? = null,
        val neutralActionDismissible: Boolean = true,
)
