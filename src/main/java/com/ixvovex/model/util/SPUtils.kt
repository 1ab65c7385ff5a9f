/*
 * Thin wrappers over the private sp_data preferences file. getLong returns 0 for an absent key.
 * Writes use apply, so the disk write happens in the background.
 */
package com.ixvovex.model.util

import android.content.Context

object SPUtils {

    private fun sp(context: Context) = context.getSharedPreferences("sp_data", Context.MODE_PRIVATE)

    fun getLong(context: Context, key: String): Long = sp(context).getLong(key, 0L)

    fun putLong(context: Context, key: String, value: Long) {
        sp(context).edit().putLong(key, value).apply()
    }

    fun remove(context: Context, key: String) {
        sp(context).edit().remove(key).apply()
    }
}
