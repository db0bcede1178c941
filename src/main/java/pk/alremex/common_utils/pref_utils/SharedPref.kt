/*
 * Wraps one private preferences file named "pref" in a process-wide singleton, with typed read and
 * write helpers for strings, booleans and ints. init must run before any read or write, because
 * each helper dereferences the stored instance with !! and throws NullPointerException otherwise.
 * Writes use apply, so they are saved asynchronously.
 */
package pk.alremex.common_utils.pref_utils

import android.content.Context
import android.content.SharedPreferences

object SharedPref {

    private var preferences: SharedPreferences? = null

    fun init(context: Context) {
        // Later calls keep the first instance, so only the first context passed in is used.
        if (preferences == null) {
            preferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)
        }
    }

    /**
     * Returns defValue when the key has no stored string.
     */
    fun read(key: String?, defValue: String?): String? {
        return preferences!!.getString(key, defValue)
    }

    /**
     * save data in shared preferences
     */
    fun write(key: String?, value: String?) {
        val prefsEditor = preferences!!.edit()
        prefsEditor.putString(key, value)
        prefsEditor.apply()
    }

    /**
     * get data from shared preferences
     */
    fun read(key: String?, defValue: Boolean): Boolean {
        return preferences!!.getBoolean(key, defValue)
    }

    /**
     * save data in shared preferences
     */
    fun write(key: String?, value: Boolean) {
        val prefsEditor = preferences!!.edit()
        prefsEditor.putBoolean(key, value)
        prefsEditor.apply()
    }

    /**
     * get data from shared preferences
     */
    fun read(key: String?, defValue: Int): Int =
        preferences!!.getInt(key, defValue)

    /**
     * save data in shared preferences
     */
    fun write(key: String?, value: Int?) {
        val prefsEditor = preferences!!.edit()
        // A null value throws NullPointerException here, before anything is written.
        prefsEditor.putInt(key, value!!).apply()
    }
}
