/*
 * Runs one of two jobs chosen by the constructor. For a CallContext, it cancels the call's stream
 * with a DEADLINE_EXCEEDED status whose description gives the overrun and the name resolution
 * delay. For a BitmapTracer, it can trace the chosen bitmap to an SVG and render it back, then
 * blurs and flood-fills the result and stores it. The tracer job reports progress by posting
 * EditActionRunnable codes 0 to 4 to the tracer's handler, and it checks the tracer's cancelled
 * flag before filling and again before saving.
 */
package app.callstate;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.renderscript.Allocation;

import com.caverock.androidsvg.SVG;
import com.ixtafen.color.App;
import com.ixtafen.color.create.BitmapTracer;
import com.ixtafen.color.create.ProcessedBitmapRunnable;
import com.ixtafen.color.create.SvgTraceRunnable;
import com.ixtafen.trace.Objects.path;
import com.ixtafen.trace.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import app.common.EcLevelIndexer;
import app.brush.FloodFiller;
import app.brush2.CallbackAdapter;
import app.entry.EntryCollector;
import app.task.ScanTaskAdapter;
import app.util.PatternImages;
import app.rpc.CallKeys;
import app.rpc.CallStatus;
import io.realm.Realm;
import logging.Logger2;
import prefs.PrefsUtil;
import ui.EditActionRunnable;

public final class TraceTask implements Runnable {

    public final Object target;
    /**
     * 0 selects the deadline job, whose target is a CallContext; 1 selects the tracing job, whose
     * target is a BitmapTracer.
     */
    public final int kind;
    /**
     * For the deadline job this holds the signed overrun in nanoseconds; the tracing job reuses it
     * as the wall-clock millisecond time at which the SVG path list was posted.
     */
    public long startMillis;

    public TraceTask(BitmapTracer tracer) {
        this.kind = 1;
        this.target = tracer;
    }

    public TraceTask(CallContext callContext, long nanos) {
        this.kind = 0;
        this.target = callContext;
        this.startMillis = nanos;
    }

