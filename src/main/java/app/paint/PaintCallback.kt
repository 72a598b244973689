package app.paint

/**
 * What the coloring view reports to its screen: onProgress = progress (filled / total),
 * onNumberPicked = the number picked by a long press (-1 for none), onFillStart = a fill starts,
 * onNumberFilled = a number is complete.
 */
interface PaintCallback {
    fun onProgress(rate: Float)
    fun onNumberPicked(number: Int)
    fun onFillStart()
    fun onNumberFilled(number: Int)
}
