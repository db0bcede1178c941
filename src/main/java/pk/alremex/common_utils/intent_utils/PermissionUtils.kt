package pk.alremex.common_utils.intent_utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Ask multiple permissions from the user.
 *
 * @param permissions List of permissions to be requested.
 * @param cleanPermissionName Whether the "android.permission." prefix is stripped before the granted/denied callbacks.
 * @param onPermissionGranted Callback function to be called when a permission is granted.
 * @param onPermissionDenied Callback function to be called when a permission is denied.
 * @param onPermissionsResultCallback Callback function to be called when permission results are available.
 */
fun ComponentActivity.askPermissions(
    permissions: Array<String>,
    cleanPermissionName: Boolean = false,
    onPermissionGranted: (permission: String) -> Unit = {},
    onPermissionDenied: (permission: String) -> Unit = {},
    onPermissionsResultCallback: (List<PermissionsResult>) -> Unit = {},
) {
    // The launcher is registered and launched within the same call, so each call to askPermissions
    // shows a new request.
    registerActivityResultLauncher(
        this,
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsResult: Map<String, Boolean> ->
        permissionsResult.forEach { (permission, isGranted) ->
            val permissionName = if (cleanPermissionName) permission.toCleanPermissionName() else permission

            if (isGranted) {
                onPermissionGranted(permissionName)
            } else {
                onPermissionDenied(permissionName)
            }
        }
        // This runs after every per-permission callback and always reports the raw permission
        // names, even when cleanPermissionName is true.
        onPermissionsResultCallback(permissionsResult.map { PermissionsResult(it.key, it.value) })
    }.launch(permissions.toList().toTypedArray())
}

/**
 * Check if the given permissions are granted.
 *
 * @param permissions List of permissions to be checked.
 * @return True if all permissions are granted, false otherwise.
 */
fun Activity.checkPermissions(
    vararg permissions: String
): Boolean {
    // all() returns true for an empty list, so calling this with no permissions reports them as
    // granted.
    return permissions.all { permission ->
        checkSelfPermission(
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Every occurrence is removed, not only a leading one. For example, "android.permission.CAMERA"
 * becomes "CAMERA", and a name without the text is returned unchanged.
 */
fun String.toCleanPermissionName(): String = replace("android.permission.", "")