    @Override
    public final void run() {
        // kind 为 0 时处理调用超时，否则执行位图描摹与填充
        switch (this.kind) {
            case 0: {
                EntryCollector entryCollector = new EntryCollector(2);
                CallContext callContext = (CallContext) this.target;
                // The stream appends its diagnostic entries to the collector, and the collector's
                // text ends the message.
                callContext.stream.appendInsight(entryCollector);
                long nanos = startMillis;
                final long abs = Math.abs(nanos);
                final TimeUnit timeUnit = TimeUnit.SECONDS;
                // The magnitude splits into whole seconds and leftover nanoseconds, so
                // 1,500,000,000 prints as 1.500000000s; the sign is written on its own, so
                // -1,500,000,000 prints as -1.500000000s.
                final long seconds = abs / timeUnit.toNanos(1L);
                final long remainder = Math.abs(nanos) % timeUnit.toNanos(1L);
                final StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("deadline exceeded after ");
                if (nanos < 0L) {
                    stringBuilder.append('-');
                }
                stringBuilder.append(seconds);
                stringBuilder.append(String.format(Locale.US, ".%09d", remainder));
                stringBuilder.append("s. ");
                final Long resolutionDelay = (Long) callContext.callOptions.getOption(CallKeys.NAME_RESOLUTION_DELAY);
                // When the delay option is missing, this prints 0.000000000 seconds.
                stringBuilder.append(String.format(Locale.US, "Name resolution delay %.9f seconds. ", resolutionDelay == null ? 0.0 : (resolutionDelay / CallContext.NANOS_PER_SECOND)));
                stringBuilder.append(entryCollector);
                final StringBuilder stringBuilder2 = stringBuilder;
                callContext.stream.cancel(CallStatus.DEADLINE_EXCEEDED.withDescription(stringBuilder2.toString()));
                return;
            }

            default: {
                BitmapTracer tracer = (BitmapTracer) this.target;

                boolean sourceRecycled = tracer.source.isRecycled();
                boolean processedRecycled = tracer.processed.isRecycled();
                boolean maskRecycled = tracer.mask.isRecycled();
                // If any input bitmap is recycled, the job stops with a message made of the three
                // flags, e.g. false - true - false.
                if (sourceRecycled || processedRecycled || maskRecycled) {
                    throw new RuntimeException(sourceRecycled + " - " + processedRecycled + " - " + maskRecycled);
                }
                Bitmap traceInput;
                // Ordinals 0 and 2 trace the original source, and ordinal 1 traces the processed
                // bitmap.
                switch (EcLevelIndexer.ordinalOf(tracer.mode)) {
                    case 0:
                        traceInput = tracer.source;
                        break;
                    case 1:
                        traceInput = tracer.processed;
                        break;
                    case 2:
                        traceInput = tracer.source;
                        break;
                    default:
                        traceInput = null;
                        break;
                }
                if (traceInput.isRecycled()) {
                    throw new RuntimeException("traceBitmap.isRecycled");
                }

                // Without tracing, the chosen input is used as-is; with tracing, the rendered SVG
                // is drawn into the tracer's existing traceBitmap instead.
                if (!tracer.traceEnabled) {
                    tracer.traceBitmap = traceInput;
                }

                SVG svg;
                if (tracer.traceEnabled) {
                    // traceImage returns the path object and saveSVG writes svg.svg to the cache
                    // directory; both results are checked only after the file has been parsed and
                    // rendered.
                    path pat = Trace.traceImage(traceInput);

                    File cacheFile = new File(App.instance.getCacheDir(), "svg.svg");
                    boolean saved = Trace.saveSVG(cacheFile.getAbsolutePath(), traceInput.getWidth(), traceInput.getHeight());
                    int traceTime;
                    FileReader svgReader = null;
                    try {
                        svg = SVG.getFromInputStream(new FileInputStream(cacheFile));
                        XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
                        XmlPullParser xmlPullParser = parserFactory.newPullParser();
                        svgReader = new FileReader(cacheFile);
                        xmlPullParser.setInput(svgReader);
                        int event = xmlPullParser.getEventType();
                        ArrayList<String> commandList = new ArrayList<>();
                        int[] svgSize = new int[2];
                        // Collects each path element's d attribute, and from the svg element takes
                        // the digits before the decimal point times ten, so a width of "52.5"
                        // becomes 520. A value without '.' makes substring throw, and the catch
                        // rethrows the error wrapped.
                        while (event != XmlPullParser.END_DOCUMENT) {
                            if (event == XmlPullParser.START_TAG) {
                                if ((xmlPullParser.getName().equals("path"))) {
                                    commandList.add(xmlPullParser.getAttributeValue(null, "d"));
                                } else if ((xmlPullParser.getName().equals("svg"))) {
                                    String widthStr = xmlPullParser.getAttributeValue(null, "width");
                                    String heightStr = xmlPullParser.getAttributeValue(null, "height");
                                    svgSize[0] = Integer.parseInt(widthStr.substring(0, widthStr.indexOf("."))) * 10;
                                    svgSize[1] = Integer.parseInt(heightStr.substring(0, heightStr.indexOf("."))) * 10;
                                }
                            }
                            event = xmlPullParser.next();
                        }

                        final int pathCount = commandList.size();
                        // Playback time grows by 10 ms per path, so 150 paths give 1500 ms; above
                        // 200 paths it is 0.
                        traceTime = pathCount > 200 ? 0 : Math.min(4000, pathCount * 10);
                        // The time is stamped before posting, so that the later sleep can subtract
                        // the time spent rendering.
                        startMillis = System.currentTimeMillis();
                        tracer.handler.post(new SvgTraceRunnable(this, traceTime, commandList, svgSize));

                    } catch (Throwable ex) {
                        ex.printStackTrace();
                        throw new RuntimeException(ex);
                    } finally {
                        IOUtils.closeQuietly(svgReader);
                    }

                    // The document is made square at the bitmap's width and rendered over white,
                    // and then the canvas is detached from the bitmap.
                    float size = tracer.traceBitmap.getWidth();
                    svg.setDocumentWidth(size);
                    svg.setDocumentHeight(size);
                    tracer.canvas.setBitmap(tracer.traceBitmap);
                    tracer.canvas.drawColor(0xFFFFFFFF);
                    svg.renderToCanvas(tracer.canvas);
                    tracer.canvas.setBitmap(null);

                    // A failed trace or save posts code 0 and ends the job before any fill.
                    if (!saved || pat == null) {
                        tracer.handler.post(new EditActionRunnable(this, 0));
                        Logger2.error("trace failed");
                        return;
                    }

                    long elapsed = System.currentTimeMillis() - startMillis;
                    Logger2.debug("elapse " + elapsed);
                    // 补足预计的描摹展示时间
                    traceTime += 100;
                    long leftTime = traceTime - elapsed;
                    if (leftTime > 0) {
                        SystemClock.sleep(leftTime);
                    }
                }

                tracer.handler.post(new EditActionRunnable(this, 1));
                // The flood filler reads the blurred copy in final_fill and draws onto fillBitmap,
                // which is erased to opaque white first.
                if (!tracer.cancelled.get()) {
                    Bitmap final_fill = PatternImages.createBitmapSafe(tracer.traceBitmap.getWidth(), tracer.traceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Allocation alloc2 = Allocation.createFromBitmap(tracer.renderScript, tracer.traceBitmap);
                    tracer.blur(alloc2, final_fill, false, 0.2f);
                    Bitmap fillBitmap = PatternImages.createBitmapSafe(final_fill.getWidth(), final_fill.getHeight(), Bitmap.Config.ARGB_8888);
                    tracer.canvas.setBitmap(fillBitmap);
                    fillBitmap.eraseColor(-1);
                    final FloodFiller fillerHelper = new FloodFiller(final_fill, tracer.canvas, new CallbackAdapter(4, this, fillBitmap));
                    // The allocation is needed only for the blur, so it is released before the
                    // fill starts.
                    alloc2.destroy();
                    // fillAll runs first, then code 2 is posted and fillGaps works on fillBitmap;
                    // any throwable posts code 3, detaches the canvas and ends the job.
                    try {
                        fillerHelper.fillAll();
                        tracer.handler.post(new EditActionRunnable(this, 2));
                        long t2 = System.currentTimeMillis();
                        fillerHelper.fillGaps(fillBitmap);
                        Logger2.debug("fillGap cause:" + (System.currentTimeMillis() - t2));
                    } catch (Throwable ex) {
                        try {
                            ex.printStackTrace();
                            tracer.handler.post(new EditActionRunnable(this, 3));
                            Logger2.error("fill failed");
                        } finally {
                            tracer.canvas.setBitmap(null);
                        }
                        return;
                    }
                    tracer.canvas.setBitmap(null);
                    // The flag is checked again because the fill can take a long time, and a
                    // cancel made during it discards the result.
                    if (!tracer.cancelled.get()) {
                        tracer.result = fillBitmap;
                        Bitmap bitmap = tracer.mode == 3 ? tracer.mask : tracer.traceBitmap;
                        // In mode 3 the mask is resized to the trace bitmap's size when they
                        // differ and becomes the bitmap shown; the trace and source bitmaps are
                        // then recycled.
                        if (tracer.mode == 3) {
                            if (tracer.mask.getWidth() != tracer.traceBitmap.getWidth() || tracer.mask.getHeight() != tracer.traceBitmap.getHeight()) {
                                tracer.mask = Bitmap.createScaledBitmap(tracer.mask, tracer.traceBitmap.getWidth(), tracer.traceBitmap.getHeight(), true);
                            }
                            bitmap = tracer.mask;
                            BitmapTracer.recycle(tracer.traceBitmap);
                            BitmapTracer.recycle(tracer.source);
                        }
                        Logger2.error("generated bitmap size:" + tracer.result.getWidth());
                        tracer.handler.post(new ProcessedBitmapRunnable(this, bitmap));
                        tracer.busy = false;
                        tracer.done = true;
                        tracer.canvas.setBitmap(null);
                        final Bitmap scanBitmap = tracer.result;
                        // The result is saved in one Realm transaction, and the instance is closed
                        // right after it.
                        Realm realm = Realm.getDefaultInstance();
                        realm.executeTransaction(new ScanTaskAdapter(tracer, bitmap, scanBitmap));
                        realm.close();
                        tracer.handler.post(new EditActionRunnable(this, 4));

                        // Each saved import lowers the stored importRemindCount by one.
                        int remindCount = PrefsUtil.getInt(tracer.context, 1, "importRemindCount");
                        PrefsUtil.putInt(tracer.context, remindCount - 1, "importRemindCount");

                    }
                }
                break;
            }
        }
    }

}
