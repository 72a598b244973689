package com.ixtafen.colorbynumber

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import java.io.InputStream

/** The work files' URIs, streams and settings, under the names the image source and theme screen use. */
object AppPrefs {
    fun parseUri(uri: String): Uri = uri.toUri()

    fun openStream(uri: Uri, context: Context): InputStream = uri.openStream(context)

    /** The work's data files are stored enciphered. */
    fun decompress(input: InputStream): InputStream = input.cipher()

    fun toIndexStream(input: InputStream): InputStream = input.webpStreamCompat()

    fun isLowEndDevice(context: Context): Boolean = context.lowMemory()

    fun getPrefs(context: Context): SharedPreferences = systemPreferences(context)

    fun formatName(name: String): String = name.toLocal()
}
