package app.functions

// Hands out fresh 2048-char buffers and keeps nothing on return.
class CharArrayPool : M7.d {
    /**
     * Each call allocates a new 2048-char array.
     */
    override fun D(): Any = CharArray(2048)
    /**
     * Returned arrays are dropped, not reused.
     */
    override fun q(instance: Any) = Unit
    override fun close() = Unit
}
