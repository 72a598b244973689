package app.paint

import android.graphics.Bitmap
import android.graphics.Color

/** The texture the fill engine takes when a picture is rendered without one: a 1x1 white bitmap. */
object PlaceholderTexture {
    val DUMMY_TEXUTRE: Bitmap by lazy {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
    }
}
