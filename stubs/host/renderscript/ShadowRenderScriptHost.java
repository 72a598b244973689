// Stands in for the RenderScript runtime: its driver and the app's compiled kernels (the bitcode
// holders are empty) have no host build. This Robolectric shadow of android.renderscript.RenderScript
// answers the native calls that Allocation, Element, Type, Script and ScriptC make: it keeps each
// object in a table, holds allocation memory in Java (an allocation made from a bitmap reads and
// writes that bitmap, as the shared memory does), keeps the scripts' globals, and runs each kernel
// in Java (RsKernels) by the script's resource name. Registered by RenderScriptShadowProvider.
package host.renderscript;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Element;
import android.renderscript.RenderScript;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Answers each native call at once on the calling thread, whereas the real runtime queues kernel
 * launches and runs them asynchronously. Objects of every context share one static table keyed by
 * a counter.
 */
@Implements(value = RenderScript.class, isInAndroidSdk = false)
public class ShadowRenderScriptHost {
    static final Map<Long, Object> objects = new ConcurrentHashMap<>();
    static final AtomicLong nextId = new AtomicLong(1);

    static final class Elem {
        int bytes;
    }

    static final class Typ {
        Elem element;
        int x, y, z;
    }

    /** Allocation memory, little-endian, one cell of element.bytes per x,y. */
    static final class Alloc {
        Typ type;
        byte[] data;
        Bitmap backing;

        int width() { return type.x; }
        int height() { return Math.max(1, type.y); }
        int count() { return type.x * Math.max(1, type.y) * Math.max(1, type.z); }

        /** The memory, read again from the bitmap it shares. */
        byte[] read() {
            if (backing != null && !backing.isRecycled()) fromBitmap(backing, 0, 0);
            return data;
        }

        /** Writes the memory through to the bitmap it shares. */
        void commit() {
            if (backing != null && !backing.isRecycled() && backing.isMutable()) toBitmap(backing);
        }

