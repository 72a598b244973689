/*
 * Each constructor fills data with one shape, and each group of methods casts data back to that
 * shape. A key-to-weak-entry map serves put, get, trimMemory and removeCollected, while a
 * CharArray serves appendText, ensureCapacity, toString and recycle. An IntArray serves setEntry
 * and isBitSet, an Object array serves append, a ThreadPool serves build, a string set serves log,
 * and a ColorGroupAdapter serves the color callbacks. Calling a method on an instance built for
 * another shape throws ClassCastException. The meaning of count changes the same way: fill level,
 * bit mask, minimum log level, group position or operations since the last sweep.
 */
package image.cache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import android.util.Log
import app.brush2.ColorGroupAdapter
import app.brush2.ColorItem
import app.brush2.ColorSelectionListener
import coil.memory.MemoryCache
import collect.BannerPagerAdapter
import collect.CustomListMultimap
import collect.ListFactory
import collect.ThreadPool
import config.AdConfig2
import logging.EcLevelIndexer
import memory.ArrayIteratorSource
import memory.HistoryManager
import memory.WeakCacheEntry
import text.PoolLimits
import text.Pools
import text.TouchHandler
import java.lang.ref.WeakReference

/**
 * Holder whose behaviour depends on [kind]: a weak [Bitmap] cache, growable char and object
 * buffers, bit-flagged int entries, a filtered logger and a color selection forwarder.
 */
internal class ImageCache : TouchHandler, ColorSelectionListener, ArrayIteratorSource {

    val kind: Int
    var count: Int = 0
    var data: Any? = null

    constructor(count: Int) {
        this.kind = 0
        this.data = null
        this.count = count
    }

    /**
     * Kind 5 gets ten int slots for setEntry, and kind 8 gets the weak bitmap map. Any other kind
     * leaves data null.
     */
    constructor(kind: Int, b: Byte) {
        this.kind = kind
        when (kind) {
            5 -> {
                this.data = IntArray(10)
            }
            8 -> {
                this.data = LinkedHashMap<MemoryCache.Key, ArrayList<WeakCacheEntry>>()
            }
            else -> {
                count = 0
            }
        }
    }

    constructor(kind: Int, c: Char) {
        this.kind = kind
    }

    constructor(count: Int, data: Any?, kind: Int) {
        this.kind = kind
        this.count = count
        this.data = data
    }

    /**
     * The fixed count of 2 is handed to ListFactory when build runs.
     */
    constructor(builder: ThreadPool) {
        this.kind = 3
        this.count = 2
        this.data = builder
    }

    /**
     * Here count is this group's adapter position, which onColorChanged publishes as the selected
     * group.
     */
    constructor(adapter: ColorGroupAdapter, count: Int) {
        this.kind = 7
        this.data = adapter
        this.count = count
    }

    /**
     * Storage is created lazily with 16 slots. When full, it grows by a quarter, so 16 becomes 20
     * and then 25.
     */
    fun append(item: Any?) {
        @Suppress("UNCHECKED_CAST")
        var array = data as Array<Any?>?
        if (array == null) {
            array = arrayOfNulls<Any>(16)
            data = array
        } else if (count == array.size) {
            array = array.copyOf((count shr 2) + count)
            data = array
        }
        array[count] = item
        count++
    }

    fun build(): CustomListMultimap {
        val map = (data as ThreadPool).createMap()
        val factory = ListFactory(count)
        return CustomListMultimap(map).also {
            it.factory = factory
        }
    }

