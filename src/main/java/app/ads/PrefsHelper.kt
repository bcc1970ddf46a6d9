/*
 * Reads and writes shared preferences through the app's shared instance. The typed getter or
 * setter is chosen by the runtime type of the default or value.
 */
package app.ads

import com.pelrilia.nwlkaf.base.AppContext

/**
 * Returns the stored value for key, or default when the key is absent. Types other than Int,
 * Float, Long or String return default without reading anything.
 */
fun getPref(default: Any, key: String): Any? {
    return when (default) {
        is Int -> AppContext.instance().sharedPrefs().getInt(key, default)
        is Float -> AppContext.instance().sharedPrefs().getFloat(key, default)
        is Long -> AppContext.instance().sharedPrefs().getLong(key, default)
        is String -> AppContext.instance().sharedPrefs().getString(key, default)
        else -> default
    }
}

/**
 * Unsupported types such as Boolean write nothing, and apply saves the change in the background.
 */
fun putPref(value: Any, key: String) {
    when (value) {
        is Int -> {
            val editor = AppContext.instance().sharedPrefs().edit()
            editor.putInt(key, value)
            editor.apply()
        }
        is Float -> {
            val editor = AppContext.instance().sharedPrefs().edit()
            editor.putFloat(key, value)
            editor.apply()
        }
        is Long -> {
            val editor = AppContext.instance().sharedPrefs().edit()
            editor.putLong(key, value)
            editor.apply()
        }
        is String -> {
            val editor = AppContext.instance().sharedPrefs().edit()
            editor.putString(key, value)
            editor.apply()
        }
        else -> {

        }
    }
}
