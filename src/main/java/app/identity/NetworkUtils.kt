package app.identity

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

object NetworkUtils {
    /**
     * Returns the whole body decoded as UTF-8, or null on any failure. Exceptions are printed,
     * never thrown to the caller.
     */
    fun fetchText(url: String?): String? {
        var urlConnection: HttpURLConnection? = null
        var `is`: InputStream? = null
        var osw: InputStreamReader? = null
        var br: BufferedReader? = null
        var result: String? = null
        try {
            val connUrl = URL(url)
            urlConnection = connUrl.openConnection() as HttpURLConnection
            urlConnection.setConnectTimeout(5000)

            urlConnection.setDoInput(true) // 服务端返回
            urlConnection.setDoOutput(false) // 发送post

            urlConnection.setRequestMethod("GET")
            `is` = urlConnection.getInputStream()
            osw = InputStreamReader(`is`, "UTF-8")
            br = BufferedReader(osw)
            val stringBuilder = StringBuilder()
            val part = CharArray(1024)
            var len = -1
            // Reads in 1024-char chunks until end of stream. Only the first len chars of each
            // chunk are appended.
            while (br.read(part).also { len = it } != -1) {
                stringBuilder.append(part, 0, len)
            }
            result = stringBuilder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // a failed close skips the remaining ones
            try {
                if (`is` != null) {
                    `is`.close()
                }
                if (osw != null) {
                    osw.close()
                }
                if (br != null) {
                    br.close()
                }
            } catch (e: IOException) {
            }
            // This sits outside the close try, so disconnect still runs when a close fails.
            if (urlConnection != null) {
                urlConnection.disconnect() // 释放资源
            }
        }
        return result
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context throws. A missing ConnectivityManager or no active network returns false.
        val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        val ns = cm.activeNetworkInfo
        return ns != null && ns.isAvailable
    }

    //开启HTTP请求，不是udp
    val isNetworkTimeReachable: Boolean
        get() {
            // Returns true on the first HTTP 200. Any other status or an exception counts as a
            // failed attempt.
            var conn: HttpURLConnection? = null
            var n = 1
            var connectTimeout = 10000
            do {
                try {
                    val url = URL(localserver.Hosts.url("https://www.baidu.com"))
                    conn = url.openConnection() as HttpURLConnection
                    conn.setConnectTimeout(5000)

                    conn.setDoInput(true) // 服务端返回
                    conn.setDoOutput(false) // 发送post
                    conn.setRequestMethod("GET")
                    if (conn.getResponseCode() == 200) {
                        conn.getHeaderFieldDate("date", com.ixtafen.color.util.Utils.currentTime())
                        conn.disconnect()
                        return true
                    } else {
                        conn.disconnect()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    conn?.disconnect()
                }
                // With n starting at 1 there is one attempt. Any further attempt would first sleep
                // connectTimeout ms, and that wait doubles each time: 10000, 20000, 40000.
                n--
                if (n >= 1) {
                    SystemClock.sleep(connectTimeout.toLong())
                    connectTimeout = connectTimeout shl 1
                }
            } while (n >= 1)
            return false
        }
}