    /**
     * Each key holds a list sorted by descending size.
     */
    @Synchronized
    override fun put(
        key: MemoryCache.Key,
        bitmap: Bitmap,
        extras: Map<String, Any>,
        size: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        val cache = data as LinkedHashMap<MemoryCache.Key, ArrayList<WeakCacheEntry>>
        val bitmaps = cache.getOrPut(key) { ArrayList() }
        val identityHashCode = System.identityHashCode(bitmap)
        val newCacheValue = WeakCacheEntry(identityHashCode, WeakReference(bitmap), extras, size)

        // Insert the value into the list sorted in descending order of size.
        run {
            // The new entry goes in front of the first entry that is no larger than it. It
            // replaces that entry instead when it is the same bitmap, checked by identity hash and
            // reference. For example, sizes [300, 200, 100] plus a different 200 give [300,
            // 200new, 200, 100].
            for (i in bitmaps.indices) {
                val cacheValue = bitmaps[i]
                if (size < cacheValue.size) continue
                if (cacheValue.identityHashCode == identityHashCode && cacheValue.bitmap.get() === bitmap) {
                    bitmaps[i] = newCacheValue
                } else {
                    bitmaps.add(i, newCacheValue)
                }
                return@run
            }
            // No existing entry is as small, so the new entry goes last.
            bitmaps += newCacheValue
        }
        // The old count is compared, so the sweep runs on the eleventh put or get after the
        // previous sweep, and removeCollected resets count to 0.
        if (count++ >= CLEAN_UP_INTERVAL) {
            removeCollected()
        }
    }

    @Synchronized
    override fun get(key: MemoryCache.Key): HistoryManager? {
        @Suppress("UNCHECKED_CAST")
        val bitmaps = (data as LinkedHashMap<MemoryCache.Key, ArrayList<WeakCacheEntry>>)[key] ?: return null
        var value: HistoryManager? = null

        // Search from the largest bitmap down.
        for (i in bitmaps.indices) {
            val cacheValue = bitmaps[i]
            val bitmap = cacheValue.bitmap.get()
            // Because the list is sorted, the first referent still alive is the largest reachable
            // bitmap. It is wrapped with its extras.
            value = if (bitmap != null) HistoryManager(bitmap, cacheValue.extras) else null
            if (value != null) {
                break
            }
        }
        if (count++ >= CLEAN_UP_INTERVAL) {
            removeCollected()
        }
        return value
    }

