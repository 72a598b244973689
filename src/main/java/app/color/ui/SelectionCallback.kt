package app.color.ui

/**
 * Told which texture was picked in TextureAdapter, and whether it is unlocked for this picture.
 */
fun interface SelectionCallback {
    fun onSelected(index: Int, unlocked: Boolean)
}
