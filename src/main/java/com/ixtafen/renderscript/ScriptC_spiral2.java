/*
 * Binds the spiral2 RenderScript script to Java. Setters push input and output allocations, an
 * Int2 position and integer width, height, kernel and origin values into script globals, keeping
 * Java copies for the getters. forEach_root validates two U8_4 allocations of identical shape and
 * then runs the root kernel. The constructor creates the Element objects that set_pos and
 * forEach_root need, and sets initial Java-side values.
 */
package com.ixtafen.renderscript;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.Int2;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

import firebase.timestamp.BitmapUtils;

public class ScriptC_spiral2 extends ScriptC {
    // Copies the first length bytes of the bitcode; a shorter source makes arraycopy throw.
    private static byte[] copyBitCode(byte[] source, int length) {
        byte[] bitCode = new byte[length];
        System.arraycopy(source, 0, bitCode, 0, length);
        return bitCode;
    }

    /**
     * Resource name handed to ScriptC along with the bitcode.
     */
    private static final String RESOURCE_NAME = "spiral2";

    private static final int VAR_IN_IDX = 0;
    private Allocation in;
    public synchronized void set_in(Allocation v) {
        // The allocation is bound by reference. The Java copy follows setVar, so a failing bind
        // keeps the old value.
        setVar(VAR_IN_IDX, v);
        in = v;
    }

    public Allocation get_in() {
        return in;
    }

    public FieldID getFieldID_in() {
        return createFieldID(0, null);
    }

    private static final int VAR_OUT_IDX = 1;
    private Allocation out;
    public synchronized void set_out(Allocation v) {
        setVar(VAR_OUT_IDX, v);
        out = v;
    }

    public Allocation get_out() {
        return out;
    }

    public FieldID getFieldID_out() {
        return createFieldID(1, null);
    }

    private static final int VAR_POS_IDX = 2;
    private Int2 pos;
    public synchronized void set_pos(Int2 v) {
        // Cached before packing. One Int2 takes 8 bytes and is sent as a single I32_2 element.
        pos = v;
        FieldPacker fp = new FieldPacker(8);
        fp.addI32(v);
        int[] __outArraySize = {1};
        setVar(VAR_POS_IDX, fp, i32x2Element, __outArraySize);
    }

    public Int2 get_pos() {
        return pos;
    }

    public FieldID getFieldID_pos() {
        return createFieldID(2, null);
    }

    private static final int VAR_WIDTH_IDX = 3;
    private int width;
    public synchronized void set_width(int v) {
        // Integer globals such as this one go straight to setVar without a packer and are cached
        // after it returns.
        setVar(VAR_WIDTH_IDX, v);
        width = v;
    }

    public int get_width() {
        return width;
    }

    public FieldID getFieldID_width() {
        return createFieldID(3, null);
    }

    private static final int VAR_HEIGHT_IDX = 4;
    private int height;
    public synchronized void set_height(int v) {
        setVar(VAR_HEIGHT_IDX, v);
        height = v;
    }

    public int get_height() {
        return height;
    }

    public FieldID getFieldID_height() {
        return createFieldID(4, null);
    }

    private static final int VAR_KERNEL_IDX = 5;
    private int kernel;
    public synchronized void set_kernel(int v) {
        // Passed to the script unchecked. The constructor caches 5 here without pushing it.
        setVar(VAR_KERNEL_IDX, v);
        kernel = v;
    }

    public int get_kernel() {
        return kernel;
    }

    public FieldID getFieldID_kernel() {
        return createFieldID(5, null);
    }

    private static final int VAR_ORIGIN_X_IDX = 6;
    private int originX;
    public synchronized void set_originX(int v) {
        // originX and originY are pushed separately, so the script can briefly see a new X with
        // the old Y between the two calls.
        setVar(VAR_ORIGIN_X_IDX, v);
        originX = v;
    }

    public int get_originX() {
        return originX;
    }

    public FieldID getFieldID_originX() {
        return createFieldID(6, null);
    }

    private static final int VAR_ORIGIN_Y_IDX = 7;
    private int originY;
    public synchronized void set_originY(int v) {
        setVar(VAR_ORIGIN_Y_IDX, v);
        originY = v;
    }

    public int get_originY() {
        return originY;
    }

    public FieldID getFieldID_originY() {
        return createFieldID(7, null);
    }

    private static final int FOR_EACH_ROOT_IDX = 0;
    public KernelID getKernelID_root() {
        // Kernel slot 0, the root kernel launched by forEach_root.
        return createKernelID(FOR_EACH_ROOT_IDX, 27, null, null);
    }

    public void forEach_root(Allocation ain, Allocation aout) {
        forEach_root(ain, aout, null);
    }

    public void forEach_root(Allocation ain, Allocation aout, LaunchOptions sc) {
        // Element checks come first, so a wrong element type is reported before any shape
        // mismatch.
        if (!ain.getType().getElement().isCompatible(u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        if (!aout.getType().getElement().isCompatible(u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // All six shape properties must match, or the launch is refused with an
        // RSRuntimeException.
        if (ain.getType().getCount() != aout.getType().getCount() || ain.getType().getX() != aout.getType().getX() ||
                ain.getType().getY() != aout.getType().getY() || ain.getType().getZ() != aout.getType().getZ() ||
                ain.getType().hasFaces() != aout.getType().hasFaces() || ain.getType().hasMipmaps() != aout.getType().hasMipmaps()) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        forEach(FOR_EACH_ROOT_IDX, ain, aout, null, sc);
    }

    /**
     * Created in the constructor. i32x2Element serves set_pos, and u8x4Element serves the kernel
     * check.
     */
    private Element i32x2Element;
    private Element i32Element;
    private Element allocationElement;
    private Element u8x4Element;
    private FieldPacker i32x2Packer;
    private FieldPacker i32Packer;
    private FieldPacker allocationPacker;

    public ScriptC_spiral2(RenderScript rs) {
        // 32-bit and 64-bit script bitcode. The sources must hold at least 2236 and 2352 bytes.
        super(rs, RESOURCE_NAME, copyBitCode(BitmapUtils.getBitCode32(), 2236), copyBitCode(BitmapUtils.getBitCode64(), 2352));
        // Elements must exist before set_pos or forEach_root is called, since both read them.
        allocationElement = Element.ALLOCATION(rs);
        i32x2Element = Element.I32_2(rs);
        // Only the Java copies are set: width and height 1024, kernel 5, and origin 2, 2. The
        // getters return these until the setters push real values to the script.
        width = 1024;
        i32Element = Element.I32(rs);
        height = 1024;
        kernel = 5;
        originX = 2;
        originY = 2;
        u8x4Element = Element.U8_4(rs);
    }

}
