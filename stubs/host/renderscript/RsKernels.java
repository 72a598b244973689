// Stands in for the app's compiled RenderScript kernels (their bitcode is not in the tree): each
// kernel's work done in Java, by script resource name, with the globals each ScriptC_* class sets
// (slots as numbered there). Written from the callers: np_fill (color by number), fill (bucket and
// gradient fill of TintView/PaintBoard), clearExceedRange (clip a brush stamp to its region),
// mask (one region of an index map as alpha), threshold and adaptive (photo to line art), findBounds, whiteTest, spiral (fill line pixels with
// the nearest region's colour). Used by ShadowRenderScriptHost.
package host.renderscript;

import host.renderscript.ShadowRenderScriptHost.Alloc;
import host.renderscript.ShadowRenderScriptHost.Script;

final class RsKernels {
    private RsKernels() {
    }

    static void invoke(Script s, int slot, byte[] p) {
        switch (s.name) {
            case "np_fill":
                // 0 setDimen, 1 exportDirtyRect, 2 setTexture(alloc, w, h), 3 setTexture2(alloc), 4 resetDirtyRect, 5 setPoints
                if (slot == 2) s.state.put("texture", ShadowRenderScriptHost.objectAt(p, 0));
                else if (slot == 3) s.state.put("texture2", ShadowRenderScriptHost.objectAt(p, 0));
                else if (slot == 5) points(s, p);
                else if (slot == 4) resetRect(s);
                else if (slot == 1) exportRect(s, s.alloc(2));
                break;
            case "fill":
                // 0 setDimen, 1 setTexture(alloc, w, h), 2 setPoints
                if (slot == 1) s.state.put("texture", ShadowRenderScriptHost.objectAt(p, 0));
                else if (slot == 2) points(s, p);
                break;
            case "threshold":
                // 0 c, 1 prepare, 2 exportBlackCount, 3 exportBlackCountSend
                if (slot == 1) s.state.put("count", 0);
                else if (slot == 2 || slot == 3) put(s.alloc(2), count(s));
                break;
            case "findbounds":
                // 0 exportDirtyRect, 1 exportDirtyRectSend, 2 resetDirtyRect
                if (slot == 2) resetRect(s);
                else exportRect(s, s.alloc(3));
                break;
            case "whitetest":
                // 0 exportCount, 1 exportCountSend
                put(s.alloc(1), count(s));
                break;
            default:
                break;
        }
    }

    static void forEach(Script s, int slot, Alloc in, Alloc out) {
        switch (s.name) {
            case "np_fill":
                npFill(s, in, out);
                break;
            case "fill":
                fill(s, in, out);
                break;
            case "clearexceedrange":
                clearExceedRange(s, in, out);
                break;
            case "mask":
                mask(s, in, out);
                break;
            case "threshold":
                if (slot == 0) threshold(s, in, out);
                else put(out, count(s));
                break;
            case "adaptive":
            case "adaptive2":
                adaptive(s, out);
                break;
            case "findbounds":
                if (slot == 0) findBounds(s, in);
                else exportRect(s, out);
                break;
            case "whitetest":
                if (slot == 0) whiteCount(s, in);
                else put(out, count(s));
                break;
            case "spiral":
            case "spiral2":
                spiral(in, out);
                break;
            default:
                break;
        }
    }

    private static int count(Script s) {
        Object c = s.state.get("count");
        return c == null ? 0 : (Integer) c;
    }

    private static void put(Alloc a, int value) {
        if (a != null) {
            a.read();
            a.putInts(value);
            a.commit();
        }
    }

    private static void points(Script s, byte[] p) {
        java.nio.ByteBuffer b = ShadowRenderScriptHost.le(p);
        s.state.put("points", new float[]{b.getFloat(0), b.getFloat(4), b.getFloat(8), b.getFloat(12)});
    }

    private static void resetRect(Script s) {
        s.state.put("rect", new int[]{Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1});
    }

    private static int[] rect(Script s) {
        if (!s.state.containsKey("rect")) resetRect(s);
        return (int[]) s.state.get("rect");
    }

    private static void grow(Script s, int x, int y) {
        int[] r = rect(s);
        r[0] = Math.min(r[0], x);
        r[1] = Math.min(r[1], y);
        r[2] = Math.max(r[2], x);
        r[3] = Math.max(r[3], y);
    }

    private static void exportRect(Script s, Alloc a) {
        if (a == null) return;
        a.read();
        a.putInts(rect(s));
        a.commit();
    }

