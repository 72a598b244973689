/*
 * Walks a file tree lazily with a stack of per-directory states. computeNext asks the top state
 * for its next file, pops states that are done, and pushes a new state for each child directory.
 * It yields every other file and each state's own root. The TouchHandler in the config decides
 * whether a directory comes before or after its contents.
 */
package app.filewalk

import base.StateIterator
import errors.ConfigurationException
import java.io.File
import java.util.ArrayDeque

@Suppress("PrivatePropertyName")
class FileWalkIterator(val walkConfig: FileWalkSequence) :
    StateIterator<File>() {
    val stack: ArrayDeque<DirectoryNodeBase>

    init {
        stack = ArrayDeque()
        // If the source is neither a directory nor a file, state is set to 2, the same value
        // computeNext sets when the stack runs empty.
        if ((walkConfig.source as File).isDirectory) {
            stack.push(createState(walkConfig.source as File))
        } else if ((walkConfig.source as File).isFile) {
            stack.push(SingleFileState(walkConfig.source as File))
        } else {
            state = 2
        }
    }

    override fun computeNext() {
        var file: File?
        while (true) {
            val topStack = stack.peek()
            if (null == topStack) {
                file = null
                break
            }

            file = topStack.nextFile()
            if (file == null) {
                stack.pop()
                continue
            }

            if (file == topStack.root || !file.isDirectory) {
                break
            }

            if (stack.size >= Int.MAX_VALUE) {
                break
            }
            stack.push(createState(file))
        }

        if (file != null) {
            nextValue = file
            state = 1
        } else {
            state = 2
        }
    }

    fun createState(file: File): DirectoryNode {
        val ordinal = (walkConfig.operator as TouchHandler).ordinal
        when (ordinal) {
            0 -> return TopDownDirectoryState(this, file)
            1 -> return BottomUpDirectoryState(this, file)
            else -> throw ConfigurationException(6)
        }
    }
}
