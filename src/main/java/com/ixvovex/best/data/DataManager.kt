/*
 * Reads the whole asset into a UTF-8 string, parses it through GsonUtil into NewData and returns
 * only data.rows; a null parse result throws at the !!.
 */
package com.ixvovex.best.data

import android.content.Context
import com.ixvovex.best.util.GsonUtil

/**
 * 本地资讯数据，来自 assets/news.json
 */
object DataManager {

    fun getNewList(context: Context): List<NewData.DataBean.RowsBean> {
        val json = context.assets.open("news.json").use { it.readBytes().toString(Charsets.UTF_8) }
        return GsonUtil.GsonToBean(json, NewData::class.java)!!.data.rows
    }
}
