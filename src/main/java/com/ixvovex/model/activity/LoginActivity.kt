/*
 * The button hands the trimmed account and the password as typed to login. login looks the account
 * up in the UserData table through the shared greenDAO session. An unknown account is inserted as
 * a new row; a known one must match the password exactly. On success the row id is stored under
 * SPKeys.getUserInfoKey, the key that ARouterUtil.isLogin and MineFragment read.
 */
package com.ixvovex.model.activity

import android.widget.Button
import android.widget.EditText
import com.crush.greendao.UserDataDao
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.SPUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.toast.XToast

/**
 * 登录：账号不存在时直接注册，登录成功后保存用户 id 并关闭
 */
class LoginActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initView() {
        val titleBar = findViewById<CommonTitleBar>(R.id.titleBar)
        titleBar.centerTextView.text = "登录"
        titleBar.leftImageButton.setOnClickListener { finish() }
    }

    override fun initData() {
    }

    override fun setListener() {
        findViewById<Button>(R.id.btnLogin).setOnClickListener {
            // Only the account is trimmed, so surrounding spaces count as part of the password.
            login(findViewById<EditText>(R.id.etAccount).text.toString().trim(),
                findViewById<EditText>(R.id.etPassword).text.toString())
        }
    }

    private fun login(account: String, password: String) {
        if (account.isEmpty() || password.isEmpty()) {
            XToast.error(this, "请输入账号和密码").show()
            return
        }
        val dao = ThirdLibManager.getGreenDaoSession().userDataDao
        // unique() gives null when no row has this account.
        var user = dao.queryBuilder().where(UserDataDao.Properties.Account.eq(account)).unique()
        if (user == null) {
            // The null id lets greenDAO assign the key, and insert writes that key back into user,
            // so user.id is filled before it is saved below.
            user = UserData(null, account, password)
            dao.insert(user)
        } else if (user.password != password) {
            XToast.error(this, "密码错误").show()
            return
        }
        SPUtils.putLong(this, SPKeys.getUserInfoKey(this), user.id)
        finish()
    }
}
