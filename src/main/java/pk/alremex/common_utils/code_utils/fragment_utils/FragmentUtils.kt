/*
 * Replaces a fragment in a container or shows a bottom sheet, with arguments built by a Bundle
 * lambda. The public Activity, Fragment and Context overloads only choose the host and forward to
 * two private builders. Those builders cast the host to FragmentActivity and use its
 * supportFragmentManager. Each call overwrites the target's arguments with a fresh Bundle.
 */
package pk.alremex.common_utils.code_utils.fragment_utils

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import pk.alremex.R

//Fragment Utils
private fun replaceFragmentBuilder(
    activity: Activity,
    fragment: Fragment,
    containerId: Int,
    addToBackStack: Boolean = true,
    transition: Int = FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
    extraData: Bundle.() -> Unit = {},
) {

    // The cast throws ClassCastException when the activity is not a FragmentActivity.
    val fragmentTransaction: FragmentTransaction = (activity as FragmentActivity).supportFragmentManager.beginTransaction().apply {
        setTransition(transition)
    }

    // Existing arguments are replaced, not merged; with the default lambda they become an empty
    // Bundle.
    fragment.arguments = Bundle().apply {
        extraData()
    }

    fragmentTransaction.replace(containerId, fragment)

    // With a null name, pressing back pops this transaction and restores the previous fragment.
    if (addToBackStack) {
        fragmentTransaction.addToBackStack(null)
    }

    // commit() runs asynchronously and throws if the host's state has already been saved.
    fragmentTransaction.commit()
}

/**
 * With the default id, the host layout needs a view with R.id.fragment_container.
 */
fun Activity.replaceFragment(
    fragment: Fragment,
    containerId: Int = R.id.fragment_container,
    addToBackStack: Boolean = true,
    transition: Int = FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
    extraData: Bundle.() -> Unit = {}
) {

    replaceFragmentBuilder(
        activity = this,
        fragment = fragment,
        containerId = containerId,
        addToBackStack = addToBackStack,
        transition = transition,
        extraData = extraData,
    )
}

fun Fragment.replaceFragment(
    fragment: Fragment,
    containerId: Int,
    addToBackStack: Boolean = true,
    transition: Int = FragmentTransaction.TRANSIT_FRAGMENT_OPEN,
    extraData: Bundle.() -> Unit = {}
) {

    replaceFragmentBuilder(
        activity = requireActivity(),
        fragment = fragment,
        containerId = containerId,
        addToBackStack = addToBackStack,
        transition = transition,
        extraData = extraData,
    )
}


//Bottom Sheet Utils
private fun openBottomSheetBuilder(
    context: Context,
    sheetFragment: com.google.android.material.bottomsheet.BottomSheetDialogFragment,
    extraData: Bundle.() -> Unit = {},
) {

    sheetFragment.arguments = Bundle().apply {
        extraData()
    }

    // The sheet's own tag is passed, which stays null until the sheet has been added once.
    sheetFragment.show(
        (context as FragmentActivity).supportFragmentManager,
        sheetFragment.tag,
    )
}

fun Activity.openSheet(
    sheetFragment: com.google.android.material.bottomsheet.BottomSheetDialogFragment,
    extraData: Bundle.() -> Unit = {},
) {
    openBottomSheetBuilder(
        context = this,
        sheetFragment = sheetFragment,
        extraData = extraData,
    )
}

fun Fragment.openSheet(
    sheetFragment: com.google.android.material.bottomsheet.BottomSheetDialogFragment,
    extraData: Bundle.() -> Unit = {},
) {
    openBottomSheetBuilder(
        context = requireActivity(),
        sheetFragment = sheetFragment,
        extraData = extraData,
    )
}

/**
 * Throws unless this Context is a FragmentActivity, so an application Context fails here.
 */
fun Context.openSheet(
    sheetFragment: com.google.android.material.bottomsheet.BottomSheetDialogFragment,
    extraData: Bundle.() -> Unit = {},
) {
    openBottomSheetBuilder(
        context = this,
        sheetFragment = sheetFragment,
        extraData = extraData,
    )
}
