/*
 * Binds a compiled RenderScript fill script to Java. Each set_ method packs a value into the
 * script global at a fixed slot and keeps a Java copy for the matching get_ method. The invoke_
 * methods pack arguments and call script functions by index. forEach_root runs the root kernel
 * from one U8_4 allocation to another of the same shape. The constructor must finish before any
 * setter or kernel call, because these read the Element fields it creates, and packer sizes for
 * allocation arguments depend on whether the process is 64-bit.
 */
package com.ixtafen.renderscript;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.Float2;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;
import android.renderscript.Short4;

import com.moloco.sdk.internal.publisher.MergedHelpers;

public class ScriptC_np_fill extends ScriptC {
    // Copies the first length bytes of the bitcode; a shorter source makes arraycopy throw.
    private static byte[] copyBitCode(byte[] source, int length) {
        byte[] bitCode = new byte[length];
        System.arraycopy(source, 0, bitCode, 0, length);
        return bitCode;
    }

    /**
     * Resource name passed to the ScriptC constructor together with the two bitcode arrays.
     */
    private static final String RESOURCE_NAME = "np_fill";

    /**
     * Slot numbers select globals inside the script. Each getFieldID_ method repeats its number as
     * a literal, so the constant and the literal must change together.
     */
    private static final int VAR_INDEX_LUT_IDX = 0;
    private int[] indexLUT;
    public synchronized void set_indexLUT(int[] v) {
        // Only the reference is stored, so later edits to the array show up in get_indexLUT but
        // reach the script only when set_indexLUT is called again.
        indexLUT = v;
        // 65536 entries at 2 bytes each gives 131072 bytes. v must hold at least 65536 entries or
        // the loop throws ArrayIndexOutOfBoundsException, and entries past that are ignored. Each
        // entry is written as an unsigned 16-bit value, so it must lie in 0..65535.
        FieldPacker fp = new FieldPacker(65536 * 2);
        for (int i = 0; i < 65536; i++) {
            fp.addU16(v[i]);
        }
        // Declares the global as an array of 65536 U16 elements, so the declared size matches the
        // packed bytes.
        int[] __outArraySize = {65536};
        setVar(VAR_INDEX_LUT_IDX, fp, u16Element, __outArraySize);
    }

    public int[] get_indexLUT() {
        return indexLUT;
    }

    public FieldID getFieldID_indexLUT() {
        return createFieldID(0, null);
    }

    private static final int VAR_FILL_TYPE_IDX = 1;
    private int fillType;
    public synchronized void set_fillType(int v) {
        // setVar runs before the cache update, so if it throws, get_fillType still returns the
        // previous value.
        setVar(VAR_FILL_TYPE_IDX, v);
        fillType = v;
    }

    public int get_fillType() {
        return fillType;
    }

    public FieldID getFieldID_fillType() {
        return createFieldID(1, null);
    }

    private static final int VAR_DIRTY_RECT_OUT_IDX = 2;
    private Allocation dirtyRectOut;
    public synchronized void set_dirtyRectOut(Allocation v) {
        setVar(VAR_DIRTY_RECT_OUT_IDX, v);
        dirtyRectOut = v;
    }

    public Allocation get_dirtyRectOut() {
        return dirtyRectOut;
    }

    public FieldID getFieldID_dirtyRectOut() {
        return createFieldID(2, null);
    }

    private static final int VAR_START_COLOR_IDX = 3;
    private Short4 startColor;
    public synchronized void set_startColor(Short4 v) {
        startColor = v;
        // One U8_4 color takes 4 bytes. startColor is cached before packing, so a failing pack or
        // setVar still leaves the new reference in get_startColor.
        FieldPacker fp = new FieldPacker(4);
        fp.addU8(v);
        int[] __outArraySize = {1};
        setVar(VAR_START_COLOR_IDX, fp, u8x4Element, __outArraySize);
    }

    public Short4 get_startColor() {
        return startColor;
    }

    public FieldID getFieldID_startColor() {
        return createFieldID(3, null);
    }

    private static final int VAR_END_COLOR_IDX = 4;
    private Short4 endColor;
    public synchronized void set_endColor(Short4 v) {
        // Same order as set_startColor: the cache is updated first, then 4 bytes are packed and
        // pushed.
        endColor = v;
        FieldPacker fp = new FieldPacker(4);
        fp.addU8(v);
        int[] __outArraySize = {1};
        setVar(VAR_END_COLOR_IDX, fp, u8x4Element, __outArraySize);
    }

    public Short4 get_endColor() {
        return endColor;
    }

    public FieldID getFieldID_endColor() {
        return createFieldID(4, null);
    }

    private static final int VAR_GRADIENT_RADIUS_IDX = 5;
    private float gradientRadius;
    public synchronized void set_gradientRadius(float v) {
        // The script receives the float as is; no range is checked here.
        setVar(VAR_GRADIENT_RADIUS_IDX, v);
        gradientRadius = v;
    }

    public float get_gradientRadius() {
        return gradientRadius;
    }

    public FieldID getFieldID_gradientRadius() {
        return createFieldID(5, null);
    }

