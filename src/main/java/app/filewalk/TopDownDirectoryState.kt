/*
 * Returns the root directory first, lists its children on the second call and then hands them out
 * one per call. It returns null once they run out, or at once if the listing is null or empty.
 */
package app.filewalk

import java.io.File

@Suppress("PrivatePropertyName")
class TopDownDirectoryState(val walk: FileWalkIterator, rootDir: File) :
    DirectoryNode(rootDir) {
    var rootVisited: Boolean = false
    var childFiles: Array<File?>? = null
    var childIndex: Int = 0

    override fun nextFile(): File? {
        if (!rootVisited) {
            rootVisited = true
            return root
        } else {
            return if (childFiles != null && childIndex >= childFiles!!.size) {
                null
            } else {
                if (childFiles == null) {
                    childFiles = root.listFiles()
                    if (childFiles == null || childFiles!!.size == 0) {
                        return null
                    }
                }
                childFiles!![childIndex++]
            }
        }
    }
}
