/*
 * Drives one pixel-matching kernel: the three setters push single-byte colour components into
 * script slots 0 to 2, and forEach_root launches the root kernel once the input and output
 * allocations pass type and shape checks. The getters return the values cached here, 0 until set.
 */
package com.ixtafen.renderscript;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;
import android.renderscript.Type;

/**
 * Binding for the mask script: root marks, in an 8-bit alpha allocation, the pixels of an index
 * allocation whose color is (indexR, indexG, indexB). The compiled bitcode is not in the tree; the
 * arrays passed are empty and the host's RenderScript stand-in runs the kernel by name.
 */
public class ScriptC_mask extends ScriptC {
    private static final String RESOURCE_NAME = "mask";
    private static final int FOR_EACH_IDX_ROOT = 0;
    private static final int VAR_IDX_INDEX_R = 0;
    private static final int VAR_IDX_INDEX_G = 1;
    private static final int VAR_IDX_INDEX_B = 2;

    private final Element u8x4Element;
    private final Element a8Element;
    private FieldPacker u8Packer;
    private short indexR, indexG, indexB;

    public ScriptC_mask(RenderScript renderScript) {
        super(renderScript, RESOURCE_NAME, new byte[0], new byte[0]);
        u8x4Element = Element.U8_4(renderScript);
        a8Element = Element.A_8(renderScript);
    }

    /**
     * Reuses one 1-byte packer, reset on each call so it holds only the new value; synchronized
     * because all three setters share it. A short carries the unsigned byte, so 0..255 fits, e.g.
     * 200 packs as one byte.
     */
    private synchronized void setU8(int slot, short v) {
        if (u8Packer != null) {
            u8Packer.reset();
        } else {
            u8Packer = new FieldPacker(1);
        }
        u8Packer.addU8(v);
        setVar(slot, u8Packer);
    }

    /**
     * Writes to the script first, then caches; the getter reads only this cache, never the script.
     */
    public void set_indexR(short v) {
        setU8(VAR_IDX_INDEX_R, v);
        indexR = v;
    }

    public short get_indexR() {
        return indexR;
    }

    public void set_indexG(short v) {
        setU8(VAR_IDX_INDEX_G, v);
        indexG = v;
    }

    public short get_indexG() {
        return indexG;
    }

    public void set_indexB(short v) {
        setU8(VAR_IDX_INDEX_B, v);
        indexB = v;
    }

    public short get_indexB() {
        return indexB;
    }

    public void forEach_root(Allocation ain, Allocation aout) {
        forEach_root(ain, aout, null);
    }

    /**
     * Rejects a mismatch before launching: input must be U8_4 (e.g. RGBA pixels), output A_8, and
     * both must agree in count, x, y, z, faces and mipmaps, so a 100x50 input needs a 100x50
     * output. Null options launch over the full allocation.
     */
    public void forEach_root(Allocation ain, Allocation aout, LaunchOptions options) {
        if (!ain.getType().getElement().isCompatible(u8x4Element)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        if (!aout.getType().getElement().isCompatible(a8Element)) {
            throw new RSRuntimeException("Type mismatch with U8!");
        }
        Type t0 = ain.getType();
        Type t1 = aout.getType();
        if (t0.getCount() != t1.getCount() || t0.getX() != t1.getX() || t0.getY() != t1.getY()
                || t0.getZ() != t1.getZ() || t0.hasFaces() != t1.hasFaces() || t0.hasMipmaps() != t1.hasMipmaps()) {
            throw new RSRuntimeException("Dimension mismatch between parameters ain and aout!");
        }
        forEach(FOR_EACH_IDX_ROOT, ain, aout, null, options);
    }
}
