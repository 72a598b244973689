/*
 * Bundles every setting used to decode one image: context, bitmap config and color space, target
 * size and precision, the hardware, RGB565 and inexact-size allowances, an optional memory cache
 * key, headers, tags, parameters and the three cache policies. Instances are value holders
 * compared field by field, so they can be checked for equality or used as map keys.
 */
package app.request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build
import app.screen.Precision
import app.screen.Size2
import okhttp3.Headers

class ImageOptions(
    val context: Context,
    val config: Bitmap.Config,
    val colorSpace: ColorSpace?,
    val target: Size2,
    val precision: Precision,
    val allowHardware: Boolean,
    val allowRgb565: Boolean,
    val allowInexactSize: Boolean,
    val memoryCacheKey: String?,
    val headers: Headers,
    val tags: Tags,
    val parameters: Parameters,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
) {

    /**
     * Compares all fifteen fields in declaration order. Below API 26 the colorSpace clause
     * short-circuits, so two options that differ only in colorSpace still compare equal there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageOptions &&
            context == other.context &&
            config == other.config &&
            // ColorSpace is only available from API 26.
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || colorSpace == other.colorSpace) &&
            target == other.target &&
            precision == other.precision &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            allowInexactSize == other.allowInexactSize &&
            memoryCacheKey == other.memoryCacheKey &&
            headers == other.headers &&
            tags == other.tags &&
            parameters == other.parameters &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Folds every field in declaration order with the 31 multiplier. The nullable colorSpace and
     * memoryCacheKey each add 0 when null; for example, if the running result after config is r, a
     * null colorSpace gives 31 * r + 0.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + target.hashCode()
        result = 31 * result + precision.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + allowInexactSize.hashCode()
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + headers.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + parameters.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
