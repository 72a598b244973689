/*
 * Pairs a source with an operator whose meaning depends on kind, which is set by the constructor
 * used. A root file and TouchHandler walk the tree. An initial value and function feed
 * GeneratorIterator. A source and comparator give sorted output, and a sequence and transform feed
 * SequenceIterator. iterator() picks the matching iterator by kind.
 */
package app.filewalk

import base.ListSorter
import base.ValueGenerator
import com.moloco.sdk.internal.publisher.nativead.RewardedLoadTask
import iterators.SequenceIterator
import java.io.File
import sequence.GeneratorIterator
import sequence.Sequence

class FileWalkSequence : Sequence<Any?> {
    val kind: Int
    val source: Any?
    val operator: Any?

    constructor(source: File, direction: TouchHandler) : super() {
        this.kind = 0
        this.source = source
        this.operator = direction
    }

    constructor(
        initialValue: RewardedLoadTask?,
        nextFunction: (Any?) -> Any?
    ) : super() {
        this.kind = 1
        this.source = initialValue
        this.operator = nextFunction
    }

    @Suppress("unused")
    constructor(
        sequence: Sequence<Any?>,
        transform: (Any?) -> Any?
    ) : super() {
        this.kind = 3
        this.source = sequence
        this.operator = transform
    }

    constructor(
        generator: ValueGenerator<Any>?,
        comparator: Comparator<in Any?>?
    ) : super() {
        this.kind = 2
        this.source = generator
        this.operator = comparator
    }

    override fun iterator(): Iterator<Any?> {
        when (this.kind) {
            0 -> return FileWalkIterator(this)
            1 -> return GeneratorIterator(this)
            // Reads the whole source into a list and sorts it with the comparator on each
            // iterator() call, so the source must be finite and is read again each time.
            2 -> {
                val seq = this.source as Sequence<Any>
                val list = ArrayList<Any>()
                val sourceIterator = seq.iterator()

                while (sourceIterator.hasNext()) {
                    val element = sourceIterator.next()
                    list.add(element)
                }

                ListSorter.sortWith<Any>(list, this.operator as Comparator<Any>)
                return list.iterator()
            }
            else -> return SequenceIterator<Any>(this)
        }
    }
}
