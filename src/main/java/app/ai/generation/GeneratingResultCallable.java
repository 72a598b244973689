/*
 * Runs one of two background jobs on the activity's generated bitmap. Mode 0 creates and stores a
 * Pattern inside a Realm transaction through PatternCreator, using a MixedTaskHandler as its
 * bitmap processor, and returns the detached Pattern. Any other mode writes a white-backed PNG
 * copy, watermarked unless a preference says otherwise, to a temp file and returns a content URI
 * that names it.
 */
package app.ai.generation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;

import com.ixtafen.color.ai.GeneratingActivity;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.renderscript.ScriptC_spiral;
import com.ixtafen.renderscript.ScriptC_threshold;
import com.google.firebase.messaging.MixedTaskHandler;
import com.inapp.incolor.R;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;

import app.util.AppHelper;
import prefs.PrefsUtil;

public final class GeneratingResultCallable implements Callable {
    public final int mode;
    public final GeneratingActivity activity;

    public GeneratingResultCallable(GeneratingActivity generatingActivity, int i) {
        this.mode = i;
        this.activity = generatingActivity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.mode) {
            case 0:
                Bitmap bitmap = GeneratingActivity.cachedBitmap;
                GeneratingActivity generatingActivity = this.activity;
                generatingActivity.getClass();
                Realm realm = Realm.getDefaultInstance();
                // The one-element array lets the transaction pass its Pattern back out. It stays
                // null if the transaction never fills it.
                Pattern[] patternArr = {null};
                MixedTaskHandler scriptProcessor = new MixedTaskHandler(generatingActivity);
                Bitmap bitmap2 = generatingActivity.generatedBitmap;
                try {
                    // The activity is passed twice: once as the owner and once as the Context used
                    // to create cache files.
                    realm.executeTransaction(new PatternCreator(generatingActivity, bitmap2, generatingActivity, scriptProcessor, patternArr));
                } finally {
                    // The Realm instance is closed even when the transaction throws.
                    realm.close();
                }
                ((ScriptC_threshold) scriptProcessor.tertiary).destroy();
                ((ScriptC_spiral) scriptProcessor.quaternary).destroy();
                return patternArr[0];
            default:
                Bitmap bitmap3 = GeneratingActivity.cachedBitmap;
                GeneratingActivity generatingActivity2 = this.activity;
                generatingActivity2.getClass();
                // Each share replaces the activity's shareFile, and its name becomes the last
                // segment of the returned URI.
                generatingActivity2.shareFile = File.createTempFile("share", ".png");
                FileOutputStream fileOutputStream = new FileOutputStream(generatingActivity2.shareFile);
                try {
                // A mutable ARGB_8888 copy is drawn on, so generatedBitmap itself is left
                // unchanged.
                Bitmap copy = generatingActivity2.generatedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(copy);
                // DST_OVER paints white (-1) only beneath existing pixels, so transparent areas
                // come out white and opaque ones are unchanged.
                canvas.drawColor(-1, PorterDuff.Mode.DST_OVER);
                // The watermark is drawn unless the "watermark" preference is true. When the
                // preference is absent, the default of false means it is drawn.
                if (!PrefsUtil.getBoolean(generatingActivity2, "watermark", false)) {
                    Bitmap watermark = AppHelper.getWatermark(generatingActivity2, copy.getWidth());
                    // The watermark sits 0.2 of its width from the right edge and one height from
                    // the bottom. For example, 100x40 on a 1000x1000 copy is drawn at x=880 and
                    // y=920.
                    canvas.drawBitmap(watermark, copy.getWidth() - (watermark.getWidth() * 1.2f), copy.getHeight() - (watermark.getHeight() * 2.0f), null);
                }
                // The canvas is detached from the copy before the copy is compressed.
                canvas.setBitmap(null);
                copy.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } finally {
                    // The stream is closed quietly whether or not compress succeeds.
                    IOUtils.closeQuietly(fileOutputStream);
                }
                return Uri.parse("content://" + generatingActivity2.getResources().getString(R.string.authorities) + "/share/" + generatingActivity2.shareFile.getName());
        }
    }
}
