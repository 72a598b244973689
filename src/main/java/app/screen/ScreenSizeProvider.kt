/*
 * Provides a square Size whose sides both come from the display's larger pixel dimension; equality
 * and hash follow the context.
 */
package app.screen

import android.content.Context
import kotlin.math.max

class ScreenSizeProvider(val context: Context) : SizeProvider {

    override suspend fun provide(): Size {
        val dm = context.resources.displayMetrics
        // Example: a 1080 by 2340 display gives 2340 for both sides, so rotation does not change
        // the result.
        val size = max(dm.widthPixels, dm.heightPixels)
        val width = SizedCache(size)
        val height = width
        return Size(width, height)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ScreenSizeProvider && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }

}
