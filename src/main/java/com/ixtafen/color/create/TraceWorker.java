/*
 * Runs the generation after process on its own thread. It chooses the cover for the current way,
 * traces it to an SVG, parses that file twice (once to render and once to collect path strings and
 * size for the animation) and draws it onto the large cover. It then thresholds the large cover,
 * lets FillColor build the index image, picks the result bitmap and saves it through the
 * presenter. Every view update is posted through presenter.handler, while presenter fields are
 * read and written directly from this thread.
 */
package com.ixtafen.color.create;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.renderscript.Allocation;

import com.caverock.androidsvg.SVG;
import com.ixtafen.color.App;
import com.ixtafen.color.util.BitmapUtils;
import com.ixtafen.color.util.PrefsUtils;
import com.ixtafen.trace.Objects.path;
import com.ixtafen.trace.Trace;
import com.ixtafen.util.FillColor;
import com.ixtafen.util.Logs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TraceWorker implements Runnable {
    public final EditPresenter presenter;
    /**
     * Set after the SVG is parsed; the wait before the fill step is measured from here.
     */
    public long startTime;

    public TraceWorker(EditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // A recycled cover stops the run with an exception before any work starts.
        boolean recycled1 = presenter.coverBitmapAuto.isRecycled();
        boolean recycled2 = presenter.coverBitmapManual.isRecycled();
        boolean recycled3 = presenter.coverBitmapGray.isRecycled();

        if (recycled1 || recycled2 || recycled3) {
            throw new RuntimeException(recycled1 + " - " + recycled2 + " - " + recycled3);
        }

        Bitmap traceBitmap = null;
        // AUTO and GRAY both trace the adaptive cover; GRAY keeps the gray cover for the final
        // image.
        switch (presenter.processWay) {
            case AUTO:
                traceBitmap = presenter.coverBitmapAuto;
                if (presenter.recycleBitmapImmediate) {
                    presenter.releaseBitmap(presenter.coverBitmapManual);
                    presenter.releaseBitmap(presenter.coverBitmapGray);
                }
                break;
            case MANUAL:
                traceBitmap = presenter.coverBitmapManual;
                if (presenter.recycleBitmapImmediate) {
                    presenter.releaseBitmap(presenter.coverBitmapAuto);
                    presenter.releaseBitmap(presenter.coverBitmapGray);
                }
                break;
            case GRAY:
                traceBitmap = presenter.coverBitmapAuto;
                if (presenter.recycleBitmapImmediate) {
                    presenter.releaseBitmap(presenter.coverBitmapManual);
                }
                break;
        }

        if (traceBitmap.isRecycled()) {
            throw new RuntimeException("traceBitmap.isRecycled");
        }

        // trace
        if (!presenter.useTrace) {
            // The cover itself becomes the large cover, so the fill step below works at cover
            // size.
            presenter.largeCoverBitmap = traceBitmap;
        }
        if (presenter.useTrace) {
            // The traced path result is only checked for null after the SVG has been parsed and
            // drawn.
            path p = Trace.traceImage(traceBitmap);
            // The SVG is always written to the same file in the app cache directory.
            File svg = new File(App.instance.getCacheDir(), "svg.svg");
            boolean svgSaved = Trace.saveSVG(svg.getAbsolutePath(), traceBitmap.getWidth(), traceBitmap.getHeight());

            SVG svgFile;
            int delay = 0;
            FileInputStream svgIn = null;
            FileReader svgReader = null;
            try {
                // One pass loads the file for rendering; a second reader below walks the same file
                // as XML.
                svgIn = new FileInputStream(svg);
                svgFile = SVG.getFromInputStream(svgIn);
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                svgReader = new FileReader(svg);
                parser.setInput(svgReader);
                int eventType = parser.getEventType();
                List<String> pathStrings = new ArrayList<>();
                int[] size = new int[2];
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // Each path tag adds its d attribute; the svg tag gives the size.
                            if (parser.getName().equals("path")) {
                                String pathString = parser.getAttributeValue(null, "d");
                                pathStrings.add(pathString);
                            } else if (parser.getName().equals("svg")) {
                                String width = parser.getAttributeValue(null, "width");
                                String height = parser.getAttributeValue(null, "height");
                                // Takes the integer part before the first dot and multiplies it by
                                // ten, so "123.45" gives 1230; a value without a dot throws and
                                // ends the run through the catch below.
                                size[0] = Integer.parseInt(width.substring(0, width.indexOf("."))) * 10;
                                size[1] = Integer.parseInt(height.substring(0, height.indexOf("."))) * 10;
                            }
                            break;
                    }
                    eventType = parser.next();
                }

                if (pathStrings.size() > 200) {
                    // too many paths: skip the path animation
                    delay = 0;
                } else {
                    // For example 150 paths give 1500 ms, and 500 or more paths below the 200
                    // limit cannot occur, so the 4000 ms cap is never reached.
                    delay = Math.min(4000, pathStrings.size() * 10);
                }
                startTime = System.currentTimeMillis();
                presenter.handler.post(new ShowPathsRunnable(this, delay, pathStrings, size));
            } catch (Throwable e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                IOUtils.closeQuietly(svgIn);
                IOUtils.closeQuietly(svgReader);
            }

            // Both document dimensions use the large cover's width, so the drawing fills a square.
            float size = presenter.largeCoverBitmap.getWidth();
            svgFile.setDocumentWidth(size);
            svgFile.setDocumentHeight(size);

            presenter.canvas.setBitmap(presenter.largeCoverBitmap);
            // The SVG is drawn over a black background.
            presenter.canvas.drawColor(Color.BLACK);
            svgFile.renderToCanvas(presenter.canvas);
            presenter.canvas.setBitmap(null);

            // A failed save or a null trace posts the failure after the drawing has already been
            // made.
            if (!svgSaved || p == null) {
                presenter.handler.post(new ShowFailedRunnable(this));
                Logs.e("trace failed");
                return;
            }
            long spend = System.currentTimeMillis() - startTime;
            Logs.i("elapse " + spend);
            // Waits until the animation should be over plus 100 ms; for delay 1500 and 600 ms
            // spent it sleeps 1000 ms, and nothing is slept when the sum is not positive.
            if (delay - spend + 100 > 0)
                SystemClock.sleep(delay - spend + 100);
        }

        presenter.handler.post(new ShowLargeCoverRunnable(this));

        // Stops here if unsubscribe has run, before any fill work.
        if (presenter.isDestroy.get()) return;

        // 重新生成大尺寸的Mono图
        Bitmap monoBitmap = BitmapUtils.createBitmapSafely(presenter.largeCoverBitmap.getWidth(), presenter.largeCoverBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Thresholds the large cover at 0.2 without keeping gray into monoBitmap, the input for
        // FillColor.
        final Allocation src = Allocation.createFromBitmap(presenter.rs, presenter.largeCoverBitmap);
        presenter.createMono(src, monoBitmap, false, 0.2f);

        // 进行像素检测
        Bitmap indexBitmap = BitmapUtils.createBitmapSafely(monoBitmap.getWidth(), monoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The shared presenter canvas draws into the index image during filling and is detached in
        // the finally block.
        presenter.canvas.setBitmap(indexBitmap);
        indexBitmap.eraseColor(Color.WHITE);

        FillColor fillColor = new FillColor(monoBitmap, presenter.canvas, new FillCallback(this, indexBitmap));
        // FillColor receives the bitmap, not this allocation, so the allocation can go once
        // createMono has used it.
        src.destroy();

        try {
            // Progress from fillAll reaches the view through FillCallback; fillGap then works on
            // the index image.
            fillColor.fillAll();
            presenter.handler.post(new ShowLoadingRunnable(this));
            long fillStart = System.currentTimeMillis();
            fillColor.fillGap(indexBitmap);
            Logs.i("fillGap cause:" + (System.currentTimeMillis() - fillStart));
        } catch (Throwable e) {
            e.printStackTrace();
            presenter.handler.post(new ShowFillFailedRunnable(this));
            Logs.e("fill failed");
            return;
        } finally {
            presenter.canvas.setBitmap(null);
        }
        if (presenter.isDestroy.get()) return;
        // 检测结束
        presenter.indexBitmap = indexBitmap;
        // 保存
        Bitmap bitmap;
        // GRAY returns the gray cover resized to the large cover's size, then releases the large
        // cover and the adaptive cover it no longer needs.
        if (presenter.processWay == EditContract.ProcessWay.GRAY) {
            if (presenter.coverBitmapGray.getWidth() != presenter.largeCoverBitmap.getWidth()
                    || presenter.coverBitmapGray.getHeight() != presenter.largeCoverBitmap.getHeight()) {
                presenter.coverBitmapGray = Bitmap.createScaledBitmap(presenter.coverBitmapGray,
                        presenter.largeCoverBitmap.getWidth(),
                        presenter.largeCoverBitmap.getHeight(), true);
            }
            bitmap = presenter.coverBitmapGray;
            // Without tracing the large cover is the adaptive cover itself, so both calls recycle
            // one bitmap.
            presenter.releaseBitmap(presenter.largeCoverBitmap);
            presenter.releaseBitmap(presenter.coverBitmapAuto);
        } else {
            bitmap = presenter.largeCoverBitmap;
        }
        Logs.e("generated bitmap size:" + presenter.indexBitmap.getWidth());
        presenter.handler.post(new ShowIndexRunnable(this, bitmap));
        // Cleared before saving, so setThreshold can run again while the save is in progress.
        presenter.processing = false;
        presenter.processResult = true;
        presenter.canvas.setBitmap(null);

        // save recycles both bitmaps once written; ShowIndexRunnable was posted earlier with the
        // same bitmaps.
        presenter.save(bitmap, presenter.indexBitmap, true);
        presenter.handler.post(new ShowPatternRunnable(this));
        // The stored counter starts at 1 and drops by one after each successful generation.
        int importRemindCount = PrefsUtils.getIntValue(presenter.context, "importRemindCount", 1);
        PrefsUtils.setIntValue(presenter.context, "importRemindCount", importRemindCount-1);
    }
}
