/*
 * Casts a Context to an Activity, delays a block on the calling thread's looper, and runs a block
 * once per tag using a SharedPref flag.
 */
package pk.alremex.common_utils.code_utils

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import pk.alremex.common_utils.pref_utils.SharedPref

fun Context.toActivity(): Activity {
    return this as Activity
}

fun Context.toNullActivity(): Activity? {
    return if (this is Activity) this else null
}

fun delayAndRun(delay: Long, code: () -> Unit) {
    // Throws on a thread without a Looper, because myLooper() is null there.
    Handler(Looper.myLooper()!!).postDelayed({
        code()
    }, delay)
}


fun runCodeOnce(tag: String = "ONCE_CODE", mainCode: () -> Unit, fallbackCode: () -> Unit): Boolean {

    val codeAlreadyRan: Boolean = SharedPref.read(tag, false)

    return if (codeAlreadyRan) {
        Log.d("CodeUtils", "runCodeOnce: Already Ran for $tag")
        fallbackCode()
        true
    } else {
        mainCode()
        // The flag is written after mainCode, so if mainCode throws, the next call runs mainCode
        // again.
        SharedPref.write(tag, true)
        false
    }
}
