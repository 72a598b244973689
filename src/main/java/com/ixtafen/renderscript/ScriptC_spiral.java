/*
 * Binds the spiral RenderScript script to Java. Setters push input and output allocations, a U8_4
 * color, two byte-sized indices, a four-entry Int2 direction table, an Int2 position and integer
 * width and height into script globals, and keep Java copies for the getters. forEach_root runs
 * the root kernel between two U8_4 allocations of identical shape. The byte-sized setters share
 * one reusable packer, and all setters rely on Element fields created in the constructor.
 */
package com.ixtafen.renderscript;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.Int2;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;
import android.renderscript.Short4;

import activity.ActivityUtils;

public class ScriptC_spiral extends ScriptC {
    // Copies the first length bytes of the bitcode; a shorter source makes arraycopy throw.
    private static byte[] copyBitCode(byte[] source, int length) {
        byte[] bitCode = new byte[length];
        System.arraycopy(source, 0, bitCode, 0, length);
        return bitCode;
    }

    /**
     * Resource name passed to the ScriptC constructor along with the bitcode.
     */
    private static final String RESOURCE_NAME = "spiral";

    private static final int VAR_IN_IDX = 0;
    private Allocation in;
    public synchronized void set_in(Allocation v) {
        // Binds the allocation by reference. The Java copy is updated only after setVar returns.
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
        // Same pattern as set_in, writing to slot 1.
        setVar(VAR_OUT_IDX, v);
        out = v;
    }

    public Allocation get_out() {
        return out;
    }

    public FieldID getFieldID_out() {
        return createFieldID(1, null);
    }

    private static final int VAR_COLOR_IDX = 2;
    private Short4 color;
    public synchronized void set_color(Short4 v) {
        color = v;
        // A single U8_4 color packs into 4 bytes, and the reference is cached before packing.
        FieldPacker fp = new FieldPacker(4);
        fp.addU8(v);
        int[] __outArraySize = {1};
        setVar(VAR_COLOR_IDX, fp, u8x4Element, __outArraySize);
    }

    public Short4 get_color() {
        return color;
    }

    public FieldID getFieldID_color() {
        return createFieldID(2, null);
    }

    private static final int VAR_INDEX_RED_IDX = 3;
    private short indexRed;
    public synchronized void set_indexRed(short v) {
        // Creates a one-byte packer on first use and shares it with set_indexGreen. reset()
        // rewinds it so each call writes at offset 0. Both setters are synchronized on this
        // instance, so they cannot interleave on the shared packer.
        u8Packer = u8Packer != null ? u8Packer : new FieldPacker(1);
        u8Packer.reset();
        // Written as an unsigned byte, so v must lie in 0..255.
        u8Packer.addU8(v);
        setVar(VAR_INDEX_RED_IDX, u8Packer);
        indexRed = v;
    }

    public short get_indexRed() {
        return indexRed;
    }

    public FieldID getFieldID_indexRed() {
        return createFieldID(3, null);
    }

    private static final int VAR_INDEX_GREEN_IDX = 4;
    private short indexGreen;
    public synchronized void set_indexGreen(short v) {
        // Same shared packer as set_indexRed; the reset keeps the earlier red value from shifting
        // this byte.
        u8Packer = u8Packer != null ? u8Packer : new FieldPacker(1);
        u8Packer.reset();
        u8Packer.addU8(v);
        setVar(VAR_INDEX_GREEN_IDX, u8Packer);
        indexGreen = v;
    }

    public short get_indexGreen() {
        return indexGreen;
    }

    public FieldID getFieldID_indexGreen() {
        return createFieldID(4, null);
    }

    private static final int VAR_DIRECTION_IDX = 5;
    private Int2[] direction;
    public synchronized void set_direction(Int2[] v) {
        direction = v;
        // Four Int2 entries at 8 bytes each give 32 bytes. v needs at least 4 entries or the loop
        // throws, and entries past the fourth are ignored.
        FieldPacker fp = new FieldPacker(32);
        for (int i = 0; i < 4; i++) fp.addI32(v[i]);
        int[] __outArraySize = {4};
        // Declares the global as an array of 4 I32_2 elements to match the 32 packed bytes.
        setVar(VAR_DIRECTION_IDX, fp, i32x2Element, __outArraySize);
    }

