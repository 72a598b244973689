package com.google.firebase.messaging;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.ixtafen.renderscript.ScriptC_spiral;
import com.ixtafen.renderscript.ScriptC_threshold;
import com.ixtafen.util.RenderScriptFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.CipherInputStream;

import app.brush.FloodFiller;
import app.color.ui.ArtworkRecord;
import app.color.ui.IoUtils;
import app.nodes.DialogClickListener;
import app.repo.DataPath;
import app.util.PatternImages;
import kotlin.jvm.internal.Ref;

/**
 * Several former lambdas and small helpers under one name, told apart by kind (set by the
 * constructor). The same roles, under readable names, are written out in MixedTaskHandler.kt
 * (c_3, d_3, e_3, f_3 there are primary, secondary, tertiary, quaternary).
 * <ul>
 * <li>kind 4, (artwork, colour-map ref, context, activity, 4): the paint data PaintView.loadPainting
 * reads: z() the region table, H() the index image, J() the SVG outline, K() the optional colour
 * layer, I() the filled regions, y() the replaced colours, G() the reduced index size.</li>
 * <li>kind 21, (context): the image-to-index builder B(bitmap) with the threshold (e_3) and spiral
 * (f_3) scripts.</li>
 * <li>kind 0, D(): the messaging service starter's queue of intents (f_3) and service class (c_3).</li>
 * <li>kind 6, (config, storage, provider): a database sync tree; w() reads a node, f_3 applies writes.</li>
 * <li>kind 17: the dropped-event metrics builder (c_3 app, d_3 window, e_3 list, f_3 storage).</li>
 * <li>kinds 19 and 20: the sign-in reCAPTCHA continuations.</li>
 * <li>O, N, C(): the web socket handshake (status line, upgrade headers, request).</li>
 * <li>j, s: the media downloader's suspend steps.</li>
 * </ul>
 */
public final class v_2 implements Continuation<Object, Task<Object>> {
    private static v_2 instance;

    public final int kind;
    public Object c_3;
    public Object d_3;
    public Object e_3;
    public Object f_3;

    public v_2(int kind) {
        this.kind = kind;
        if (kind == 17) {
            this.c_3 = "";
            this.e_3 = new ArrayList<>();
        } else {
            this.f_3 = new ArrayDeque<>();
        }
    }

    public v_2(int kind, boolean unused) {
        this.kind = kind;
    }

    public v_2(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.c_3 = first;
        this.d_3 = second;
        this.e_3 = third;
        this.f_3 = fourth;
    }

    /** The image-to-index builder: a canvas, the shared RenderScript and its two scripts. */
    public v_2(Context context) {
        this.kind = 21;
        this.c_3 = new Canvas();
        RenderScript rs = RenderScriptFactory.create(context);
        this.d_3 = rs;
        this.e_3 = new ScriptC_threshold(rs);
        this.f_3 = new ScriptC_spiral(rs);
    }

    /** A database sync tree: the nodes read so far by path (c_3) and the storage that applies writes (f_3). */
    public v_2(Object config, Object storage, Object provider) {
        this.kind = 6;
        this.c_3 = new HashMap<String, DialogClickListener>();
        this.e_3 = provider;
        this.f_3 = storage;
    }

    public static synchronized v_2 D() {
        if (instance == null) {
            instance = new v_2(0);
        }
        return instance;
    }

