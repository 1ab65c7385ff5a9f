/*
 * Gson fills this nested shape from the news JSON. Keys absent from the JSON keep these non-null
 * defaults, so code is -1 and rows is empty.
 */
package com.ixvovex.best.data

/**
 * 资讯列表数据：code 为 0 表示成功
 */
class NewData {
    var code: Int = -1
    var data: DataBean = DataBean()

    class DataBean {
        var rows: List<RowsBean> = ArrayList()

        class RowsBean {
            var title: String = ""
            // HTML 内容
            var content: String = ""
            // 毫秒时间戳
            var createTime: Long = 0
            var url: String = ""
        }
    }
}
