package pk.alremex.common_utils.dialog_utils

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import pk.alremex.common_utils.actions_utils.enums.CommonActions
import pk.alremex.common_utils.actions_utils.handleCommonActionsEvents
import pk.alremex.common_utils.glide_utils.loadImage
import pk.alremex.common_utils.ui_utils.hideView
import pk.alremex.databinding.DialogBottomSheetBinding

/**
 * Builds a bottom sheet dialog based on the provided model.
 *
 * @param context The context used to create the dialog.
 * @param model The model containing all dialog data and actions.
 * @param positiveButtonAction Action for the positive button if no [CommonActionsModel] is set.
 * @param negativeButtonAction Action for the negative button if no [CommonActionsModel] is set.
 * @param neutralButtonAction Action for the neutral button if no [CommonActionsModel] is set.
 * @return `BottomSheetDialog` instance or null if model is null.
 */
private fun buildBottomSheetDialog(
    context: Context,
    model: BottomDialogModel?,
    positiveButtonAction: (BottomSheetDialog) -> Unit = {},
    negativeButtonAction: (BottomSheetDialog) -> Unit = {},
    neutralButtonAction: (BottomSheetDialog) -> Unit = {}
): BottomSheetDialog? {
    // A null model produces no dialog and nothing is shown.
    if (model == null) return null
    // The context must be an Activity: the cast throws ClassCastException otherwise. Every caller
    // in this file passes an Activity or requireActivity().
    val binding: DialogBottomSheetBinding =
        DialogBottomSheetBinding.inflate((context as Activity).layoutInflater)

    val dialog = BottomSheetDialog(context)
    dialog.setContentView(binding.root)
    // When false, the dialog cannot be dismissed by back press or outside touch. Only a button
    // whose dismissible flag is set, or the caller, closes it.
    dialog.setCancelable(model.cancellable)

    // Image handling
    if (!model.image.isNullOrBlank()) {
        binding.imgMain.loadImage(model.image)
    } else if (model.imageResource != null) {
        binding.imgMain.setImageResource(model.imageResource)
    } else {
        binding.imgMain.hideView()
    }

    // Title and message
    binding.txtTitle.text = model.title
    // The message is parsed as HTML, so tags in it are rendered as markup rather than shown as
    // text. A null message leaves the text empty.
    binding.txtMessage.text = Html.fromHtml(model.message.orEmpty())

    // Positive button
    model.positiveButtonTitle?.let {
        binding.btnMain.text = it
        binding.btnMain.setOnClickListener {
            // Dismissal happens before the action runs, so the action still executes on an already
            // dismissed dialog when the flag is set.
            if (model.positiveActionDismissible) dialog.dismiss()
            // A null action model or one set to CommonActions.NONE falls back to the lambda. Any
            // other action goes to handleCommonActionsEvents, and the lambda passed for this
            // button is then never called.
            if (model.positiveButtonAction?.action == CommonActions.NONE || model.positiveButtonAction == null) {
                positiveButtonAction(dialog)
            } else {
                handleCommonActionsEvents(context, model.positiveButtonAction)
            }
        }
    }
    // Only a null title hides the button. An empty string still shows it, with no text.
    if (model.positiveButtonTitle == null) {
        binding.btnMain.hideView()
    }

    // Negative button
    model.negativeButtonTitle?.let {
        binding.btnSecondary.text = it
        binding.btnSecondary.setOnClickListener {
            if (model.negativeActionDismissible) dialog.dismiss()
            // The same fallback rule as the positive button applies: the lambda runs only for a
            // null or NONE action model.
            if (model.negativeButtonAction?.action == CommonActions.NONE || model.negativeButtonAction == null) {
                negativeButtonAction(dialog)
            } else {
                handleCommonActionsEvents(context, model.negativeButtonAction)
            }
        }
    }
    if (model.negativeButtonTitle == null) {
        binding.btnSecondary.hideView()
    }

    // Neutral button
    model.neutralButtonTitle?.let {
        binding.btnText.text = it
        binding.btnText.setOnClickListener {
            if (model.neutralActionDismissible) dialog.dismiss()
            // The same fallback rule applies here: the lambda runs only for a null or NONE action
            // model.
            if (model.neutralButtonAction?.action == CommonActions.NONE || model.neutralButtonAction == null) {
                neutralButtonAction(dialog)
            } else {
                handleCommonActionsEvents(context, model.neutralButtonAction)
            }
        }
    }
    if (model.neutralButtonTitle == null) {
        binding.btnText.hideView()
    }

    // With show false, the dialog is built and returned but not displayed.
    if (model.show) {
        dialog.show()
    }

    return dialog
}

/**
 * Creates and shows a fully customized bottom sheet dialog using [BottomDialogModel].
 *
 * This allows full control over the [BottomDialogModel] content and buttons.
 *
 * @param model The model containing all dialog data and actions.
 * @param positiveButtonAction Action for the positive button if no [CommonActionsModel] is set.
 * @param negativeButtonAction Action for the negative button if no [CommonActionsModel] is set.
 * @param neutralButtonAction Action for the neutral button if no [CommonActionsModel] is set.
 */
