package app.color.ui

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Where downloaded picture packs (zip archives, read through "zip" uris) are kept: the
 * color-by-number screen's work data directory, where it stores them.
 */
object PicturePaths {
    @JvmStatic
    fun getPackDir(context: Context): File = com.ixtafen.colorbynumber.workDataDir(context)

    /** The thumbnail of a picture, as its record names it. */
    @JvmStatic
    fun getUri(record: ArtworkRecord): Uri = Uri.parse(record.thumbUri)
}
