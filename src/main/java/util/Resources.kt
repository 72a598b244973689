package util

import android.content.Context

/** The text of the raw resource [rawId] (UTF-8), or null when it can't be read. */
fun read(context: Context, rawId: Int): String? = try {
    context.resources.openRawResource(rawId).use { it.readBytes().toString(Charsets.UTF_8) }
} catch (e: Exception) {
    null
}

/** "#rrggbb" of a colour, alpha dropped. */
fun Int.toHexColor(): String = "#" + String.format("%06x", this and 0xffffff)