    /**
     * Turns a picture into an index image: pixels darker than half are lines, every area they
     * enclose gets its own colour, then the line pixels take the colour of the nearest area.
     */
    public Bitmap B(Bitmap bitmap) {
        // Put white behind the transparent parts of the picture.
        new Canvas(bitmap).drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap mask = PatternImages.createBitmapSafe(width, height, Bitmap.Config.ARGB_8888);
        RenderScript rs = (RenderScript) d_3;
        Allocation inAlloc = Allocation.createFromBitmap(rs, bitmap);
        ScriptC_threshold thresholdScript = (ScriptC_threshold) e_3;
        thresholdScript.set_keepGray(false);
        thresholdScript.set_threshold(0.5f);
        mask.eraseColor(Color.TRANSPARENT);
        Allocation outAlloc = Allocation.createFromBitmap(rs, mask);
        thresholdScript.invoke_prepare();
        thresholdScript.forEach_root(inAlloc, outAlloc);
        outAlloc.copyTo(mask);

        // Flood-fill every enclosed area of the mask onto a white bitmap.
        Bitmap resultBitmap = PatternImages.createBitmapSafe(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = (Canvas) c_3;
        canvas.setBitmap(resultBitmap);
        resultBitmap.eraseColor(Color.WHITE);
        new FloodFiller(mask, canvas, null).fillAll();

        // The spiral script gives the remaining white (line) pixels their nearest area's colour.
        ScriptC_spiral spiralScript = (ScriptC_spiral) f_3;
        spiralScript.set_width(resultBitmap.getWidth());
        spiralScript.set_height(resultBitmap.getHeight());
        Allocation resultInAlloc = Allocation.createFromBitmap(rs, resultBitmap);
        Bitmap resultTempBitmap = PatternImages.createBitmapSafe(resultBitmap.getWidth(), resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation resultOutAlloc = Allocation.createFromBitmap(rs, resultTempBitmap);
        spiralScript.set_in(resultInAlloc);
        spiralScript.set_out(resultOutAlloc);
        spiralScript.forEach_root(resultInAlloc, resultOutAlloc);
        resultOutAlloc.copyTo(resultTempBitmap);

        canvas.setBitmap(resultBitmap);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(resultTempBitmap, 0f, 0f, paint);
        resultTempBitmap.recycle();
        resultInAlloc.destroy();
        resultOutAlloc.destroy();
        return resultBitmap;
    }

    /** The region table (DES-encrypted CSV) named by the artwork's title. */
    public InputStream z() {
        ArtworkRecord artwork = (ArtworkRecord) c_3;
        return new CipherInputStream(IoUtils.INSTANCE.openStream2((Context) e_3, IoUtils.INSTANCE.toUri(artwork.getTitle(), false)),
                IoUtils.INSTANCE.getDesCipher());
    }

    /** The index image (DES-encrypted). */
    public InputStream H() {
        ArtworkRecord artwork = (ArtworkRecord) c_3;
        return new CipherInputStream(IoUtils.INSTANCE.openStream2((Context) e_3, IoUtils.INSTANCE.toUri(artwork.realmGet$indexUri(), false)),
                IoUtils.INSTANCE.getDesCipher());
    }

    /** The SVG outline. */
    public InputStream J() {
        ArtworkRecord artwork = (ArtworkRecord) c_3;
        return IoUtils.INSTANCE.openStream2((Context) e_3, IoUtils.INSTANCE.toUri(artwork.getArtUri(), false));
    }

    /** The optional full-colour layer ("-color.webp"), or null. */
    public InputStream K() {
        ArtworkRecord artwork = (ArtworkRecord) c_3;
        if (artwork.getExtra() == null) {
            return null;
        }
        return IoUtils.INSTANCE.openStream2((Context) e_3, IoUtils.INSTANCE.toUri(artwork.getExtra(), false));
    }

    /** The filled regions in fill order: the saved hex ids, each shifted left a byte ("0102" is 0x010200); null when none. */
    public ArrayList<Integer> I() {
        ArtworkRecord artwork = (ArtworkRecord) c_3;
        ArrayList<Integer> list = null;
        if (!TextUtils.isEmpty(artwork.getFolder())) {
            list = new ArrayList<>();
            for (String hex : artwork.getFolder().split(",")) {
                list.add(Integer.parseInt(hex + "00", 16));
            }
        }
        return list;
    }

    /** The replaced colours (from to), as the loader's shared ref holds them. */
    public Map<Integer, Integer> y() {
        return (Map<Integer, Integer>) ((Ref.ObjectRef) d_3).element;
    }

    /** The index width to scale down to on a small or low-memory device, or null to keep it. */
    public Integer G() {
        Context context = (Context) e_3;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int maxScreenDimen = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        ActivityManager activityManager = (ActivityManager) ((Context) f_3).getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        if (memoryInfo.lowMemory) {
            return Math.min(720, maxScreenDimen / 2);
        } else if (maxScreenDimen > 1024) {
            return null;
        } else {
            return 640;
        }
    }

    /** The node last known at the path, or the empty node. */
    public DialogClickListener w(DataPath path, List writeIds) {
        DialogClickListener node = ((Map<String, DialogClickListener>) c_3).get(path.toString());
        return node != null ? node : exportFormat -> null;
    }

    /** The web socket handshake request: c_3 protocol, d_3 URI, e_3 key, f_3 extra headers. */
    public byte[] C() {
        URI uri = (URI) d_3;
        String path = uri.getPath();
        if (uri.getQuery() != null) {
            path = path + "?" + uri.getQuery();
        }
        String host = uri.getHost();
        if (uri.getPort() != -1) {
            host = host + ":" + uri.getPort();
        }
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("Host", host);
        headers.put("Upgrade", "websocket");
        headers.put("Connection", "Upgrade");
        headers.put("Sec-WebSocket-Version", "13");
        headers.put("Sec-WebSocket-Key", (String) e_3);
        if (c_3 != null) {
            headers.put("Sec-WebSocket-Protocol", (String) c_3);
        }
        Map<String, String> extraHeaders = (Map<String, String>) f_3;
        if (extraHeaders != null) {
            for (String key : extraHeaders.keySet()) {
                if (!headers.containsKey(key)) {
                    headers.put(key, extraHeaders.get(key));
                }
            }
        }
        StringBuilder request = new StringBuilder();
        request.append("GET ").append(path).append(" HTTP/1.1\r\n");
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        request.append("\r\n");
        return request.toString().getBytes(Charset.defaultCharset());
    }

    /** Checks the handshake's status line: only 101 (switching protocols) passes. */
    public static void O(String statusLine) {
        int statusCode = Integer.parseInt(statusLine.substring(9, 12));
        if (statusCode == 407) {
            throw new IllegalStateException("connection failed: proxy authentication not supported");
        } else if (statusCode == 404) {
            throw new IllegalStateException("connection failed: 404 not found");
        } else if (statusCode != 101) {
            throw new IllegalStateException("connection failed: unknown status code " + statusCode);
        }
    }

    /** Checks the handshake's upgrade headers (names and values lowercased). */
    public static void N(HashMap headers) {
        if (!"websocket".equals(headers.get("upgrade"))) {
            throw new IllegalStateException("connection failed: missing header field in server handshake: Upgrade");
        } else if (!"upgrade".equals(headers.get("connection"))) {
            throw new IllegalStateException("connection failed: missing header field in server handshake: Connection");
        }
    }

    /**
     * The media downloader's full download of a file: an existing copy is deleted. The stand-in
     * has no media server, so nothing is written; it completes at once.
     */
    public static Object j(v_2 owner, Object file, Object response, Object continuation) {
        if (file instanceof File && ((File) file).exists()) {
            ((File) file).delete();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The media downloader's chunk writer: appends what the response holds to the file. The
     * stand-in's responses carry no body, so the file is only opened for appending.
     */
    public static Object s(v_2 owner, Object file, Object response, Object continuation) throws FileNotFoundException {
        if (file instanceof File) {
            try {
                new FileOutputStream((File) file, true).close();
            } catch (FileNotFoundException e) {
                throw e;
            } catch (IOException e) {
                Log.w("ChunkedMediaDownloader", e);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Kind 19 passes the task's result or failure on; kind 20 passes the task on (the sign-in
     * stand-in issues no reCAPTCHA token errors, so there is no token to refresh).
     */
    @Override
    public Task<Object> then(Task<Object> task) {
        if (kind == 19) {
            if (task.isSuccessful()) {
                return Tasks.forResult(task.getResult());
            }
            return Tasks.forException(task.getException());
        }
        return task;
    }
}
