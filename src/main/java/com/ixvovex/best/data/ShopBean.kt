/*
 * Holds the fields of one product. It is Serializable with a fixed serialVersionUID, so its
 * serialized form stays stable while the class changes. Its two private nullable fields are read
 * through getters that turn null into an empty string.
 */
package com.ixvovex.best.data

import java.io.Serializable

/**
 * 商品搜索接口返回的单个商品
 */
class ShopBean : Serializable {
    var item_url: String = ""
    var pict_url: String = ""
    var title: String = ""
    // 券后价
    var quanhou_jiage: String = ""
    // "0" 淘宝, "1" 天猫
    var user_type: String = ""
    // 原价
    var size: String = ""
    var jianjie: String = ""
    // 月销量
    var volume: String = ""
    var shop_title: String = ""
    // 以 "|" 分隔的图片地址
    var small_images: String = ""
    private var shopIcon: String? = ""
    // 以 "|" 分隔的详情图，地址不带协议头（//img...）
    private var pcDescContent: String? = ""

    fun getShopIcon(): String = shopIcon ?: ""

    fun getPcDescContent(): String = pcDescContent ?: ""

    companion object {
        private const val serialVersionUID = 1L
    }
}
