/*
 * Builds a Material alert dialog from a DialogModel and shows it when model.show is set. The three
 * public createDialog extensions only choose a Context and pass everything to buildDialog.
 * buildDialog sets the theme, cancelability, icon, title, HTML message and up to three buttons.
 * Each button runs the caller's lambda when its model action is NONE; otherwise it passes that
 * action to handleCommonActionsEvents.
 */
package pk.alremex.common_utils.dialog_utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import pk.alremex.common_utils.actions_utils.enums.CommonActions
import pk.alremex.common_utils.actions_utils.handleCommonActionsEvents
import pk.alremex.common_utils.glide_utils.loadImage

/**
 * Returns null for a null model. Otherwise it returns the builder even when it has already shown
 * the dialog, so the caller can show or change it again.
 */
private fun buildDialog(
    context: Context,
    model: DialogModel?,
    positiveButtonAction: ((dialog: DialogInterface) -> Unit) = {},
    negativeButtonAction: ((dialog: DialogInterface) -> Unit) = {},
    neutralButtonAction: ((dialog: DialogInterface) -> Unit) = {},
): MaterialAlertDialogBuilder? {
    if (model == null)
        return null
    // centeredStyle picks the centered Material3 overlay; otherwise the standard Material3 alert
    // dialog overlay is used.
    val dialogBuilder =
        MaterialAlertDialogBuilder(
            context,
            if (model.centeredStyle)
                com.google.android.material.R.style.ThemeOverlay_Material3_MaterialAlertDialog_Centered
            else com.google.android.material.R.style.ThemeOverlay_Material3_MaterialAlertDialog
        )
    dialogBuilder.setCancelable(model.cancellable)
    if (!model.image.isNullOrEmpty()) {
        // Both the success and failure callbacks show the dialog when model.show is true, so a
        // failed image load still shows the dialog, just without an icon.
        loadImage(
            context = context,
            model = model.image,
            resourceClass = BitmapDrawable::class.java,
            onFailure = {
                if (model.show)
                    dialogBuilder.show()
            }
        ) {
            dialogBuilder.setIcon(it)
            if (model.show)
                dialogBuilder.show()
        }
    }
    if (model.title != null) {
        dialogBuilder.setTitle(model.title)
    }

    if (model.message != null) {
        // The message is parsed as HTML, so markup in it is rendered and characters such as < or &
        // in plain text are read as HTML.
        dialogBuilder.setMessage(Html.fromHtml(model.message))
    }

    if (model.positiveButtonTitle != null) {
        // A null positiveButtonAction makes this comparison false, so the model is passed to
        // handleCommonActionsEvents. Only an explicit NONE runs the caller's positiveButtonAction
        // lambda.
        dialogBuilder.setPositiveButton(model.positiveButtonTitle, { dialog, _ ->
            if (model.positiveButtonAction?.action == CommonActions.NONE)
                positiveButtonAction(dialog)
            else
                handleCommonActionsEvents(
                    context = context,
                    commonActionsModel = model.positiveButtonAction
                )
        })
    }
    if (model.negativeButtonTitle != null) {
        // Same rule as the positive button: only an action of NONE runs negativeButtonAction, and
        // a null action goes to handleCommonActionsEvents.
        dialogBuilder.setNegativeButton(model.negativeButtonTitle, { dialog, _ ->
            if (model.negativeButtonAction?.action == CommonActions.NONE)
                negativeButtonAction(dialog)
            else
                handleCommonActionsEvents(
                    context = context,
                    commonActionsModel = model.negativeButtonAction
                )
        })
    }

    if (model.neutralButtonTitle != null) {
        // Same rule again: NONE runs neutralButtonAction, and any other or null action is handled
        // by handleCommonActionsEvents.
        dialogBuilder.setNeutralButton(model.neutralButtonTitle, { dialog, _ ->
            if (model.neutralButtonAction?.action == CommonActions.NONE)
                neutralButtonAction(dialog)
            else
                handleCommonActionsEvents(
                    context = context,
                    commonActionsModel = model.neutralButtonAction
                )
        })
    }

    // Dialogs with an image are shown from the image load callbacks instead
    if (model.show && (model.image.isNullOrEmpty()))
        dialogBuilder.create().show()
    return dialogBuilder
}

fun Activity.createDialog(
    model: DialogModel?,
    positiveButtonAction: ((dialog: DialogInterface) -> Unit) = {},
    negativeButtonAction: ((dialog: DialogInterface) -> Unit) = {},
    neutralButtonAction: ((dialog: DialogInterface) -> Unit) = {},
): MaterialAlertDialogBuilder? {
    return buildDialog(
        this, model, positiveButtonAction, negativeButtonAction, neutralButtonAction
    )
}

fun Fragment.createDialog(
    model: DialogModel?,
    positiveButtonAction: ((dialog: DialogInterface) -> Unit) = {},
    negativeButtonAction: ((dialog: DialogInterface) -> Unit) = {},
    neutralButtonAction: ((dialog: DialogInterface) -> Unit) = {},
): MaterialAlertDialogBuilder? {
    // requireActivity() throws IllegalStateException if the fragment is not attached, so call this
    // only while the fragment is attached.
    return buildDialog(
        requireActivity(),
        model,
        positiveButtonAction,
        negativeButtonAction,
        neutralButtonAction
    )
}

/**
 * Passes this Context to buildDialog unchanged; the result is null only when model is null.
 */
fun Context.createDialog(
    model: DialogModel?,
    positiveButtonAction: ((dialog: DialogInterface) -> Unit) = {},
    negativeButtonAction: ((dialog: DialogInterface) -> Unit) = {},
    neutralButtonAction: ((dialog: DialogInterface) -> Unit) = {},
): MaterialAlertDialogBuilder? {
    return buildDialog(
        this, model, positiveButtonAction, negativeButtonAction, neutralButtonAction
    )
}
