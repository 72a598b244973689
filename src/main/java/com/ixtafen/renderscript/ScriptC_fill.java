/*
 * Wraps a RenderScript fill script, loading its 32-bit and 64-bit bitcode slices from BitmapUtils.
 * Three invokable functions (setDimen, setTexture, setPoints) pack their arguments into a
 * FieldPacker and run in the script as soon as they are called. Globals are set through setters
 * that send the value by slot index and cache it for the getter: three 4-byte arrays, a size, a
 * fill type, start and end colours, and a gradient radius. forEach_root runs the kernel from one
 * U8_4 allocation into another of identical shape, after checking element type and dimensions.
 */
package com.ixtafen.renderscript;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;
import android.renderscript.Short4;
import android.renderscript.Type;

import bitmap.BitmapUtils;

public class ScriptC_fill extends ScriptC {
    private static final String RESOURCE_NAME = "fill";

    public ScriptC_fill(RenderScript renderScript) {
        // Each bitcode array is a fixed-length prefix of what BitmapUtils returns. The 32-bit and
        // 64-bit lengths differ, and either source array must be at least that long.
        super(renderScript, RESOURCE_NAME, copyBitCode(BitmapUtils.getBitCode32(), 5940), copyBitCode(BitmapUtils.getBitCode64(), 6152));
        this.u8Element = Element.U8(renderScript);
        this.i32Element = Element.I32(renderScript);
        // fillType starts at 1 and gradientRadius at 0.0f only in the Java fields. No setVar runs
        // here, so these are the getter values until set_fillType or set_gradientRadius is called.
        this.fillType = 1;
        this.u8x4Element = Element.U8_4(renderScript);
        this.gradientRadius = 0.0f;
        this.f32Element = Element.F32(renderScript);
    }

    // Copies the first length bytes of the given bitcode into a new array.
    private static byte[] copyBitCode(byte[] source, int length) {
        byte[] bitCode = new byte[length];
        System.arraycopy(source, 0, bitCode, 0, length);
        // Throws if source is null or shorter than length.
        return bitCode;
    }

    private static final int FOR_EACH_IDX_ROOT = 0;

    public void forEach_root(Allocation ain, Allocation aout) {
        forEach_root(ain, aout, null);
    }

