package com.ixvovex.best.util

import com.google.gson.Gson

/**
 * Gson 解析工具
 */
object GsonUtil {

    /**
     * One shared instance is used. Gson holds no per-call state, so every caller can reuse it.
     */
    private val gson = Gson()

    /** 把 json 字符串转成对象；null 得到 null，格式不对时抛出 JsonSyntaxException */
    fun <T> GsonToBean(gsonString: String?, cls: Class<T>): T? = gson.fromJson(gsonString, cls)
}
