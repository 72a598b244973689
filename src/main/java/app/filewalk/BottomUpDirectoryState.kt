/*
 * Returns the directory's direct children one per call, then the directory itself, then null.
 * FileWalkIterator pushes a new state for each child directory, so a directory's contents come
 * before it.
 */
package app.filewalk

import java.io.File

@Suppress("PrivatePropertyName")
class BottomUpDirectoryState(val walk: FileWalkIterator, rootDir: File) :
    DirectoryNode(rootDir) {
    var rootVisited: Boolean = false
    var childFiles: Array<File?>? = null
    var childIndex: Int = 0
    var childrenListed: Boolean = false

    override fun nextFile(): File? {
        if (!this.childrenListed) {
            if (this.childFiles == null) {
                this.childFiles = this.root.listFiles()
                // A null listing, as for an unreadable directory, marks the children as done so
                // only the root is returned.
                if (this.childFiles == null) {
                    this.childrenListed = true
                }
            }

            val files: Array<File?>? = this.childFiles
            if (files != null && this.childIndex < files.size) {
                val index: Int = this.childIndex++
                return files.get(index)
            }
        }

        if (!this.rootVisited) {
            this.rootVisited = true
            return this.root
        } else {
            return null
        }
    }
}
