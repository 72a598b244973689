// Stand-in for Jetpack Compose's geometry Size (not on Maven Central): a width and a height.
package androidx.compose.ui.geometry

data class Size(val width: Float, val height: Float)
