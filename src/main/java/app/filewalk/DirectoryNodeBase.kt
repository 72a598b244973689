/*
 * Base for per-directory walk states; FileWalkIterator pops one once its nextFile returns null.
 */
package app.filewalk

import java.io.File

abstract class DirectoryNodeBase(val root: File) {
    abstract fun nextFile(): File?
}