    private static int[] lut(Script s, int slot) {
        int[] lut = (int[]) s.state.get("decoded" + slot);
        if (lut == null) {
            byte[] b = s.bytes(slot);
            lut = new int[b.length / 2];
            for (int i = 0; i < lut.length; i++) lut[i] = (b[2 * i] & 0xff) | (b[2 * i + 1] & 0xff) << 8;
            s.state.put("decoded" + slot, lut);
        }
        return lut;
    }

    /** Color by number: every index pixel whose (red, green) entry of the lookup table is set gets painted. */
    private static void npFill(Script s, Alloc in, Alloc out) {
        int[] lut = lut(s, 0);
        int type = s.i(1);
        int w = in.width(), n = Math.min(in.count(), out.count());
        for (int i = 0; i < n; i++) {
            int p = in.argb(i);
            int key = (p >> 8) & 0xffff;
            if (key < lut.length && lut[key] != 0) {
                int x = i % w, y = i / w;
                out.putArgb(i, paint(s, type, 3, 4, 5, x, y, i));
                grow(s, x, y);
            }
        }
    }

    /** Region fill: every index pixel whose RGB is one of the first indexSize entries gets painted. */
    private static void fill(Script s, Alloc in, Alloc out) {
        int size = Math.min(4, s.i(3));
        int type = s.i(4);
        int w = in.width(), n = Math.min(in.count(), out.count());
        for (int i = 0; i < n; i++) {
            int p = in.argb(i) & 0xffffff;
            for (int k = 0; k < size; k++) {
                if (p == (s.u8(0, k) << 16 | s.u8(1, k) << 8 | s.u8(2, k))) {
                    out.putArgb(i, paint(s, type, 5, 6, 7, i % w, i / w, i));
                    break;
                }
            }
        }
    }

    /**
     * The colour a fill type gives at x,y: 1 flat start colour; 2 linear gradient from point A to
     * point B (radial about A when a radius is set); 3 radial about A; 4 radial with the colours
     * swapped; 5 the texture tiled and multiplied by the start colour; 6 the full-colour image.
     */
    private static int paint(Script s, int type, int startSlot, int endSlot, int radiusSlot, int x, int y, int i) {
        int start = s.color(startSlot), end = s.color(endSlot);
        switch (type) {
            case 2:
            case 3:
            case 4: {
                float[] pt = (float[]) s.state.get("points");
                if (pt == null) return start;
                float radius = s.f(radiusSlot);
                float t;
                if (radius > 0 || type != 2) {
                    float r = radius > 0 ? radius : (float) Math.hypot(pt[2] - pt[0], pt[3] - pt[1]);
                    t = (float) (Math.hypot(x - pt[0], y - pt[1]) / Math.max(r, 1f));
                } else {
                    float dx = pt[2] - pt[0], dy = pt[3] - pt[1];
                    float len = dx * dx + dy * dy;
                    t = len == 0 ? 0 : ((x - pt[0]) * dx + (y - pt[1]) * dy) / len;
                }
                t = Math.max(0f, Math.min(1f, t));
                return type == 4 ? mix(end, start, t) : mix(start, end, t);
            }
            case 5: {
                Alloc tex = (Alloc) s.state.get("texture");
                if (tex == null) return start;
                int c = tex.argb((y % tex.height()) * tex.width() + x % tex.width());
                return (start & 0xff000000)
                        | (((c >> 16 & 0xff) * (start >> 16 & 0xff) / 255) << 16)
                        | (((c >> 8 & 0xff) * (start >> 8 & 0xff) / 255) << 8)
                        | ((c & 0xff) * (start & 0xff) / 255);
            }
            case 6: {
                Alloc image = (Alloc) s.state.get("texture2");
                return image == null || i >= image.count() ? start : image.argb(i);
            }
            default:
                return start;
        }
    }

