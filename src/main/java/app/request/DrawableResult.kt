/*
 * Holds the result of a successful drawable load: the drawable, its request, its data source, its
 * memory and disk cache keys, and the sampled and placeholder flags. Two results match only when
 * every one of the seven fields matches.
 */
package app.request

import android.graphics.drawable.Drawable
import app.image.cache.DataSource
import coil.memory.MemoryCache

class DrawableResult(
    val drawable: Drawable,
    override val request: TouchHandler,
    val dataSource: DataSource,
    val cacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholder: Boolean,
) : FillListener() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            cacheKey == other.cacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholder == other.isPlaceholder
    }

    /**
     * Combines the fields in order with the usual 31 multiplier. A null cacheKey or diskCacheKey
     * adds 0, which agrees with equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + (cacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholder.hashCode()
        return result
    }
}
