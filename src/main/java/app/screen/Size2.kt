/*
 * Pairs a width and a height; DEFAULT uses SizeDefaults.DEFAULT for both, and @JvmField exposes it
 * as a static field.
 */
package app.screen

import app.core.Logger

data class Size(
    val width: Logger,
    val height: Logger
) {

    companion object {

        @JvmField
        val DEFAULT: Size = Size(SizeDefaults.DEFAULT, SizeDefaults.DEFAULT)

    }

}
