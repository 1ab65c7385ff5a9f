package com.ixvovex.best.data

/**
 * 商品搜索接口返回：status 为 200 表示成功
 */
class ShopData {
    /**
     * The value stays 0 unless the response sets it, so a body without status is not taken as
     * success.
     */
    var status: Int = 0
    var content: List<ShopBean> = ArrayList()
}
