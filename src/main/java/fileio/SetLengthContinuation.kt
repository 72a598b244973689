package fileio

import io.ktor.utils.io.T_2
import io.ktor.utils.io.b0_2

import java.io.File
import java.io.RandomAccessFile

/**
 * Opens [file] for reading and writing, copies from [source] into its channel and
 * sets the file length to the count returned by the copy. The file is always closed.
 */
suspend fun setLengthFrom(file: File, source: b0_2) {
    // setLength to the copied count also cuts off any longer old content after it.
    RandomAccessFile(file, "rw").use { raf ->
        raf.setLength(T_2.e(source.b, raf.channel, Long.MAX_VALUE))
    }
}
