/*
 * sendGet and sendPost both go through request, which opens an HttpURLConnection with 10-second
 * connect and read timeouts. It writes a form body only for POST and decodes the reply in the
 * charset the caller names. Any exception thrown inside request, such as a malformed URL or a
 * failed connection, is printed and becomes null.
 */
package com.ixvovex.best.util

import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * 简单的 HTTP 请求工具，失败时返回 null
 */
object HttpUtil {

    fun sendGet(url: String, charset: String): String? = request(url, null, charset)

    fun sendPost(url: String, params: Map<String, String?>, charset: String): String? {
        // 表单参数按给定编码逐个 URL 编码
        val body = params.entries.joinToString("&") {
            // A null value is sent as an empty string, so {a=1, b=null} becomes a=1&b=.
            URLEncoder.encode(it.key, charset) + "=" + URLEncoder.encode(it.value ?: "", charset)
        }
        return request(url, body, charset)
    }

    // 地址里的中文先转成百分号编码；连不上、非 2xx 等都返回 null
    private fun request(url: String, body: String?, charset: String): String? = try {
        val u = URL(url)
        val ascii = URI(u.protocol, u.userInfo, u.host, u.port, u.path, u.query, u.ref).toASCIIString()
        val conn = URL(ascii).openConnection() as HttpURLConnection
        conn.connectTimeout = 10000
        conn.readTimeout = 10000
        // A null body means GET: doOutput stays false, so neither a body nor a Content-Type header
        // is sent.
        if (body != null) {
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=$charset")
            conn.outputStream.use { it.write(body.toByteArray(Charset.forName(charset))) }
        }
        conn.inputStream.use { String(it.readBytes(), Charset.forName(charset)) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
