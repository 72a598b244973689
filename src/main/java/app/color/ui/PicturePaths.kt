package app.color.ui

import android.content.Context
import java.io.File

/**
 * Where downloaded picture packs (zip archives, read through "zip" uris) are kept.
 */
object PicturePaths {
    @JvmStatic
    fun getPackDir(context: Context): File = File(context.filesDir, "pack")
}
