package app.paint

/**
 * What the coloring view reports to its screen: c = progress (filled / total), g = the number
 * picked by a long press (-1 for none), h = a fill starts, i = a number is complete.
 */
interface PaintCallback {
    fun c(rate: Float)
    fun g(number: Int)
    fun h()
    fun i(number: Int)
}