fun Activity.createBottomSheetDialog(
    model: BottomDialogModel?,
    positiveButtonAction: (BottomSheetDialog) -> Unit = {},
    negativeButtonAction: (BottomSheetDialog) -> Unit = {},
    neutralButtonAction: (BottomSheetDialog) -> Unit = {},
) {
    buildBottomSheetDialog(
        this,
        model,
        positiveButtonAction,
        negativeButtonAction,
        neutralButtonAction
    )
}

/**
 * Creates and shows a fully customized bottom sheet dialog using [BottomDialogModel].
 *
 * This allows full control over the [BottomDialogModel] content and buttons.
 *
 * @param model The model containing all dialog data and actions.
 * @param positiveButtonAction Action for the positive button if no [CommonActionsModel] is set.
 * @param negativeButtonAction Action for the negative button if no [CommonActionsModel] is set.
 * @param neutralButtonAction Action for the neutral button if no [CommonActionsModel] is set.
 */
fun Fragment.createBottomSheetDialog(
    model: BottomDialogModel?,
    positiveButtonAction: (BottomSheetDialog) -> Unit = {},
    negativeButtonAction: (BottomSheetDialog) -> Unit = {},
    neutralButtonAction: (BottomSheetDialog) -> Unit = {},
) {
    // requireActivity() throws IllegalStateException if the fragment is not attached to an
    // activity.
    buildBottomSheetDialog(
        requireActivity(),
        model,
        positiveButtonAction,
        negativeButtonAction,
        neutralButtonAction
    )
}

/**
 * Helper to create a bottom sheet using basic parameters without having to construct a model manually.
 */
private fun buildBottomSheetSimpleDialog(
    context: Context,
    imageResource: Int? = null,
    title: String? = null,
    message: String? = null,
    positiveButtonTitle: String? = null,
    cancellable: Boolean = true,
    positiveButtonAction: (BottomSheetDialog) -> Unit = {},
) {
    buildBottomSheetDialog(
        context,
        BottomDialogModel(
            show = true,
            cancellable = cancellable,
            imageResource = imageResource,
            title = title,
            message = message,
            positiveButtonTitle = positiveButtonTitle,
        ),
        positiveButtonAction
    )
}

/**
 * Creates a basic bottom sheet dialog with minimal config: image, texts, and a single positive button.
 *
 * If you need more configuration (like negative/neutral buttons or action models), use [createBottomSheetDialog] instead.
 */
fun Activity.createSimpleBottomSheetDialog(
    imageResource: Int? = null,
    title: String? = null,
    message: String? = null,
    positiveButtonTitle: String? = null,
    cancellable: Boolean = true,
    positiveButtonAction: (BottomSheetDialog) -> Unit = {},
) {
    buildBottomSheetSimpleDialog(
        this,
        imageResource,
        title,
        message,
        positiveButtonTitle,
        cancellable,
        positiveButtonAction
    )
}

/**
 * Extension for Fragment to create a simple dialog.
 */
fun Fragment.createSimpleBottomSheetDialog(
    imageResource: Int? = null,
    title: String? = null,
    message: String? = null,
    positiveButtonTitle: String? = null,
    cancellable: Boolean = true,
    positiveButtonAction: (BottomSheetDialog) -> Unit = {},
) {
    // requireActivity() throws IllegalStateException if the fragment is not attached to an
    // activity.
    buildBottomSheetSimpleDialog(
        requireActivity(),
        imageResource,
        title,
        message,
        positiveButtonTitle,
        cancellable,
        positiveButtonAction
    )
}

// Builds a bottom sheet dialog around a custom view
private fun buildCustomSheetDialog(
    context: Context,
    layout: View,
    cancellable: Boolean = true,
    show: Boolean = true,
    customCode: (BottomSheetDialog) -> Unit = {},
): BottomSheetDialog {
    val dialog = BottomSheetDialog(context)
    dialog.setContentView(layout)
    dialog.setCancelable(cancellable)

    // When show is false, customCode still receives the dialog, unshown, for the caller to
    // configure.
    if (show) {
        dialog.show()
    }

    // Optional custom code
    customCode(dialog)

    return dialog
}

/**
 * Creates a custom bottom sheet dialog using a provided view.
 *
 * This allows complete layout freedom.
 */
fun Activity.createCustomSheetDialog(
    layout: View,
    cancellable : Boolean = true,
    show : Boolean = true,
    customCode : (BottomSheetDialog)-> Unit = {}
) {
    buildCustomSheetDialog(
        this,
        layout = layout,
        show = show,
        cancellable = cancellable,
        customCode = customCode
    )
}

/**
 * Extension for Fragment.
 */
fun Fragment.createCustomSheetDialog(
    layout: View,
    cancellable : Boolean = true,
    show : Boolean = true,
    customCode : (BottomSheetDialog)-> Unit = {}
) {
    // requireActivity() throws IllegalStateException if the fragment is not attached to an
    // activity.
    buildCustomSheetDialog(
        requireActivity(),
        layout = layout,
        show = show,
        cancellable = cancellable,
        customCode = customCode
    )
}

/**
 * Extension for Context.
 */
fun Context.createCustomSheetDialog(
    layout: View,
    cancellable : Boolean = true,
    show : Boolean = true,
    customCode : (BottomSheetDialog)-> Unit = {}
) {
    buildCustomSheetDialog(
        this,
        layout = layout,
        show = show,
        cancellable = cancellable,
        customCode = customCode
    )
}