    public void forEach_root(Allocation ain, Allocation aout, LaunchOptions options) {
        // check ain
        if (!ain.getType().getElement().isCompatible(u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // check aout
        if (!aout.getType().getElement().isCompatible(u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        Type t0 = ain.getType();
        Type t1 = aout.getType();
        // The shape check compares count, X, Y, Z, faces and mipmaps. For example, 100x50 and
        // 50x100 outputs share a count of 5000 but differ in X, so they are rejected.
        if (t0.getCount() != t1.getCount() ||
                t0.getX() != t1.getX() ||
                t0.getY() != t1.getY() ||
                t0.getZ() != t1.getZ() ||
                t0.hasFaces()  != t1.hasFaces() ||
                t0.hasMipmaps() != t1.hasMipmaps()) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        // Null user data and the caller's options (null meaning the full allocation) go to the
        // root slot.
        forEach(FOR_EACH_IDX_ROOT, ain, aout, null, options);
    }


    private static final int FUNC_IDX_SET_DIMEN = 0;
    public InvokeID getInvokeID_setDimen() {
        return createInvokeID(FUNC_IDX_SET_DIMEN);
    }

    public void invoke_setDimen(float w, float h) {
        // 8 bytes fits two 4-byte floats, packed w then h in argument order.
        FieldPacker setDimen_fp = new FieldPacker(8);
        setDimen_fp.addF32(w);
        setDimen_fp.addF32(h);
        invoke(FUNC_IDX_SET_DIMEN, setDimen_fp);
    }

    private static final int FUNC_IDX_SET_TEXTURE = 1;
    /**
     * Read once when the class loads; it only selects the packer size in invoke_setTexture.
     */
    private static boolean sIs64Bit = android.os.Process.is64Bit();
    public InvokeID getInvokeID_setTexture() {
        return createInvokeID(FUNC_IDX_SET_TEXTURE);
    }

    public void invoke_setTexture( android.renderscript.Allocation sourceA,  long w,  long h) {
        // On 32-bit, 12 bytes is a 4-byte object handle plus two 4-byte U32 values. The 64-bit
        // size leaves 32 bytes for the object field before the same two U32s.
        FieldPacker setTexture_fp = new FieldPacker(sIs64Bit?40:12);
        setTexture_fp.addObj(sourceA);
        // addU32 takes a long so the full unsigned range 0..4294967295 fits; FieldPacker throws
        // for values outside it.
        setTexture_fp.addU32(w);
        setTexture_fp.addU32(h);
        invoke(FUNC_IDX_SET_TEXTURE, setTexture_fp);
    }

    private static final int FUNC_IDX_SET_POINTS = 2;
    public InvokeID getInvokeID_setPoints() {
        return createInvokeID(FUNC_IDX_SET_POINTS);
    }

    public void invoke_setPoints(android.renderscript.Float2 indexA,  android.renderscript.Float2 indexB) {
        // Each Float2 takes 8 bytes, so two of them need 16.
        FieldPacker setPoints_fp = new FieldPacker(16);
        setPoints_fp.addF32(indexA);
        setPoints_fp.addF32(indexB);
        invoke(FUNC_IDX_SET_POINTS, setPoints_fp);
    }

    private static final int VAR_IDX_INDEX_RED = 0;
    private short[] indexRed;
    private FieldPacker u8Packer;
    private Element u8Element;
    public void set_indexRed(short[] v) {
        synchronized (this) {
            // The caller's array is cached by reference before packing. If packing throws (fewer
            // than four entries, or an entry outside 0..255), get_indexRed still returns this
            // array. Later edits to the array change what the getter returns but not the script's
            // copy.
            indexRed = v;
            FieldPacker fp = new FieldPacker(4);
            // Only entries 0..3 are sent; any further entries are ignored.
            for(int i=0;i<4;i++) {
                fp.addU8(v[i]);
            }
            int[] __dimArr = new int[] {4};
            // The {4} dimension array together with u8Element describes the global as a 4-element
            // array of unsigned bytes, not a single value.
            setVar(VAR_IDX_INDEX_RED, fp, u8Element, __dimArr);
        }
    }

    public short[] get_indexRed() {
        return indexRed;
    }

    public FieldID getFieldID_indexRed() {
        return createFieldID(VAR_IDX_INDEX_RED, null);
    }

    private static final int VAR_IDX_INDEX_GREEN = 1;
    private short[] indexGreen;

    public void set_indexGreen(short[] v) {
        synchronized (this) {
            indexGreen = v;
            FieldPacker fp = new FieldPacker(4);
            for(int i=0;i<4;i++) {
                fp.addU8(v[i]);
            }
            int[] __dimArr = new int[] {4};
            setVar(VAR_IDX_INDEX_GREEN, fp, u8Element, __dimArr);
        }
    }

    public short[] get_indexGreen() {
        return indexGreen;
    }

    public FieldID getFieldID_indexGreen() {
        return createFieldID(VAR_IDX_INDEX_GREEN, null);
    }

    private static final int VAR_IDX_INDEX_BLUE = 2;
    private short[] indexBlue;

    public void set_indexBlue(short[] v) {
        synchronized (this) {
            indexBlue = v;
            FieldPacker fp = new FieldPacker(4);
            for(int i=0;i<4;i++) {
                fp.addU8(v[i]);
            }
            int[] __dimArr = new int[] {4};
            setVar(VAR_IDX_INDEX_BLUE, fp, u8Element, __dimArr);
        }
    }

    public short[] get_indexBlue() {
        return indexBlue;
    }

    public FieldID getFieldID_indexBlue() {
        return createFieldID(VAR_IDX_INDEX_BLUE, null);
    }

    private static final int VAR_IDX_INDEX_SIZE = 3;
    private int indexSize;
    private FieldPacker i32Packer;
    private Element i32Element;
    /**
     * An int is passed to setVar directly, so i32Packer is not needed for this write.
     */
    public void set_indexSize(int v) {
        synchronized (this) {
            setVar(VAR_IDX_INDEX_SIZE, v);
            indexSize = v;
        }
    }

    public int get_indexSize() {
        return indexSize;
    }

    public FieldID getFieldID_indexSize() {
        return createFieldID(VAR_IDX_INDEX_SIZE, null);
    }

    private static final int VAR_IDX_FILL_TYPE = 4;
    private int fillType;

    public void set_fillType(int v) {
        synchronized (this) {
            setVar(VAR_IDX_FILL_TYPE, v);
            fillType = v;
        }
    }

    public int get_fillType() {
        return fillType;
    }

    public FieldID getFieldID_fillType() {
        return createFieldID(VAR_IDX_FILL_TYPE, null);
    }

    private static final int VAR_IDX_START_COLOR = 5;
    private Short4 startColor;
    private FieldPacker u8x4Packer;
    private Element u8x4Element;
    public void set_startColor(Short4 v) {
        synchronized (this) {
            startColor = v;
            FieldPacker fp = new FieldPacker(4);
            // The four Short4 components x, y, z, w are each packed as one unsigned byte, filling
            // the 4-byte packer.
            fp.addU8(v);
            // A dimension of {1} with u8x4Element describes a single 4-channel value, while the
            // byte arrays above use {4} with u8Element.
            int[] __dimArr = new int[] {1};
            setVar(VAR_IDX_START_COLOR, fp, u8x4Element, __dimArr);
        }
    }

    public Short4 get_startColor() {
        return startColor;
    }

    public FieldID getFieldID_startColor() {
        return createFieldID(VAR_IDX_START_COLOR, null);
    }

    private static final int VAR_IDX_END_COLOR = 6;
    private Short4 endColor;
    public void set_endColor(Short4 v) {
        synchronized (this) {
            // Same packing as startColor but at slot 6; the Short4 reference is cached before
            // packing.
            endColor = v;
            FieldPacker fp = new FieldPacker(4);
            fp.addU8(v);
            int[] __dimArr = new int[] {1};
            setVar(VAR_IDX_END_COLOR, fp, u8x4Element, __dimArr);
        }
    }

    public Short4 get_endColor() {
        return endColor;
    }

    public FieldID getFieldID_endColor() {
        return createFieldID(VAR_IDX_END_COLOR, null);
    }

    private static final int VAR_IDX_GRADIENT_RADIUS = 7;
    private float gradientRadius;
    private Element f32Element;
    private FieldPacker f32Packer;
    public void set_gradientRadius(float v) {
        synchronized (this) {
            // A float also goes straight to setVar without a packer.
            setVar(VAR_IDX_GRADIENT_RADIUS, v);
            gradientRadius = v;
        }
    }

    public float get_gradientRadius() {
        return gradientRadius;
    }

    public FieldID getFieldID_gradientRadius() {
        return createFieldID(VAR_IDX_GRADIENT_RADIUS, null);
    }

    private static final int ENTRY_IDX_ROOT = 0;
    public KernelID getKernelID_root() {
        // Handle for the root kernel at slot 0, for APIs that take a KernelID instead of a direct
        // forEach_root call.
        return createKernelID(ENTRY_IDX_ROOT, 27, null, null);
    }
}
