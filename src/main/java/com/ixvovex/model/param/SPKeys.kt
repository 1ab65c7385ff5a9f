package com.ixvovex.model.param

import android.content.Context

/**
 * SharedPreferences 的键
 */
object SPKeys {

    /** 已登录用户的 id */
    fun getUserInfoKey(context: Context): String = context.packageName + ".user_id"
}