    private static int mix(int a, int b, float t) {
        int c = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int va = a >>> shift & 0xff, vb = b >>> shift & 0xff;
            c |= Math.round(va + (vb - va) * t) << shift;
        }
        return c;
    }

    /** Keeps the stamp's pixels whose place on the index bitmap (offset by offsetX/Y) is the chosen region. */
    private static void clearExceedRange(Script s, Alloc in, Alloc out) {
        Alloc index = s.alloc(3);
        int region = s.u8(0, 0) << 16 | s.u8(1, 0) << 8 | s.u8(2, 0);
        int iw = s.i(4), ih = s.i(5), ox = s.i(6), oy = s.i(7);
        if (index != null) index.read();
        int w = in.width(), n = Math.min(in.count(), out.count());
        for (int i = 0; i < n; i++) {
            int x = i % w + ox, y = i / w + oy;
            boolean inside = index != null && x >= 0 && y >= 0 && x < iw && y < ih && x < index.width() && y < index.height()
                    && (index.argb(y * index.width() + x) & 0xffffff) == region;
            out.putArgb(i, inside ? in.argb(i) : 0);
        }
    }

    /** Marks (alpha 255) the index pixels whose colour is (indexR, indexG, indexB); the rest get 0. */
    private static void mask(Script s, Alloc in, Alloc out) {
        int region = s.u8(0, 0) << 16 | s.u8(1, 0) << 8 | s.u8(2, 0);
        int n = Math.min(in.count(), out.count());
        for (int i = 0; i < n; i++) {
            out.data[i] = (byte) ((in.argb(i) & 0xffffff) == region ? 255 : 0);
        }
    }

    private static float luminance(int c) {
        return (0.299f * (c >> 16 & 0xff) + 0.587f * (c >> 8 & 0xff) + 0.114f * (c & 0xff)) / 255f;
    }

    /** Pixels darker (over white) than the threshold turn black and are counted; the rest turn clear, or grey with keepGray. */
    private static void threshold(Script s, Alloc in, Alloc out) {
        float threshold = s.f(0);
        boolean keepGray = s.u8(1, 0) != 0;
        int count = count(s);
        int n = Math.min(in.count(), out.count());
        for (int i = 0; i < n; i++) {
            // The pixel as it shows over white: a clear pixel is no line (the drawing screen
            // thresholds its strokes on a clear bitmap).
            int argb = in.argb(i);
            float l = 1 - (argb >>> 24) / 255f * (1 - luminance(argb));
            if (l < threshold) {
                out.putArgb(i, 0xff000000);
                count++;
            } else if (keepGray) {
                int g = Math.round(l * 255);
                out.putArgb(i, 0xff000000 | g << 16 | g << 8 | g);
            } else {
                out.putArgb(i, 0);
            }
        }
        s.state.put("count", count);
    }

    /** Adaptive threshold: black where a pixel is darker than its weighted neighbourhood mean less gMean (0..255). */
    private static void adaptive(Script s, Alloc out) {
        Alloc in = s.alloc(2);
        if (in == null) return;
        in.read();
        int w = s.i(0), h = s.i(1);
        byte[] cb = s.bytes(3);
        int nc = cb.length / 4;
        int k = (int) Math.round(Math.sqrt(nc));
        float[] coeffs = new float[nc];
        for (int i = 0; i < nc; i++) coeffs[i] = ShadowRenderScriptHost.le(cb).getFloat(i * 4);
        float c = s.i(4) / 255f;
        float[] lum = new float[w * h];
        for (int i = 0; i < lum.length && i < in.count(); i++) lum[i] = luminance(in.argb(i));
        for (int y = 0; y < h && y < out.height(); y++) {
            for (int x = 0; x < w && x < out.width(); x++) {
                float mean = 0;
                for (int j = 0; j < k; j++) {
                    for (int m = 0; m < k; m++) {
                        int sx = Math.max(0, Math.min(w - 1, x + m - k / 2)), sy = Math.max(0, Math.min(h - 1, y + j - k / 2));
                        mean += coeffs[j * k + m] * lum[sy * w + sx];
                    }
                }
                out.putArgb(y * out.width() + x, lum[y * w + x] < mean - c ? 0xff000000 : 0xffffffff);
            }
        }
    }

    private static void findBounds(Script s, Alloc in) {
        int region = s.u8(0, 0) << 16 | s.u8(1, 0) << 8 | s.u8(2, 0);
        int w = in.width();
        for (int i = 0; i < in.count(); i++) {
            if ((in.argb(i) & 0xffffff) == region) grow(s, i % w, i / w);
        }
    }

    private static void whiteCount(Script s, Alloc in) {
        int count = count(s);
        for (int i = 0; i < in.count(); i++) {
            if ((in.argb(i) & 0xffffff) == 0xffffff) count++;
        }
        s.state.put("count", count);
    }

    /** Each white pixel takes the colour of the nearest non-white pixel, found by walking a square spiral. */
    private static void spiral(Alloc in, Alloc out) {
        int w = in.width(), h = in.height();
        int[][] dir = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = in.argb(y * w + x);
                if (c == 0xffffffff) {
                    int cx = x, cy = y, run = 1, found = c;
                    search:
                    while (run <= 2 * Math.max(w, h)) {
                        for (int d = 0; d < 4; d++) {
                            for (int i = 0; i < run; i++) {
                                cx += dir[d][0];
                                cy += dir[d][1];
                                if (cx < 0 || cy < 0 || cx >= w || cy >= h) continue;
                                int p = in.argb(cy * w + cx);
                                if (p != 0xffffffff) {
                                    found = p;
                                    break search;
                                }
                            }
                            if (d % 2 == 1) run++;
                        }
                    }
                    c = found;
                }
                out.putArgb(y * out.width() + x, c);
            }
        }
    }
}
