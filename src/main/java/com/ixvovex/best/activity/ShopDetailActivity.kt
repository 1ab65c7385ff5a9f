package com.ixvovex.best.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.crush.greendao.UserDataDao
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.best.R
import com.ixvovex.best.data.ShopBean
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.SPUtils
import com.ixvovex.model.util.ScreenUtil
import com.ixvovex.model.util.image.GlideImageLoader

class ShopDetailActivity : BaseActivity() {
    private var loadingDialog: QMUITipDialog? = null

    /**
     * Assigned only in initData from the intent extra; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: ShopBean

    override fun initLiveDataBus() {

    }

    override fun initView() {
        // The DAO is taken from the shared GreenDAO session here, and updateView queries it.
        mDao = ThirdLibManager.getGreenDaoSession().userDataDao
        loadingDialog = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在请求")
            .create()
        // Sets the image height to the screen width, so the product image takes a square area as
        // wide as the screen.
        ScreenUtil.setViewHeight(findViewById(R.id.ivShop), ScreenUtil.getScreenWidth(this))
        findViewById<TextView>(R.id.tvBuy).setOnClickListener {
            // A user who is not logged in gets an error toast and is routed to the login screen,
            // and the handler returns before any shop link is built.
            if (!ARouterUtil.isLogin(this)) {
                XToast.error(this, "请先登录哦~").show()
                ARouterUtil.toLoginActivity()
                return@setOnClickListener
            }
            if (data!=null) {
                if (isPkgInstalled("com.taobao.taobao")) {
                    // Open the item in the Taobao app through its URL scheme
                    gotoShop(this, "taobao://"+data.item_url.replace("https://",""))
                } else {
                    XToast.error(this, "您还没有安装淘宝客户端!").show()
                }
            }

        }


    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; the catch
     * leaves packageInfo null, so the method returns false.
     */
    fun isPkgInstalled(pkgName: String?): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(pkgName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return packageInfo != null
    }
    /**
     * Builds an implicit VIEW intent for the URL; any exception, such as no app handling the
     * scheme, is printed and swallowed, so the user sees no message.
     */
    fun gotoShop(activity: Activity,url:String?) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        // The cast targets a non-null type, so a missing extra or an object of another type throws
        // here.
        data = intent.getSerializableExtra("data") as ShopBean
        GlideImageLoader.create(findViewById(R.id.ivShop)).loadImage(data.pict_url)
        findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = data.title
        findViewById<QMUIRoundButton>(R.id.btnNow).text = "券后价" + data.quanhou_jiage
        // Only the exact string "0" picks the Taobao label and logo; every other value, null
        // included, falls to the Tmall branch. Both branches put data.size after the price label.
        if (data.user_type=="0") {
            findViewById<TextView>(R.id.tvOr).text = "淘宝价" + data.size
            findViewById<TextView>(R.id.tvTitle).text = data.title
            val drawable =
                ContextCompat.getDrawable(this, R.mipmap.logo_tb)
            // setCompoundDrawables draws nothing without bounds, so the drawable's own minimum
            // size is set first; a missing drawable is skipped by the safe calls.
            drawable?.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            findViewById<TextView>(R.id.tvTitle).setCompoundDrawables(drawable, null, null, null)
        } else {
            findViewById<TextView>(R.id.tvOr).text = "天猫价" + data.size
            findViewById<TextView>(R.id.tvTitle).text = data.title
            val drawable =
                ContextCompat.getDrawable(this, R.mipmap.tmallico)
            drawable?.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            findViewById<TextView>(R.id.tvTitle).setCompoundDrawables(drawable, null, null, null)
        }
        findViewById<TextView>(R.id.tvDesc).text = data.jianjie
        findViewById<TextView>(R.id.tvVolume).text = "月售" + data.volume
        GlideImageLoader.create(findViewById(R.id.ivShopIcon)).loadCircleImage(data.getShopIcon())
        findViewById<TextView>(R.id.tvShopName).text = data.shop_title
        // When the PC description is empty or null, small_images is split on "|" and each segment
        // becomes a full-width ImageView appended to llDesc, so "a.jpg|b.jpg" yields two images in
        // that order.
        if (TextUtils.isEmpty(data.getPcDescContent())) {
            for (url in data.small_images.split("|")) {
                val img = ImageView(this)
                img.layoutParams =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                GlideImageLoader.create(img).loadImage(url)
                findViewById<LinearLayout>(R.id.llDesc).addView(img)
            }
        } else {
            for (url in data.getPcDescContent().split("|")) {
                val img = ImageView(this)
                img.layoutParams =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                GlideImageLoader.create(img).loadImage("https:" + url)
                findViewById<LinearLayout>(R.id.llDesc).addView(img)
            }
        }

    }



    fun getInitImageScale(imagePath: String?): Float {
        val bitmap: Bitmap = BitmapFactory.decodeFile(imagePath)
        val windowManager: WindowManager = getWindowManager()
        val screenWidth: Int = windowManager.getDefaultDisplay().getWidth()
        val screenHeight: Int = windowManager.getDefaultDisplay().getHeight()
        val bitmapWidth: Int = bitmap.getWidth()
        val bitmapHeight: Int = bitmap.getHeight()
        // 如果 bitmapWidth > screenWidth 并且 bitmapHeight > screenHeight
        return if (bitmapWidth > screenWidth && bitmapHeight > screenHeight) {
            (screenWidth * 1.0f / bitmapWidth)
        } else if (bitmapWidth < screenWidth && bitmapHeight < screenHeight) {
            (screenWidth * 1.0f / bitmapWidth)
        } else if (bitmapWidth <= screenWidth && bitmapHeight > screenHeight) {
            (screenWidth * 1.0f / bitmapWidth)
        } else if (bitmapWidth > screenWidth && bitmapHeight <= screenHeight) {
            (screenWidth * 1.0f / bitmapWidth)
        } else {
            1.0f
        }
    }

    private var mUserData: UserData? = null
    private lateinit var mDao: UserDataDao
    private  var userId: Long = 0
    private fun updateView() {
        userId = SPUtils.getLong(this, SPKeys.getUserInfoKey(this))
        mUserData = mDao.queryBuilder()?.where(UserDataDao.Properties.Id.eq(userId))?.unique()
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
        // ACTION_DIAL only opens the dialer with the number filled in and leaves the user to place
        // the call, so no call permission is needed.
        findViewById<TextView>(R.id.tvKefu).setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:"+"4000000000")
            startActivity(intent)
        }
    }

    /**
     * Supplies the layout that holds every view id looked up in this activity.
     */
    override fun getLayoutId(): Int {
        return R.layout.shop_detail_layout
    }
}
