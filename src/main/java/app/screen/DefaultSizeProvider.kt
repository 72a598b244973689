/*
 * Supplies the fixed default Size on every call; equality goes by that size, so any two instances
 * are equal and share a hash.
 */
package app.screen

class DefaultSizeProvider : SizeProvider {

    val size: Size = Size.DEFAULT

    override suspend fun provide(): Size {
        return size
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is DefaultSizeProvider && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

}
