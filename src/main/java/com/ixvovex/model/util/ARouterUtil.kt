/*
 * Decides login state and opens LoginActivity from anywhere. Because the start uses the
 * application context rather than an Activity, FLAG_ACTIVITY_NEW_TASK is added.
 */
package com.ixvovex.model.util

import android.content.Context
import android.content.Intent
import com.ixvovex.model.activity.LoginActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys

object ARouterUtil {

    /** 已登录：SPKeys.getUserInfoKey 存着一个库里有的用户 id */
    fun isLogin(context: Context): Boolean {
        // getLong yields 0 when nothing is saved, so 0 means logged out without touching the
        // database.
        val id = SPUtils.getLong(context, SPKeys.getUserInfoKey(context))
        return id != 0L && ThirdLibManager.getGreenDaoSession().userDataDao.load(id) != null
    }

    fun toLoginActivity() {
        val context = ThirdLibManager.context
        context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