    private static final int FOR_EACH_ROOT_IDX = 0;
    public KernelID getKernelID_root() {
        return createKernelID(FOR_EACH_ROOT_IDX, 27, null, null);
    }

    /**
     * A null LaunchOptions runs the kernel over the whole allocation.
     */
    public void forEach_root(Allocation ain, Allocation aout) {
        forEach_root(ain, aout, null);
    }

    public void forEach_root(Allocation ain, Allocation aout, LaunchOptions sc) {
        // Both element checks run before the shape check. A wrong element type is therefore
        // reported as a type mismatch even when the shapes also differ.
        if (!ain.getType().getElement().isCompatible(u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        if (!aout.getType().getElement().isCompatible(u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // Count, X, Y, Z, faces and mipmaps must all be equal, so input and output cover the same
        // cells one to one.
        if (ain.getType().getCount() != aout.getType().getCount() || ain.getType().getX() != aout.getType().getX() ||
                ain.getType().getY() != aout.getType().getY() || ain.getType().getZ() != aout.getType().getZ() ||
                ain.getType().hasFaces() != aout.getType().hasFaces() || ain.getType().hasMipmaps() != aout.getType().hasMipmaps()) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        forEach(FOR_EACH_ROOT_IDX, ain, aout, null, sc);
    }

    /**
     * Filled by the constructor. They describe global types for setVar and the U8_4 check in
     * forEach_root.
     */
    private Element u16Element;
    private Element i32Element;
    private Element allocationElement;
    private Element u8x4Element;
    private Element f32Element;
    private FieldPacker u16Packer;
    private FieldPacker i32Packer;
    private FieldPacker allocationPacker;
    private FieldPacker u8x4Packer;
    private FieldPacker f32Packer;

    /**
     * Read once at class load. It chooses the buffer sizes in invoke_setTexture and
     * invoke_setTexture2.
     */
    private static boolean sIs64Bit = android.os.Process.is64Bit();

    /**
     * Indices of the script's exported functions. The numbering is independent of the order these
     * constants are declared in.
     */
    private static final int FUNC_SET_TEXTURE_IDX = 2;
    private static final int FUNC_SET_TEXTURE2_IDX = 3;
    private static final int FUNC_SET_DIMEN_IDX = 0;
    private static final int FUNC_EXPORT_DIRTY_RECT_IDX = 1;
    private static final int FUNC_RESET_DIRTY_RECT_IDX = 4;
    private static final int FUNC_SET_POINTS_IDX = 5;

    public ScriptC_np_fill(RenderScript rs) {
        // 32-bit and 64-bit script bitcode. The sources must hold at least 6884 and 7084 bytes.
        super(rs, RESOURCE_NAME, copyBitCode(MergedHelpers.npFillBitcode32(), 6884), copyBitCode(MergedHelpers.npFillBitcode64(), 7084));
        u16Element = Element.U16(rs);
        // Only the Java copy is set here, with no setVar, so get_fillType returns 1 until
        // set_fillType is first called.
        fillType = 1;
        i32Element = Element.I32(rs);
        allocationElement = Element.ALLOCATION(rs);
        u8x4Element = Element.U8_4(rs);
        f32Element = Element.F32(rs);
    }

    public void invoke_setTexture(Allocation texture, int width, int height) {
        // On 64-bit, addObj writes 32 bytes and the two U16 values add 4, giving 36; skip(4) pads
        // to 40. On 32-bit, the sum is 4 + 2 + 2 = 8 with no padding. width and height must lie in
        // 0..65535 because they are packed as U16.
        FieldPacker fp = new FieldPacker(sIs64Bit ? 40 : 8);
        fp.addObj(texture);
        fp.addU16(width);
        fp.addU16(height);
        fp.skip(sIs64Bit ? 4 : 0);
        invoke(FUNC_SET_TEXTURE_IDX, fp);
    }

    public void invoke_setTexture2(Allocation texture) {
        // A single allocation argument takes 32 bytes on 64-bit and 4 bytes on 32-bit, the same
        // handle sizes as in invoke_setTexture.
        FieldPacker fp = new FieldPacker(sIs64Bit ? 32 : 4);
        fp.addObj(texture);
        invoke(FUNC_SET_TEXTURE2_IDX, fp);
    }

    public void invoke_setDimen(float width, float height) {
        // Two F32 values at 4 bytes each give 8 bytes, packed width first, then height.
        FieldPacker fp = new FieldPacker(8);
        fp.addF32(width);
        fp.addF32(height);
        invoke(FUNC_SET_DIMEN_IDX, fp);
    }

    public void invoke_exportDirtyRect() {
        // Takes no arguments, so no packer is built.
        invoke(FUNC_EXPORT_DIRTY_RECT_IDX);
    }

    public void invoke_resetDirtyRect() {
        invoke(FUNC_RESET_DIRTY_RECT_IDX);
    }

    public void invoke_setPoints(Float2 start, Float2 end) {
        // Each Float2 is two F32 values, 8 bytes, so start then end fill 16 bytes.
        FieldPacker fp = new FieldPacker(16);
        fp.addF32(start);
        fp.addF32(end);
        invoke(FUNC_SET_POINTS_IDX, fp);
    }
}
