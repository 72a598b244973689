package app.ai.generation;

import android.graphics.Bitmap;

import java.io.File;

/**
 * A generation's answer as GenerationSubscriber reads it: the server's response and, on 200, its
 * picture traced for coloring (the bitmap and its SVG file).
 */
public final class AiResponse {
    public ImageResponse result;
    public Bitmap bitmap;
    public File data;
}
