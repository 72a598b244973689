/*
 * Provides helpers for an identity check: getting a bearer token by posting client credentials,
 * querying a person by card number and name, and reading the birth date and sex from an
 * 18-character ID number. fetchAccessToken goes through httpPost and queryIdentity through
 * httpGet, and both return null instead of throwing when the request or the JSON parsing fails.
 * serverUrl, authMode and authState are mutable fields shared by every caller of the object.
 * Reading a raw resource as text and formatting a color as a hex string sit beside these helpers.
 */
package app.identity

import android.content.Context
import hotupdate.HotUpdateSdkLock
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

object IdentityApi {
    var hexLength: Int = 6
    val lock = HotUpdateSdkLock()

    /** The identity service, on this machine's server (see localserver.Hosts). */
    @JvmField
    var serverUrl: String = localserver.Hosts.url("https://auth.example")

    /** The last auth mode saved by the real-name dialog (1..6). */
    @JvmField
    var authMode: Int = 6

    /** The restored auth state (see policy.getAuthState); -1 until one is saved. */
    @JvmField
    var authState: Int = -1

    /** The value of the long setting read when a check passes. */
    @JvmField
    val holder = HotUpdateSdkLock()

    // 获取临时 token。
    fun fetchAccessToken(appSecret: String): String? {
        val json = JSONObject().apply {
            put("grant_type", "client_credentials")
            put("app_secret", appSecret)
            put("scope", "alarm")
        }
        // httpPost returns null for any non-200 status or exception, so those cases end here with
        // null.
        val response = httpPost("$serverUrl/token", json.toString()) ?: return null
        return try {
            // Yields null when "data" is absent, but an empty string when "data" exists without
            // "access_token", so callers must check for both.
            JSONObject(response).optJSONObject("data")?.optString("access_token", "")
        } catch (e: Exception) {
            null
        }
    }

    // 解析身份证号码中的生日。如果不是有效的身份证号码，返回 null。
    fun parseBirthday(id: String): Long? {
        // Matches 18 characters: a nonzero digit, five digits, a year from 1900 to 2039, a month
        // from 01 to 12, a day from the listed forms, three digits, then a digit or X in either
        // case.
        val pattern = Pattern.compile("^[1-9]\\d{5}(19\\d{2}|20[0-3]\\d)((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$")
        if (!pattern.matcher(id).matches()) return null
        // Indices 6 to 13 hold the yyyyMMdd birth date; for example "19900307" starts at index 6.
        val s = id.substring(6, 14)
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        // Strict parsing rejects dates the regex still lets through, such as February 30 or April
        // 31, so they return null rather than rolling into the next month.
        sdf.isLenient = false
        return try {
            // The result is epoch milliseconds for midnight of that date in the device's default
            // time zone.
            sdf.parse(s)?.time
        } catch (e: ParseException) {
            null
        }
    }

    // 发送 GET 请求
    fun httpGet(url: String, token: String): String? {
        var `is`: InputStream? = null
        var isr: InputStreamReader? = null
        var br: BufferedReader? = null
        var conn: HttpURLConnection? = null
        var sb: StringBuilder? = null

        try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.doInput = true
            conn.doOutput = false
            conn.requestMethod = "GET"
            conn.setRequestProperty("Authorization", "Bearer $token")

            // The error body of a non-200 response is read and returned just like a success body.
            // When there is no error stream, creating the reader throws, and the method returns
            // null.
            `is` = if (conn.responseCode == 200) conn.inputStream else conn.errorStream

            isr = InputStreamReader(`is`, "UTF-8")
            br = BufferedReader(isr)
            sb = StringBuilder()
            var len: Int
            val cbuf = CharArray(1024)
            while (br.read(cbuf).also { len = it } != -1) {
                sb.append(cbuf, 0, len)
            }

        } catch (e: Exception) {
            // Any failure, even after a partial read, drops the collected text so the method
            // returns null.
            sb = null
            e.printStackTrace()

        } finally {
            try {
                `is`?.close()
                isr?.close()
                br?.close()
            } catch (e: IOException) {
            }

            // The connection is closed only after its streams are closed.
            conn?.disconnect()
        }

        return sb?.toString()
    }

    // 发送 POST 请求
    fun httpPost(url: String, body: String): String? {
        val buf = body.toByteArray()

        var `is`: InputStream? = null
        var isr: InputStreamReader? = null
        var br: BufferedReader? = null
        var conn: HttpURLConnection? = null
        var sb: StringBuilder? = null

        try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.doInput = true
            conn.doOutput = true
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/json")
            // Kotlin's toByteArray encodes as UTF-8, so the length is in bytes and stays correct
            // for non-ASCII text.
            conn.setRequestProperty("Content-Length", buf.size.toString())
            conn.outputStream.write(buf)

            // For any other status sb stays null, so the method returns null.
            if (conn.responseCode == 200) {
                `is` = conn.inputStream
                isr = InputStreamReader(`is`, "UTF-8")
                br = BufferedReader(isr)
                sb = StringBuilder()
                var len: Int
                val cbuf = CharArray(1024)
                while (br.read(cbuf).also { len = it } != -1) {
                    sb.append(cbuf, 0, len)
                }

            }

        } catch (e: Exception) {
            sb = null
            e.printStackTrace()

        } finally {
            try {
                `is`?.close()
                isr?.close()
                br?.close()
            } catch (e: IOException) {
            }

            conn?.disconnect()
        }

        return sb?.toString()
    }

    // 发送 GET 请求
    fun queryIdentity(url: String, cardNo: String, realName: String, token: String): JSONObject? {
        // The parameters are appended after "?", so url must not already contain a query string.
        val fullUrl = StringBuffer(url).apply {
            append("?cardNo=").append(URLEncoder.encode(cardNo, "UTF-8"))
            append("&realName=").append(URLEncoder.encode(realName, "UTF-8"))
        }
        val response = httpGet(fullUrl.toString(), token) ?: return null
        return try {
            JSONObject(response)
        } catch (e: Exception) {
            null
        }
    }

    // 判断指定身份证号码的性别。如果身份证号码无效，返回 null。
    fun isFemale(id: String): Boolean? {
        val pattern = Pattern.compile("^[1-9]\\d{5}(19\\d{2}|20[0-3]\\d)((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$")
        if (!pattern.matcher(id).matches()) return null
        // Index 16 is the last of the three digits the regex guarantees, so toInt cannot fail; an
        // even digit such as 4 gives true.
        return id[16].toString().toInt() % 2 == 0
    }

    fun readRawResource(context: Context, resId: Int): String? {
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        return try {
            inputStream = context.resources.openRawResource(resId)
            inputStreamReader = InputStreamReader(inputStream, "UTF-8")
            bufferedReader = BufferedReader(inputStreamReader)
            val builder = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                // Every line gets "\n" appended, so CRLF endings become LF and a final newline is
                // added even when the resource has none.
                builder.append(line).append("\n")
            }
            builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            // 每个流单独关闭，互不影响
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
            try {
                inputStreamReader?.close()
            } catch (e: IOException) {
            }
            try {
                bufferedReader?.close()
            } catch (e: IOException) {
            }

        }
    }

    fun toHexColor(color: Int): String {
        val builder = StringBuilder("#")
        // The mask drops alpha and toString(16) gives lowercase digits with no leading zeros; for
        // example 0xFF00FF00 gives "ff00", padded below to "#00ff00".
        val hex = (color and 0xffffff).toString(16)
        if (hex.length < 6) {
            val tmpLength = 6 - hex.length
            for (j in 0 until tmpLength) {
                builder.append(0)
            }
        }

        return builder.append(hex).toString()
    }
}
