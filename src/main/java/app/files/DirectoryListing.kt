/*
 * Lists a directory's immediate entries matching the "*" glob and closes the directory stream
 * afterwards.
 */
package app.files

import app.colors.AbstractHelper
import app.collections.StreamsKt
import java.nio.file.Files
import java.nio.file.Path

abstract class DirectoryListing : AbstractHelper() {
    companion object {
        @JvmStatic
        fun listDirectory(path: Path): List<Path> {
            return Files.newDirectoryStream(path, "*").use(StreamsKt::toList)
        }
    }
}
