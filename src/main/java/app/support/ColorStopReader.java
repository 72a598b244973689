/*
 * Keeps one integer count that each interface uses in its own way: as a frame limit when trimming
 * stack traces, as a counter for the paint-layer methods, and as the number of gradient color
 * stops when parsing JSON into a GradientColor. The constructor chosen sets the starting count.
 * parse may replace -1 with a count inferred from the data, so later parses on the same reader
 * reuse that number.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixtafen.paintboard.PaintLayer;

import checks.Checks;

import com.airbnb.lottie.model.content.GradientColor;

import sink.Sink2;

import app.trace.StackTraceFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ColorStopReader implements StackTraceFilter, Sink2, PaintLayer {
    public int count;

    public ColorStopReader(int value, int type, boolean flag) {
        // Type 5 stores -1, which parse reads as "derive the stop count from the number of
        // values"; other types keep value.
        switch(type) {
            case 5: {
                this.count = -1;
                return;
            }
            default: {
                this.count = value;
                return;
            }
        }
    }

    public ColorStopReader(int type, byte tag) {
        // Type 5 gives 2 and any other type gives 1024.
        switch(type) {
            case 5: {
                this.count = 2;
                return;
            }
            default: {
                this.count = 1024;
                return;
            }
        }
    }

    @Override
    public StackTraceElement[] filterStackTrace(StackTraceElement[] elements) {
        // A trace no longer than count is returned unchanged. With count 5 and a 10-frame trace,
        // tail is 2 and head is 3, so frames 0–2 and 8–9 are kept.
        int length = elements.length;
        int size = this.count;
        if(length <= size) {
            return elements;
        }
        // Keeps the first and last frames and drops the middle ones.
        int tail = size / 2;
        int head = size - tail;
        StackTraceElement[] trimmed = new StackTraceElement[size];
        System.arraycopy(elements, 0, trimmed, 0, head);
        System.arraycopy(elements, elements.length - tail, trimmed, head, tail);
        return trimmed;
    }

    @Override
    public void onFrame(long time) {
    }

    @Override
    public void drawTo(Canvas canvas, Bitmap bitmap) {
    }

    @Override
    public void drawLine(float x1, float y1, float x2, float y2) {
    }

    @Override
    public boolean isEmpty() {
        // A count of 0 or below is empty; invalidate and getDirtyRect raise it, getBounds lowers
        // it and setColor resets it to 0.
        return this.count <= 0;
    }

    @Override
    public void invalidate() {
        ++this.count;
    }

    @Override
    public Rect getBounds() {
        --this.count;
        return null;
    }

    @Override
    public Rect getDirtyRect() {
        ++this.count;
        return null;
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public boolean isReady() {
        return !this.isEmpty();
    }

    @Override
    public void clear() {
    }

    @Override
    public void setColor(int value) {
        this.count = 0;
    }

    @Override
    public void release() {
    }

    public ColorStopReader(int generatorId, int targetId) {
        Checks.check((generatorId & 1) == generatorId, "Generator ID %d contains more than %d reserved bits", generatorId, 1);
        Checks.check((targetId & 1) == generatorId, "Cannot supply target ID from different generator ID");
        this.count = targetId;
    }

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        List list = new ArrayList();
        // The numbers may come wrapped in an array or as a bare sequence in the current context.
        boolean isArray = reader.peek() == JsonToken.BEGIN_ARRAY;
        if(isArray) {
            reader.beginArray();
        }
        while(reader.hasNext()) {
            list.add(((float)reader.nextDouble()));
        }
        if(isArray) {
            reader.endArray();
        }
        if(this.count == -1) {
            // Integer division: for example, 12 numbers give 3 stops.
            this.count = list.size() / 4;
        }
        float[] positions = new float[this.count];
        int[] colors = new int[this.count];
        int green = 0;
        int red = 0;
        // Each color stop takes four values: position, red, green, blue.
        for(int index = 0; index < this.count * 4; ++index) {
            switch(index % 4) {
                case 0: {
                    positions[index / 4] = ((Float)list.get(index)).floatValue();
                    break;
                }
                case 1: {
                    // Components are 0–1 fractions scaled to 0–255 and truncated; red and green
                    // are held until the blue value completes the stop.
                    red = (int)(((Float)list.get(index)).floatValue() * 255.0);
                    break;
                }
                case 2: {
                    green = (int)(((Float)list.get(index)).floatValue() * 255.0);
                    break;
                }
                case 3: {
                    colors[index / 4] = Color.argb(255, red, green, (int)(((Float)list.get(index)).floatValue() * 255.0));
                }
            }
        }
        GradientColor stops = new GradientColor(positions, colors);
        // With no extra values, every stop keeps alpha 255.
        if(list.size() <= this.count * 4) {
            return stops;
        }
        // The remaining values are (position, opacity) pairs.
        int opacityCount = (list.size() - 4 * this.count) / 2;
        double[] opacityPositions = new double[opacityCount];
        double[] opacities = new double[opacityCount];
        int pairIndex = 0;
        // Because 4 * count is even, even indexes hold positions and odd indexes hold opacities.
        for(int index = 4 * this.count; index < list.size(); ++index) {
            if(index % 2 == 0) {
                opacityPositions[pairIndex] = (double)(((Float)list.get(index)).floatValue());
            }
            else {
                opacities[pairIndex] = (double)(((Float)list.get(index)).floatValue());
                ++pairIndex;
            }
        }
        for(int stop = 0; stop < stops.getColors().length; ++stop) {
            int color = stops.getColors()[stop];
            double position = stops.getPositions()[stop];
            double alpha;
            // Uses the first opacity segment whose end reaches the stop's position and
            // interpolates linearly within it; past the last segment, or with only one pair, the
            // last opacity is used. For pairs (0,1),(1,0) and position 0.25, alpha is
            // ((0-1)*0.25+1)*255 = 191.25, stored as 191.
            for(int i = 1; true; ++i) {
                if(i >= opacityCount) {
                    alpha = opacities[opacityCount - 1] * 255.0;
                    break;
                }
                double start = opacityPositions[i - 1];
                double end = opacityPositions[i];
                if(end >= position) {
                    double startOpacity = opacities[i - 1];
                    // Progress is clamped to 0–1, and a segment with equal ends uses its end
                    // opacity.
                    double progress = end > start ? Math.max(0.0, Math.min(1.0, (position - start) / (end - start))) : 1.0;
                    alpha = ((opacities[i] - startOpacity) * progress + startOpacity) * 255.0;
                    break;
                }
            }
            stops.getColors()[stop] = Color.argb(((int)alpha), Color.red(color), Color.green(color), Color.blue(color));
        }
        return stops;
    }

    public ColorStopReader() {
    }
}
