/*
 * Holds the timing, the TLS flag and the headers of a cached HTTP response. It is built either
 * from a live okhttp Response or by reading back the line format that writeTo produces. That
 * format is four decimal lines (sent millis, received millis, 1 or 0 for TLS, and the header
 * count), followed by one "name: value" line per header.
 */
package app.cache2

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource

class CacheEntry {
  /**
   * Parsed on first read without locking, after a constructor has already set responseHeaders.
   */
  val cacheControl: CacheControl by lazy(LazyThreadSafetyMode.NONE) {
    CacheControl.parse(responseHeaders)
  }
  val contentType: MediaType? by lazy(LazyThreadSafetyMode.NONE) {
    responseHeaders["Content-Type"]?.toMediaTypeOrNull()
  }
  val sentRequestMillis: Long
  val receivedResponseMillis: Long
  val isTls: Boolean
  val responseHeaders: Headers

  constructor(response: Response) {
    sentRequestMillis = response.sentRequestAtMillis
    receivedResponseMillis = response.receivedResponseAtMillis
    isTls = response.handshake != null
    responseHeaders = response.headers
  }

  constructor(source: BufferedSource) {
    sentRequestMillis = source.readUtf8LineStrict().toLong()
    receivedResponseMillis = source.readUtf8LineStrict().toLong()
    // Any positive number reads as TLS, so the 1 written by writeTo gives true.
    isTls = source.readUtf8LineStrict().toInt() > 0
    val headersLen = source.readUtf8LineStrict().toInt()
    val headersBuilder = Headers.Builder()
    for (i in 0 until headersLen) {
      val line = source.readUtf8LineStrict()
      // Each stored line has the form "name: value"
      val index = line.indexOf(':')
      require(index != -1) { "Unexpected header: $line" }
      headersBuilder.addUnsafeNonAscii(line.substring(0, index).trim(), line.substring(index + 1))
    }
    responseHeaders = headersBuilder.build()
  }

  fun writeTo(sink: BufferedSink) {
    sink.writeDecimalLong(sentRequestMillis).writeByte('\n'.code)
    sink.writeDecimalLong(receivedResponseMillis).writeByte('\n'.code)
    sink.writeDecimalLong(if (isTls) 1 else 0).writeByte('\n'.code)
    sink.writeDecimalLong(responseHeaders.size.toLong()).writeByte('\n'.code)
    var i = 0
    val size = responseHeaders.size
    while (i < size) {
      sink.writeUtf8(responseHeaders.name(i))
        .writeUtf8(": ")
        .writeUtf8(responseHeaders.value(i))
        .writeByte('\n'.code)
      i++
    }
  }
}