    /**
     * Sweeps only at TRIM_MEMORY_RUNNING_LOW or a higher level, excluding TRIM_MEMORY_UI_HIDDEN.
     */
    @Synchronized
    override fun trimMemory(level: Int) {
        // Clean up collected references when memory is running low.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            removeCollected()
        }
    }


    @Synchronized
    fun increment() {
        // Counts toward the sweep threshold but never triggers the sweep itself.
        count++
    }

    /**
     * Not synchronized itself; put, get and trimMemory call it while holding the lock.
     */
    fun removeCollected() {
        count = 0
        // Clear all collected weak references.
        @Suppress("UNCHECKED_CAST")
        val iterator = (data as LinkedHashMap<MemoryCache.Key, ArrayList<WeakCacheEntry>>).values.iterator()
        while (iterator.hasNext()) {
            val bitmaps = iterator.next()

            // Remove empty lists and lists whose only bitmap was collected.
            if (bitmaps.size <= 1) {
                if (bitmaps.firstOrNull()?.bitmap?.get() == null) {
                    iterator.remove()
                }
            } else {
                var removed = 0
                for (i in bitmaps.indices) {
                    // Each removal shifts later items left, so the index is corrected by the
                    // number removed. For [dead, live, dead], removal happens at index 0 and then
                    // again at index 0 for the third item.
                    val index = i - removed
                    if (bitmaps[index].bitmap.get() == null) {
                        bitmaps.removeAt(index)
                        removed++
                    }
                }
                if (bitmaps.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }
    /**
     * Reads bit i of the mask set by setEntry; for example, after setEntry(3, v) count has bit
     * value 8.
     */
    fun isBitSet(i: Int) = count and (1 shl i) != 0
    fun ensureCapacity(minimumCapacity: Int, capacityToInsert: Int) {
        val newMinimumCapacity = minimumCapacity + capacityToInsert
        val data = this.data as CharArray
        // The check is strict, so a buffer exactly as large as needed still grows.
        if (data.size > newMinimumCapacity) return

        val doubledCapacity = minimumCapacity * 2
        // Grows to the larger of twice the current length and the length needed. With 10 used and
        // 8 more to insert, the target is max(20, 18) = 20.
        this.data = data.copyOf(if (newMinimumCapacity < doubledCapacity) doubledCapacity else newMinimumCapacity)
    }
    fun setEntry(i: Int, `val`: Int) {
        val data = this.data as IntArray
        // Indexes past the array are ignored and leave the mask unchanged.
        if (i >= data.size) return
        count = count or (1 shl i)
        data[i] = `val`
    }
    fun log(aL: Int, fL: String, msg: String) {
        // count is the minimum level index, and messages below it are dropped.
        if (EcLevelIndexer.levelIndex(aL) >= EcLevelIndexer.levelIndex(count)) {
            @Suppress("UNCHECKED_CAST")
            val contextFilter = data as HashSet<String>?
            if (contextFilter != null && EcLevelIndexer.levelIndex(aL) <= 0 && !contextFilter.contains(fL))
                return
            // Level indexes 0 to 3 map to debug, info, warn and error; any other index throws.
            when (EcLevelIndexer.levelIndex(aL)) {
                0 -> Log.d(fL, msg)
                1 -> Log.i(fL, msg)
                2 -> Log.w(fL, msg)
                3 -> Log.e(fL, msg)
                else -> throw RuntimeException("Should not reach here!")
            }
        }
    }
    /** Appends text to the internal buffer. */
    fun appendText(text:String) {
        // The local length shadows the field, and this.count is where the next character is
        // written.
        val count: Int = text.length
        if (count == 0) return
        ensureCapacity(this.count, count)

        val buffer = data as CharArray
        // Copies the whole text into the buffer starting at the current fill position.
        text.toCharArray(buffer, this.count, 0, count)
        this.count += count
    }

    override fun onReset() {
        (data as ColorGroupAdapter).listener.onReset()
    }
    override fun onColorChanged(color: ColorItem, part: Int) {
        // The selection lives in shared static fields, so it is updated before the listener runs.
        val previous = ColorGroupAdapter.selectedGroup
        ColorGroupAdapter.selectedGroup = count
        ColorGroupAdapter.selectedIndex = part

        (data as ColorGroupAdapter).apply {
            listener.onColorChanged(color, part)
            // The previously selected group is redrawn only when one existed (not -1) and it
            // differs from this group.
            if (previous != -1 && previous != ColorGroupAdapter.selectedGroup) {
                notifyItemChanged(previous)
            }
        }
    }
    override fun onSelectIndex(index: Int) {
        (data as ColorGroupAdapter).listener.onSelectIndex(index)
    }
    override fun toString(): String {
        // Kind 2 yields only the filled part of the buffer, and kind 6 prints count together with
        // data read as AdConfig2.
        return if (kind == 2) {
            String(data as CharArray, 0, count)
        } else if (kind == 6) {
            "ExistenceFilter{" +
                    "count=" +
                    this.count +
                    ", unchangedNames=" +
                    (this.data as AdConfig2?) +
                    '}'
        } else {
            super.toString()
        }
    }
    fun recycle() {
        val poolWrapper = Pools.charArrays
        val array = data as CharArray
        // The shared pool is locked while its total is read and updated.
        synchronized(poolWrapper) {
            val total = poolWrapper.totalChars
            // The array is pooled only if the pool total stays below PoolLimits.maxChars;
            // otherwise it is not kept.
            if (array.size + total < PoolLimits.maxChars) {
                poolWrapper.totalChars = total + array.size
                poolWrapper.arrays.addLast(array)
            }
        }
    }

    companion object {
        /**
         * Number of put or get calls allowed before a sweep of collected bitmaps.
         */
        private const val CLEAN_UP_INTERVAL = 10

        @JvmStatic
        fun newHashMapBuilder(): BannerPagerAdapter {
            ThreadPool.validateAndMixIn(8, "expectedKeys")
            return BannerPagerAdapter()
        }
    }

}
