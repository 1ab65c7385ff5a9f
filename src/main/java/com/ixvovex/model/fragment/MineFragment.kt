/*
 * Profile tab whose one button either logs in or logs out. showUser loads the UserData row by the
 * saved id only when ARouterUtil.isLogin passes, then shows its account. Otherwise it shows 未登录,
 * and the button reads 登录. Tapping while logged in removes the saved id and redraws at once.
 * Tapping while logged out starts LoginActivity, and its result appears through onResume.
 */
package com.ixvovex.model.fragment

import android.widget.Button
import android.widget.TextView
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.SPUtils

/**
 * 我的：显示已登录的账号，未登录时可去登录，已登录时可退出
 */
class MineFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView() {
    }

    override fun initData() {
    }

    // 每次回到这一页（包括登录界面关闭后）都重新读取登录状态
    override fun onResume() {
        super.onResume()
        showUser()
    }

    private fun showUser() {
        val context = requireContext()
        val user = if (ARouterUtil.isLogin(context)) {
            ThirdLibManager.getGreenDaoSession().userDataDao.load(SPUtils.getLong(context, SPKeys.getUserInfoKey(context)))
        } else null
        requireView().findViewById<TextView>(R.id.tvName).text = user?.account ?: "未登录"
        requireView().findViewById<Button>(R.id.btnLogin).text = if (user == null) "登录" else "退出登录"
    }

    override fun setListener() {
        requireView().findViewById<Button>(R.id.btnLogin).setOnClickListener {
            val context = requireContext()
            if (ARouterUtil.isLogin(context)) {
                SPUtils.remove(context, SPKeys.getUserInfoKey(context))
                showUser()
            } else {
                ARouterUtil.toLoginActivity()
            }
        }
    }
}
