/*
 * Response wrapper whose DataBean carries the same three empty-by-default string fields as
 * HomeTopItem.
 */
package com.ixvovex.best.data

/**
 * 油价接口返回：code 为 0 表示成功
 */
class OilData {
    var code: Int = -1
    var data: DataBean = DataBean()

    class DataBean {
        var ninety_two: String = ""
        var ninety_five: String = ""
        var ninety_eight: String = ""
    }
}