        void fromBitmap(Bitmap b, int xoff, int yoff) {
            int w = Math.min(b.getWidth(), width() - xoff), h = Math.min(b.getHeight(), height() - yoff);
            if (w <= 0 || h <= 0) return;
            int[] px = new int[w * h];
            b.getPixels(px, 0, w, 0, 0, w, h);
            int eb = type.element.bytes;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int c = px[y * w + x];
                    int o = ((y + yoff) * width() + x + xoff) * eb;
                    if (eb >= 4) {
                        data[o] = (byte) (c >> 16);
                        data[o + 1] = (byte) (c >> 8);
                        data[o + 2] = (byte) c;
                        data[o + 3] = (byte) (c >>> 24);
                    } else {
                        data[o] = (byte) (c >>> 24);
                    }
                }
            }
        }

        void toBitmap(Bitmap b) {
            int w = Math.min(b.getWidth(), width()), h = Math.min(b.getHeight(), height());
            int[] px = new int[w * h];
            int eb = type.element.bytes;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int o = (y * width() + x) * eb;
                    px[y * w + x] = eb >= 4
                            ? ((data[o + 3] & 0xff) << 24) | ((data[o] & 0xff) << 16) | ((data[o + 1] & 0xff) << 8) | (data[o + 2] & 0xff)
                            : (data[o] & 0xff) << 24;
                }
            }
            b.setPixels(px, 0, w, 0, 0, w, h);
        }

        /** The cell at index i of a 4-byte RGBA allocation, as an ARGB int. */
        int argb(int i) {
            int o = i * 4;
            return ((data[o + 3] & 0xff) << 24) | ((data[o] & 0xff) << 16) | ((data[o + 1] & 0xff) << 8) | (data[o + 2] & 0xff);
        }

        void putArgb(int i, int c) {
            int o = i * 4;
            data[o] = (byte) (c >> 16);
            data[o + 1] = (byte) (c >> 8);
            data[o + 2] = (byte) c;
            data[o + 3] = (byte) (c >>> 24);
        }

        void putInts(int... values) {
            ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < values.length && bb.remaining() >= 4; i++) bb.putInt(values[i]);
        }
    }

    /** A script's globals, by slot: Integer, Long, Float, Double, byte[] or Ref. */
    static final class Script {
        final String name;
        final Map<Integer, Object> vars = new HashMap<>();
        final Map<String, Object> state = new HashMap<>();

        Script(String name) {
            this.name = name;
        }

        int i(int slot) {
            Object v = vars.get(slot);
            if (v instanceof Number) return ((Number) v).intValue();
            if (v instanceof byte[] && ((byte[]) v).length > 0) return le((byte[]) v).getInt(0);
            return 0;
        }

        float f(int slot) {
            Object v = vars.get(slot);
            return v instanceof Number ? ((Number) v).floatValue() : 0f;
        }

        byte[] bytes(int slot) {
            Object v = vars.get(slot);
            return v instanceof byte[] ? (byte[]) v : new byte[0];
        }

        /** An unsigned byte global (uchar), or element k of a uchar array. */
        int u8(int slot, int k) {
            byte[] b = bytes(slot);
            return k < b.length ? b[k] & 0xff : 0;
        }

        /** A uchar4 global as an ARGB int (x=r, y=g, z=b, w=a). */
        int color(int slot) {
            byte[] b = bytes(slot);
            if (b.length < 4) return 0;
            return ((b[3] & 0xff) << 24) | ((b[0] & 0xff) << 16) | ((b[1] & 0xff) << 8) | (b[2] & 0xff);
        }

        Alloc alloc(int slot) {
            Object v = vars.get(slot);
            return v instanceof Ref ? (Alloc) objects.get(((Ref) v).id) : null;
        }
    }

    static final class Ref {
        final long id;

        Ref(long id) {
            this.id = id;
        }
    }

    static ByteBuffer le(byte[] b) {
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The allocation an object argument of an invoke carries, at byte offset off. */
    static Alloc objectAt(byte[] params, int off) {
        long id = pointerSize() == 8 ? le(params).getLong(off) : le(params).getInt(off);
        return (Alloc) objects.get(id);
    }

    /** The bytes an object argument takes in a packed argument list. */
    static int pointerSize() {
        Integer size = ReflectionHelpers.getStaticField(RenderScript.class, "sPointerSize");
        return size != null && size == 8 ? 32 : 4;
    }

    static long put(Object o) {
        long id = nextId.getAndIncrement();
        objects.put(id, o);
        return id;
    }

    @Implementation
    protected static RenderScript internalCreate(Context ctx, int sdkVersion, RenderScript.ContextType ct, int flags) {
        RenderScript rs = ReflectionHelpers.callConstructor(RenderScript.class, ClassParameter.from(Context.class, ctx));
        // The app process sets the scripts' cache folder when it binds the application; do it here.
        Class<?> cacheDir = ReflectionHelpers.loadClass(RenderScript.class.getClassLoader(), "android.renderscript.RenderScriptCacheDir");
        if (ReflectionHelpers.getStaticField(cacheDir, "mCacheDir") == null) {
            ReflectionHelpers.callStaticMethod(cacheDir, "setupDiskCache", ClassParameter.from(java.io.File.class, ctx.getCacheDir()));
        }
        ReflectionHelpers.setField(rs, "mContext", 1L);
        ReflectionHelpers.setField(rs, "mContextType", ct);
        Class<?> messageThread = ReflectionHelpers.loadClass(RenderScript.class.getClassLoader(), "android.renderscript.RenderScript$MessageThread");
        // The message thread is made but never started: no driver sends messages here.
        ReflectionHelpers.setField(rs, "mMessageThread", ReflectionHelpers.callConstructor(messageThread, ClassParameter.from(RenderScript.class, rs)));
        return rs;
    }

    /**
     * Does nothing, unlike the real destroy, which tears down the native context and its message
     * thread; objects made through it stay in the table.
     */
    @Implementation
    protected void destroy() {
    }

    /**
     * Returns at once, where the real finish blocks until queued work ends; here every kernel and
     * copy has already finished when its call returns.
     */
    @Implementation
    protected void finish() {
    }

    @Implementation
    protected void nContextFinish() {
    }

    @Implementation
    protected void nObjDestroy(long id) {
        objects.remove(id);
    }

    @Implementation
    protected long nElementCreate(long type, int kind, boolean norm, int vecSize) {
        int size = 1;
        for (Element.DataType dt : Element.DataType.values()) {
            if ((int) ReflectionHelpers.getField(dt, "mID") == (int) type) {
                size = ReflectionHelpers.getField(dt, "mSize");
            }
        }
        Elem e = new Elem();
        e.bytes = size * (vecSize == 3 ? 4 : vecSize);
        return put(e);
    }

    @Implementation
    protected long nTypeCreate(long eid, int x, int y, int z, boolean mips, boolean faces, int yuv) {
        Typ t = new Typ();
        t.element = (Elem) objects.get(eid);
        t.x = x;
        t.y = y;
        t.z = z;
        return put(t);
    }

    static Alloc newAlloc(long typeId) {
        Alloc a = new Alloc();
        a.type = (Typ) objects.get(typeId);
        a.data = new byte[a.count() * a.type.element.bytes];
        return a;
    }

    @Implementation
    protected long nAllocationCreateTyped(long type, int mip, int usage, long pointer) {
        return put(newAlloc(type));
    }

    @Implementation
    protected long nAllocationCreateFromBitmap(long type, int mip, Bitmap bmp, int usage) {
        Alloc a = newAlloc(type);
        a.fromBitmap(bmp, 0, 0);
        return put(a);
    }

    @Implementation
    protected long nAllocationCreateBitmapBackedAllocation(long type, int mip, Bitmap bmp, int usage) {
        Alloc a = newAlloc(type);
        a.backing = bmp;
        a.fromBitmap(bmp, 0, 0);
        return put(a);
    }

    @Implementation
    protected long nAllocationGetType(long id) {
        Alloc a = (Alloc) objects.get(id);
        for (Map.Entry<Long, Object> e : objects.entrySet()) {
            if (e.getValue() == a.type) return e.getKey();
        }
        return 0;
    }

    /**
     * Does nothing, unlike the real sync, which copies between the allocation's memory spaces; a
     * bitmap-backed allocation here rereads its bitmap in read() and writes it back in commit()
     * instead.
     */
    @Implementation
    protected void nAllocationSyncAll(long id, int src) {
    }

    @Implementation
    protected void nAllocationCopyToBitmap(long id, Bitmap b) {
        Alloc a = (Alloc) objects.get(id);
        a.read();
        a.toBitmap(b);
    }

    @Implementation
    protected void nAllocationCopyFromBitmap(long id, Bitmap b) {
        Alloc a = (Alloc) objects.get(id);
        a.fromBitmap(b, 0, 0);
        a.commit();
    }

    /**
     * The mip and face arguments are ignored, so the bitmap always lands in the base level, where
     * the real call writes the given level and face.
     */
    @Implementation
    protected void nAllocationData2D(long id, int xoff, int yoff, int mip, int face, Bitmap b) {
        Alloc a = (Alloc) objects.get(id);
        a.read();
        a.fromBitmap(b, xoff, yoff);
        a.commit();
    }

    static byte[] toBytes(Object d, int sizeBytes) {
        ByteBuffer bb = ByteBuffer.allocate(sizeBytes).order(ByteOrder.LITTLE_ENDIAN);
        if (d instanceof byte[]) bb.put((byte[]) d, 0, Math.min(sizeBytes, ((byte[]) d).length));
        else if (d instanceof short[]) for (short v : (short[]) d) { if (bb.remaining() < 2) break; bb.putShort(v); }
        else if (d instanceof int[]) for (int v : (int[]) d) { if (bb.remaining() < 4) break; bb.putInt(v); }
        else if (d instanceof long[]) for (long v : (long[]) d) { if (bb.remaining() < 8) break; bb.putLong(v); }
        else if (d instanceof float[]) for (float v : (float[]) d) { if (bb.remaining() < 4) break; bb.putFloat(v); }
        else if (d instanceof double[]) for (double v : (double[]) d) { if (bb.remaining() < 8) break; bb.putDouble(v); }
        return bb.array();
    }

    static void fromBytes(byte[] src, Object d) {
        ByteBuffer bb = le(src);
        if (d instanceof byte[]) System.arraycopy(src, 0, d, 0, Math.min(src.length, ((byte[]) d).length));
        else if (d instanceof short[]) { short[] a = (short[]) d; for (int i = 0; i < a.length && bb.remaining() >= 2; i++) a[i] = bb.getShort(); }
        else if (d instanceof int[]) { int[] a = (int[]) d; for (int i = 0; i < a.length && bb.remaining() >= 4; i++) a[i] = bb.getInt(); }
        else if (d instanceof long[]) { long[] a = (long[]) d; for (int i = 0; i < a.length && bb.remaining() >= 8; i++) a[i] = bb.getLong(); }
        else if (d instanceof float[]) { float[] a = (float[]) d; for (int i = 0; i < a.length && bb.remaining() >= 4; i++) a[i] = bb.getFloat(); }
        else if (d instanceof double[]) { double[] a = (double[]) d; for (int i = 0; i < a.length && bb.remaining() >= 8; i++) a[i] = bb.getDouble(); }
    }

    @Implementation
    protected void nAllocationData1D(long id, int off, int mip, int count, Object d, int sizeBytes, Element.DataType dt, int mSize, boolean usePadding) {
        Alloc a = (Alloc) objects.get(id);
        a.read();
        byte[] src = toBytes(d, sizeBytes);
        int o = off * a.type.element.bytes;
        System.arraycopy(src, 0, a.data, o, Math.min(src.length, a.data.length - o));
        a.commit();
    }

    @Implementation
    protected void nAllocationData2D(long id, int xoff, int yoff, int mip, int face, int w, int h, Object d, int sizeBytes, Element.DataType dt, int mSize, boolean usePadding) {
        Alloc a = (Alloc) objects.get(id);
        a.read();
        byte[] src = toBytes(d, sizeBytes);
        int row = w * a.type.element.bytes;
        for (int y = 0; y < h; y++) {
            System.arraycopy(src, y * row, a.data, ((yoff + y) * a.width() + xoff) * a.type.element.bytes, row);
        }
        a.commit();
    }

    @Implementation
    protected void nAllocationData2D(long dstAlloc, int dstXoff, int dstYoff, int dstMip, int dstFace, int width, int height,
                                     long srcAlloc, int srcXoff, int srcYoff, int srcMip, int srcFace) {
        Alloc dst = (Alloc) objects.get(dstAlloc), src = (Alloc) objects.get(srcAlloc);
        src.read();
        dst.read();
        int eb = dst.type.element.bytes;
        for (int y = 0; y < height; y++) {
            System.arraycopy(src.data, ((srcYoff + y) * src.width() + srcXoff) * eb, dst.data, ((dstYoff + y) * dst.width() + dstXoff) * eb, width * eb);
        }
        dst.commit();
    }

    @Implementation
    protected void nAllocationRead(long id, Object d, Element.DataType dt, int mSize, boolean usePadding) {
        fromBytes(((Alloc) objects.get(id)).read(), d);
    }

    @Implementation
    protected void nAllocationRead1D(long id, int off, int mip, int count, Object d, int sizeBytes, Element.DataType dt, int mSize, boolean usePadding) {
        Alloc a = (Alloc) objects.get(id);
        byte[] part = new byte[sizeBytes];
        System.arraycopy(a.read(), off * a.type.element.bytes, part, 0, Math.min(sizeBytes, a.data.length - off * a.type.element.bytes));
        fromBytes(part, d);
    }

    @Implementation
    protected void nAllocationRead2D(long id, int xoff, int yoff, int mip, int face, int w, int h, Object d, int sizeBytes, Element.DataType dt, int mSize, boolean usePadding) {
        Alloc a = (Alloc) objects.get(id);
        a.read();
        int row = w * a.type.element.bytes;
        byte[] part = new byte[row * h];
        for (int y = 0; y < h; y++) {
            System.arraycopy(a.data, ((yoff + y) * a.width() + xoff) * a.type.element.bytes, part, y * row, row);
        }
        fromBytes(part, d);
    }

    /**
     * The bitcode is ignored and only the resource name kept, by which RsKernels picks a Java
     * routine; the real runtime loads and runs the compiled script.
     */
    @Implementation
    protected long nScriptCCreate(String resName, String cacheDir, byte[] script, int length) {
        return put(new Script(resName));
    }

    /**
     * The real call makes a built-in intrinsic kernel; here it is only a Script named intrinsic
     * plus the id, which no RsKernels case matches, so running it changes nothing.
     */
    @Implementation
    protected long nScriptIntrinsicCreate(int id, long eid) {
        return put(new Script("intrinsic" + id));
    }

    private static Script script(long id) {
        return (Script) objects.get(id);
    }

    @Implementation
    protected void nScriptSetVarI(long id, int slot, int val) {
        script(id).vars.put(slot, val);
    }

    @Implementation
    protected void nScriptSetVarJ(long id, int slot, long val) {
        script(id).vars.put(slot, val);
    }

    @Implementation
    protected void nScriptSetVarF(long id, int slot, float val) {
        script(id).vars.put(slot, val);
    }

    @Implementation
    protected void nScriptSetVarD(long id, int slot, double val) {
        script(id).vars.put(slot, val);
    }

    @Implementation
    protected void nScriptSetVarV(long id, int slot, byte[] val) {
        script(id).vars.put(slot, val.clone());
    }

    @Implementation
    protected void nScriptSetVarVE(long id, int slot, byte[] val, long e, int[] dims) {
        Script s = script(id);
        s.vars.put(slot, val.clone());
        s.state.remove("decoded" + slot);
    }

    @Implementation
    protected void nScriptSetVarObj(long id, int slot, long val) {
        script(id).vars.put(slot, new Ref(val));
    }

    @Implementation
    protected void nScriptBindAllocation(long script, long alloc, int slot) {
        script(script).vars.put(slot, new Ref(alloc));
    }

    /**
     * Returns the last value set from Java; a count or other result a kernel computes lives in the
     * Script's state map instead, whereas the real call reads the global as the script left it.
     */
    @Implementation
    protected int nScriptGetVarI(long id, int slot) {
        return script(id).i(slot);
    }

    @Implementation
    protected float nScriptGetVarF(long id, int slot) {
        return script(id).f(slot);
    }

    @Implementation
    protected void nScriptInvoke(long id, int slot) {
        RsKernels.invoke(script(id), slot, new byte[0]);
    }

    @Implementation
    protected void nScriptInvokeV(long id, int slot, byte[] params) {
        RsKernels.invoke(script(id), slot, params);
    }

    /**
     * Parameters and limits are ignored and only the first input is used, so the kernel always
     * covers whole allocations, unlike the real launch, which honours the limits' start and end.
     */
    @Implementation
    protected void nScriptForEach(long id, int slot, long[] ains, long aout, byte[] params, int[] limits) {
        Alloc in = ains == null || ains.length == 0 ? null : (Alloc) objects.get(ains[0]);
        Alloc out = aout == 0 ? null : (Alloc) objects.get(aout);
        if (in != null) in.read();
        if (out != null) out.read();
        RsKernels.forEach(script(id), slot, in, out);
        if (out != null) out.commit();
    }

}
