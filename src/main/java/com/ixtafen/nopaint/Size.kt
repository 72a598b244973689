package com.ixtafen.nopaint

/** A width and height read from a picture's config header. */
data class Size(val width: Float, val height: Float)