    public Int2[] get_direction() {
        return direction;
    }

    public FieldID getFieldID_direction() {
        return createFieldID(5, null);
    }

    private static final int VAR_POS_IDX = 6;
    private Int2 pos;
    public synchronized void set_pos(Int2 v) {
        pos = v;
        // One Int2 is two I32 values, 8 bytes, pushed as a single I32_2 element.
        FieldPacker fp = new FieldPacker(8);
        fp.addI32(v);
        int[] __outArraySize = {1};
        setVar(VAR_POS_IDX, fp, i32x2Element, __outArraySize);
    }

    public Int2 get_pos() {
        return pos;
    }

    public FieldID getFieldID_pos() {
        return createFieldID(6, null);
    }

    private static final int VAR_WIDTH_IDX = 7;
    private int width;
    public synchronized void set_width(int v) {
        // The script receives the int unchecked. The Java copy follows only after setVar succeeds.
        setVar(VAR_WIDTH_IDX, v);
        width = v;
    }

    public int get_width() {
        return width;
    }

    public FieldID getFieldID_width() {
        return createFieldID(7, null);
    }

    private static final int VAR_HEIGHT_IDX = 8;
    private int height;
    public synchronized void set_height(int v) {
        setVar(VAR_HEIGHT_IDX, v);
        height = v;
    }

    public int get_height() {
        return height;
    }

    public FieldID getFieldID_height() {
        return createFieldID(8, null);
    }

    private static final int FOR_EACH_ROOT_IDX = 0;
    /**
     * Kernel slot 0 is the root kernel that forEach_root launches.
     */
    public KernelID getKernelID_root() {
        return createKernelID(FOR_EACH_ROOT_IDX, 27, null, null);
    }

    public void forEach_root(Allocation ain, Allocation aout) {
        forEach_root(ain, aout, null);
    }

    public void forEach_root(Allocation ain, Allocation aout, LaunchOptions sc) {
        // Rejects non-U8_4 input before output, and checks elements before shapes.
        if (!ain.getType().getElement().isCompatible(u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        if (!aout.getType().getElement().isCompatible(u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // Every listed dimension must match, or the launch is refused before reaching the script.
        if (ain.getType().getCount() != aout.getType().getCount() || ain.getType().getX() != aout.getType().getX() ||
                ain.getType().getY() != aout.getType().getY() || ain.getType().getZ() != aout.getType().getZ() ||
                ain.getType().hasFaces() != aout.getType().hasFaces() || ain.getType().hasMipmaps() != aout.getType().hasMipmaps()) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        forEach(FOR_EACH_ROOT_IDX, ain, aout, null, sc);
    }

    /**
     * Created in the constructor and used by the array-typed setters and the kernel check.
     */
    private Element i32x2Element;
    private Element u8Element;
    private Element i32Element;
    private Element allocationElement;
    private Element u8x4Element;
    private FieldPacker i32x2Packer;
    private FieldPacker u8Packer;
    private FieldPacker i32Packer;
    private FieldPacker allocationPacker;
    private FieldPacker u8x4Packer;

    public ScriptC_spiral(RenderScript rs) {
        // 32-bit and 64-bit script bitcode. The two sources must hold at least 2620 and 2744 bytes.
        super(rs, RESOURCE_NAME, copyBitCode(ActivityUtils.getBitCode32(), 2620), copyBitCode(ActivityUtils.getBitCode64(), 2744));
        // Elements must exist before any setter or forEach_root call, since both read them.
        allocationElement = Element.ALLOCATION(rs);
        u8x4Element = Element.U8_4(rs);
        // Only the Java copies are initialized: get_indexRed returns -1, get_indexGreen 0, and
        // get_width and get_height 1440, until the matching setters push values to the script.
        indexRed = -1;
        u8Element = Element.U8(rs);
        indexGreen = 0;
        i32x2Element = Element.I32_2(rs);
        width = 1440;
        i32Element = Element.I32(rs);
        height = 1440;
    }
}
