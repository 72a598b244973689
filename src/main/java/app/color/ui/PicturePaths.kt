package app.color.ui

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Where downloaded picture packs (zip archives, read through "zip" uris) are kept.
 */
object PicturePaths {
    @JvmStatic
    fun getPackDir(context: Context): File = File(context.filesDir, "pack")

    /** The thumbnail of a picture, as its record names it. */
    @JvmStatic
    fun getUri(record: ArtworkRecord): Uri = Uri.parse(record.thumbUri)
}
