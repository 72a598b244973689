/*
 * Replaces the native methods of Fresco's NativeMemoryChunk so chunks work on the JVM: each
 * allocation is a Java byte array stored under a made-up address in one static sorted map. Every
 * copy and read finds the block holding an address with floorEntry and uses the distance from the
 * block's start as the array index. All methods are synchronized on the class, so they share the
 * map and address counter one call at a time.
 */
package start;

import java.util.Map;
import java.util.TreeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the host's part of Fresco's native memory chunk (libimagepipeline.so, built for
 * Android only): the chunk's memory is a Java array, found by the address handed out for it.
 */
@Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk")
public class ShadowNativeMemoryChunk {

    /**
     * Keyed by block start address; sorted order is what lets floorEntry find the block that
     * contains an interior address.
     */
    private static final TreeMap<Long, byte[]> MEMORY = new TreeMap<>();
    private static long next = 1L << 20;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = next;
        // Leaves a 4096-byte gap after each block, so addresses never overlap: allocating 100
        // bytes at 1048576 moves next to 1052772.
        next += size + 4096;
        MEMORY.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        MEMORY.remove(address);
    }

    @Implementation
    protected static synchronized void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        Map.Entry<Long, byte[]> block = MEMORY.floorEntry(address);
        // The index inside the array is the offset from the block start: an address 10 past the
        // key reads from index 10.
        System.arraycopy(block.getValue(), (int) (address - block.getKey()), array, offset, count);
    }

    @Implementation
    protected static synchronized void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        Map.Entry<Long, byte[]> block = MEMORY.floorEntry(address);
        System.arraycopy(array, offset, block.getValue(), (int) (address - block.getKey()), count);
    }

    @Implementation
    protected static synchronized void nativeMemcpy(long to, long from, int count) {
        // Copies through a temporary array so that overlapping source and target ranges in one
        // block still give the source's original bytes.
        byte[] bytes = new byte[count];
        nativeCopyToByteArray(from, bytes, 0, count);
        nativeCopyFromByteArray(to, bytes, 0, count);
    }

    @Implementation
    protected static synchronized byte nativeReadByte(long address) {
        Map.Entry<Long, byte[]> block = MEMORY.floorEntry(address);
        return block.getValue()[(int) (address - block.getKey())];
    }
}
