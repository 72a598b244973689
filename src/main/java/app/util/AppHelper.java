package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Book;
import com.ixtafen.sdkx.AdType;
import com.ixtafen.sdkx.SdkxKt;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.CacheResponse;
import java.net.URI;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import config.RemoteConfig;
import io.realm.Realm;
import logging.AppLogger;
import prefs.PrefsUtil;

/**
 * The app's static toolbox (also reached as AppGlobals.AdUtils): counts and links, dialogs,
 * permissions, worker threads, files and the album, seek-bar tracks, server time, remote switches
 * and the rewarded-video entry.
 */
public class AppHelper {
    /** Web host of the share links (AppConfig.hostingUrl), on the local server. */
    private static final String HOST = localserver.Hosts.url("https://sample-project.example/");

    /** Background work: a small fixed pool, the IO pool and an unbounded cached pool. */
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    public static final ExecutorService ioExecutor = Executors.newFixedThreadPool(4);
    public static final ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    /** Default reward-ticket odds (percent / 100) for 1, 2, 3, 4, 5, 10, 15, 20, 30, 50, 100. */
    public static final float[] defaultPossibilities = {0.1f, 0.1f, 0.1f, 0.3f, 0.3f, 0.049f, 0.02f, 0.015f, 0.01f, 0.005f, 0.001f};
    public static final float[] values = defaultPossibilities;

    /** Colour of the seek-bar tracks before a colour is picked. */
    public static int defaultColor = Color.BLACK;
    /** Request code of the permission requests made here (BaseActivity runs its pendingAction). */
    public static int requestCode = 1000;

    /** Active time carried over from earlier sessions today, and the start of this session. */
    public static long lastPromptTime;
    public static long nextPromptTime;
    /** Count of today's plays reported to Crashlytics. */
    public static int adShowCount;
    /** Server time at the sync (ms) and the elapsed-realtime clock at that moment. */
    public static long appStartElapsed;
    public static long fetchedServerTime;
    public static long syncedAt = SystemClock.elapsedRealtime();
    /** Set once the user blocked someone: pages of that user close on resume. */
    public static boolean debugMode;

    // ---- counts, links, text ----

    /** 1000 stays "1000", 1500 gives "1.5k", 2500000 gives "2.5m". */
    public static String formatCount(long count) {
        if (count > 1000000) {
            return String.format("%.1fm", count * 1f / 1000000);
        } else if (count > 1000) {
            return String.format("%.1fk", count * 1f / 1000);
        }
        return String.valueOf(count);
    }

    public static String getShareLink(String postKey) {
        return HOST + "detail?id=" + postKey;
    }

    public static String getShareText(String postKey) {
        return getShareLink(postKey);
    }

    public static String buildUserUrl(String uid) {
        return HOST + "user?id=" + uid;
    }

    /** True for "true" (any case) or "1"; anything else, null included, is false. */
    public static boolean parseFlag(String s) {
        try {
            return Boolean.parseBoolean(s) || Integer.parseInt(s) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }

    // ---- dialogs ----

    public static void showDialog(Dialog dialog) {
        showDialogSafely(dialog, true);
    }

    /** Shows the dialog unless its activity is going away; isAd marks an ad prompt. */
    public static void showDialogSafely(Dialog dialog, boolean isAd) {
        Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        dialog.show();
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was already detached.
                AppLogger.warn("dismissDialog: " + e);
            }
        }
    }

    // ---- permissions ----

    /** False while the permission is missing; it is then requested (or the settings suggested). */
    public static boolean checkPermission(Activity activity, String permission, int messageRes) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (PrefsUtil.getBoolean(activity, permission, false)
                && !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            openAppSettings(activity, messageRes);
        } else {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
            PrefsUtil.putBoolean(activity, permission, true);
        }
        return false;
    }

    public static boolean checkFragmentPermission(Fragment fragment, String permission, int messageRes) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (PrefsUtil.getBoolean(activity, permission, false) && !fragment.shouldShowRequestPermissionRationale(permission)) {
            openAppSettings(activity, messageRes);
        } else {
            fragment.requestPermissions(new String[]{permission}, requestCode);
            PrefsUtil.putBoolean(activity, permission, true);
        }
        return false;
    }

    /** The system no longer asks: tell why and open the app's settings page. */
    private static void openAppSettings(Activity activity, int messageRes) {
        android.widget.Toast.makeText(activity, messageRes, android.widget.Toast.LENGTH_LONG).show();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.parse("package:" + activity.getPackageName()));
        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
            activity.startActivity(intent);
        }
    }

    // ---- threads ----

    public static void runOnWorker(Runnable task) {
        executor.execute(task);
    }

    // ---- system ----

    /** The hidden android.os.SystemProperties value, "" when it can't be read. */
    public static String getSystemProperty(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    /** A debug switch set by system property: "1", "true" or "on". */
    public static boolean isPropertyEnabled(String name) {
        String value = getSystemProperty(name).toLowerCase(Locale.US);
        return value.equals("1") || value.equals("true") || value.equals("on");
    }

    public static boolean isSystemPropertyTrue(String name) {
        return isPropertyEnabled(name);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /** Used as the tablet flag: the smaller screen side is at least 600dp. */
    public static boolean shouldShowSurvey(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels) / dm.density >= 600;
    }

    /** The largest bitmap side worth rendering: the longer screen side. */
    public static int getMaxBitmapSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return Math.max(dm.widthPixels, dm.heightPixels);
    }

    // ---- remote switches ----

    /** An ad placement is on when the master switch and its own switch are on. */
    public static boolean isAdEnabled(String key) {
        return parseFlag(RemoteConfig.getOnlineParam2("switch_master_ad")) && parseFlag(RemoteConfig.getOnlineParam2(key));
    }

    public static boolean isSwitchOn(String key) {
        return isAdEnabled(key);
    }

    public static boolean isSwitchEnabled(String key) {
        return parseFlag(RemoteConfig.getOnlineParam2(key));
    }

    // ---- time ----

    /** Server time now: the synced server time moved on by the monotonic clock, else the device clock. */
    public static long getServerTime() {
        long base = fetchedServerTime > 0 ? fetchedServerTime : appStartElapsed;
        if (base <= 0) {
            return System.currentTimeMillis();
        }
        return base + (SystemClock.elapsedRealtime() - syncedAt);
    }

    public static long getElapsedTime() {
        return getServerTime();
    }

    /** Whole calendar days from one time to another, in the default time zone. */
    public static int calcDaysBetween(long from, long to) {
        java.util.TimeZone tz = java.util.TimeZone.getDefault();
        long fromDay = (from + tz.getOffset(from)) / TimeUnit.DAYS.toMillis(1);
        long toDay = (to + tz.getOffset(to)) / TimeUnit.DAYS.toMillis(1);
        return (int) (toDay - fromDay);
    }

    /** Days of gifts opened so far: one on the first day, one more each day since the first start. */
    public static int getGiftDurationDays(Context context) {
        long firstStart = PrefsUtil.getLong(0, "FIRST_START_SERVER_TIME", context);
        if (firstStart <= 0) {
            return 0;
        }
        return calcDaysBetween(firstStart, getElapsedTime()) + 1;
    }

    // ---- files ----

    /** The "work" folder under the app's files; IOException when it can't be made. */
    public static File getWorkDir(Context context) throws IOException {
        File dir = new File(context.getFilesDir(), "work");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("mkdir failed");
        }
        return dir;
    }

    /** A new file name in a folder of the cache. */
    public static File createCacheFile(Context context, String dir) {
        File parent = new File(context.getCacheDir(), dir);
        parent.mkdirs();
        return new File(parent, UUID.randomUUID().toString());
    }

    /** A new file name in a folder of the app's files. */
    public static File createFile(Context context, String dir) {
        File parent = new File(context.getFilesDir(), dir);
        parent.mkdirs();
        return new File(parent, UUID.randomUUID().toString());
    }

    public static void copyFile(File from, File to) throws IOException {
        FileUtils.copyFile(from, to);
    }

    /** A new PNG name in the album folder (Pictures/color, else Downloads/color). */
    public static File createExportFile() throws IOException {
        File parent = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "color");
        if (!(parent.exists() || parent.mkdirs())) {
            parent = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "color");
            if (!(parent.exists() || parent.mkdirs())) {
                throw new IOException("create dir failed");
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        return new File(parent, format.format(new Date()) + ".png");
    }

    /** Asks the media scanner to add the file to the album. */
    public static void saveToAlbum(File file) {
        Context context = UserSession.getInstance().context;
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        AppLogger.log("saveToAlbum:" + file.getAbsolutePath());
    }

    /** The zipped SVG of a picture's art, where the catalogue keeps it (the app's own mapping). */
    public static String toCoverZipUrl(String artUri) {
        return com.ixtafen.color.util.Utils.artUriToSvgUri(artUri);
    }

    /**
     * Opens a zipped cover: from the HTTP cache first, from the network unless cacheOnly; the
     * stream stands at the zip's first entry. Null when nothing could be read.
     */
    public static InputStream openCachedZip(String url, boolean cacheOnly) {
        InputStream in = null;
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        if (cache != null) {
            try {
                CacheResponse response = cache.get(new URI(url), "GET", null);
                if (response != null) {
                    in = response.getBody();
                }
            } catch (Exception e) {
                AppLogger.warn("cover cache: " + e);
            }
        }
        if (!cacheOnly && in == null) {
            try {
                in = new URL(url).openStream();
            } catch (IOException e) {
                AppLogger.warn("cover download: " + e);
            }
        }
        if (in != null) {
            ZipInputStream zip = new ZipInputStream(in);
            try {
                zip.getNextEntry();
                return zip;
            } catch (IOException e) {
                AppLogger.warn("cover zip: " + e);
                IOUtils.closeQuietly(zip);
            }
        }
        return null;
    }

    // ---- layout ----

    /** Sets the child's width:height ratio (0 counts as square), to 0.01. */
    public static void setAspectRatio(ConstraintLayout layout, int viewId, float ratio) {
        if (layout == null) {
            return;
        }
        if (ratio == 0) {
            ratio = 1;
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        set.setDimensionRatio(viewId, String.format(Locale.US, "%d:%d", (int) (ratio * 100), 100));
        set.applyTo(layout);
    }

    public static void setRatio(ConstraintLayout layout, int viewId, float ratio) {
        setAspectRatio(layout, viewId, ratio);
    }

    // ---- colours and seek-bar tracks ----

    /** The darker and the lighter end of a colour's lightness range. */
    public static int[] getGradientColors(int color) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        float l = hsl[2];
        float[] dark = {hsl[0], hsl[1], Math.max(0f, l - 0.25f)};
        float[] light = {hsl[0], hsl[1], Math.min(1f, l + 0.25f)};
        return new int[]{ColorUtils.HSLToColor(dark), ColorUtils.HSLToColor(light)};
    }

    /** Opacity track: a checkerboard of gridSize under transparent-to-colour. */
    public static Drawable createOpacityTrack(SeekBar seekBar, int gridSize, int color) {
        return track(seekBar, gridSize, seekBar.getHeight(), color & 0x00FFFFFF, color | 0xFF000000, true);
    }

    public static Drawable createSeekBarThumb(SeekBar seekBar, int gridSize, int color) {
        return createOpacityTrack(seekBar, gridSize, color);
    }

    /** Transparent-to-colour track of the given height; checker draws the alpha grid under it. */
    public static Drawable createSeekBarDrawable(SeekBar seekBar, int size, int color, boolean checker) {
        return track(seekBar, size, size, color & 0x00FFFFFF, color | 0xFF000000, checker);
    }

    /** Lightness track: the colour's darker end to its lighter end. */
    public static Drawable createSeekBarProgressDrawable(SeekBar seekBar, int gridSize, int color, int height) {
        int[] ends = getGradientColors(color);
        return track(seekBar, gridSize, height > 0 ? height : seekBar.getHeight(), ends[0], ends[1], false);
    }

    private static Drawable track(SeekBar seekBar, int grid, int height, int startColor, int endColor, boolean checker) {
        int width = Math.max(1, seekBar.getWidth());
        height = Math.max(1, Math.min(height, Math.max(1, seekBar.getHeight())));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF bar = new RectF(0, 0, width, height);
        float radius = height / 2f;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (checker && grid > 1) {
            Bitmap tile = Bitmap.createBitmap(grid, grid, Bitmap.Config.ARGB_8888);
            tile.eraseColor(Color.WHITE);
            Canvas tileCanvas = new Canvas(tile);
            Paint grey = new Paint();
            grey.setColor(Color.LTGRAY);
            Rect cell = new Rect(0, 0, grid / 2, grid / 2);
            tileCanvas.drawRect(cell, grey);
            cell.offset(grid / 2, grid / 2);
            tileCanvas.drawRect(cell, grey);
            paint.setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRoundRect(bar, radius, radius, paint);
        }
        paint.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bar, radius, radius, paint);
        return new BitmapDrawable(seekBar.getResources(), bitmap);
    }

    // ---- purchases and diamonds ----

    /** Forgets the SKU recorded at the last purchase (nothing was bought after all). */
    public static void clearBoughtSku(Context context) {
        UserSession.getInstance(context).defaultPrefs.edit().remove("BOUGHT_SKU").apply();
    }

    // ---- books ----

    /** Writes the like state of a book and, on success, the time of the like under its id. */
    public static void setBookLiked(boolean liked, Book book, Context context, Realm realm) {
        final int id = book.getId();
        realm.executeTransactionAsync(r -> {
            Book b = r.where(Book.class).equalTo("id", id).findFirst();
            if (b != null) {
                b.setLike(liked);
            }
        }, () -> {
            if (context != null) {
                PrefsUtil.putLong(System.currentTimeMillis(), String.valueOf(id), context);
            }
        });
    }

    // ---- rewarded video ----

    /** Shows a rewarded video for the placement; its events reach the ad listener set at start. */
    public static void showVideoAd(String placement) {
        AppLogger.log("showVideoAd: " + placement);
        SdkxKt.getAds().showAd(AdType.VIDEO, null);
    }

    public static void logVideoShow(String placement) {
        AppLogger.log("video show: " + placement);
    }

    /** Counts a rewarded video watched to its end. */
    public static void recordVideoReward() {
        Context context = UserSession.getInstance().context;
        PrefsUtil.incrementCount(context, "videoRewardCount");
    }

    // ---- comment screen ----

    /** Set where the comment screen closes itself for the post's owner. */
    public static boolean ownerOnlyMode;

    /**
     * Single greedy pass that collects the characters of `to` that do not line up with `from`:
     * ("abc","xabc") gives "x", ("ac","abc") gives "b", ("abc","abcd") gives "d"; "" when `to` is
     * shorter.
     */
    public static String computeSuffix(String from, String to) {
        if (to.length() < from.length()) return "";
        StringBuilder sb = new StringBuilder();
        StringBuilder tmp = new StringBuilder();
        int nextIndex = 0;
        for (int i = 0; i < to.length(); i++) {
            if (i >= from.length()) {
                for (int j = nextIndex; j < to.length(); j++) tmp.append(to.charAt(j));
                break;
            }
            if (nextIndex >= to.length()) break;
            char fromC = from.charAt(i);
            char toC = to.charAt(nextIndex++);
            while (fromC != toC) {
                if (i + 1 < from.length() && from.charAt(i + 1) == toC) break;
                sb.append(toC);
                if (nextIndex >= to.length()) break;
                toC = to.charAt(nextIndex++);
            }
        }
        return tmp.toString() + sb.toString();
    }

    /** The close handler of the reward ad being shown; the handler clears it once it has run. */
    public static com.ixtafen.color.RewardAdListener prefsHolder;

    /**
     * The colour groups prefix1..prefixN of the string arrays: one "#rrggbb" entry per swatch, or
     * "#start,#end" for the gradient types (2 linear, 3 radial). A missing array gives an empty
     * group.
     */
    public static app.brush2.ColorItem[][] loadColorSwatches(Context context, String prefix, int count, int type) {
        android.content.res.Resources res = context.getResources();
        app.brush2.ColorItem[][] groups = new app.brush2.ColorItem[count][];
        for (int i = 0; i < count; i++) {
            int id = res.getIdentifier(prefix + (i + 1), "array", context.getPackageName());
            String[] entries = id == 0 ? new String[0] : res.getStringArray(id);
            groups[i] = new app.brush2.ColorItem[entries.length];
            for (int j = 0; j < entries.length; j++) {
                String[] parts = entries[j].split(",");
                int start = Color.parseColor(parts[0].trim());
                int end = parts.length > 1 ? Color.parseColor(parts[1].trim()) : start;
                groups[i][j] = new app.brush2.ColorItem(start, end, type);
            }
        }
        return groups;
    }

    /**
     * Leaving the coloring screen with unsaved work: the user chooses to save and leave (onSave)
     * or to stay (onSkip, as when the dialog is cancelled); an interstitial is offered on the way out.
     */
    public static void showExitAd(Activity activity, Runnable onSave, Runnable onSkip) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(com.inapp.incolor.R.string.exit_save_message)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    com.ixtafen.color.InterstitialAds.showInterstitialNow();
                    onSave.run();
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> onSkip.run())
                .setOnCancelListener(d -> onSkip.run())
                .create();
        showDialogSafely(dialog, true);
    }

    /** A loading dialog shown while the coloring screen loads (the ad slot of free users). */
    public static androidx.appcompat.app.AlertDialog createLoadingAd(Activity activity) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setView(new android.widget.ProgressBar(activity))
                .setCancelable(false)
                .create();
        showDialogSafely(dialog, true);
        return dialog;
    }

    /**
     * Locked colour group: watching a rewarded video unlocks it (onUnlock runs once the reward is
     * earned); without a video the premium screen opens.
     */
    public static void showUnlockColorsDialog(Context context, app.brush2.ColorItem[] colors, String groupName, Runnable onUnlock) {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(groupName)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (config.RemoteConfig.hasVideoAd("main")) {
                        prefsHolder = new com.ixtafen.color.RewardAdListener() {
                            @Override
                            public void onRewardClosed() {
                                prefsHolder = null;
                                onUnlock.run();
                            }
                        };
                        showVideoAd("main");
                    } else {
                        com.ixtafen.color.Premium2Activity.start(context);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        showDialogSafely(dialog, false);
    }

    public static void showReportDialog(Context context, String pid, String cid) {
        com.ixtafen.color.util.Utils.handleReport(context, pid, cid);
    }

    public static void showBlockDialog(Context context, com.ixtafen.color.data.Post post) {
        com.ixtafen.color.util.Utils.showBlockDialog(context, post);
    }

    /**
     * Draws an artwork's SVG on a transparent ground into a new bitmap, width pixels wide (its own
     * width when width is -1), with limitSize at most AppConfig.maxImageSize wide. Null when it
     * cannot be read.
     */
    public static Bitmap renderSvgBitmap(Context context, app.color.ui.ArtworkItem artwork, int width, boolean limitSize) {
        Uri uri = Uri.parse(artwork.getArtUri());
        try (InputStream is = "file".equals(uri.getScheme()) ? new java.io.FileInputStream(uri.getPath())
                : "zip".equals(uri.getScheme()) ? app.color.ui.IoUtils.INSTANCE.openStream2(context, uri)
                : openCachedZip(toCoverZipUrl(artwork.getArtUri()), false)) {
            if (is == null) {
                return null;
            }
            Drawable drawable = com.ixtafen.color.util.Sharp2.loadInputStream(is).getDrawable();
            if (width <= 0) {
                width = drawable.getIntrinsicWidth();
            }
            if (limitSize) {
                width = Math.min(AppConfig.maxImageSize, width);
            }
            int height = drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    // ---- reward slot, ad tracking, wallpaper ----


    /** Receives the ad events the screens report themselves (native ads in lists). */
    public static ads.AdCallback adTracker = new ads.AdCallback() {
    };

    public static ads.AdCallback getAdTracker() {
        return adTracker;
    }

    public static encoder.layout.AdImpressionInfo createClickAdInfo(com.applovin.mediation.MaxAd ad) {
        return new encoder.layout.AdImpressionInfo(ad.getFormat().getLabel(), ad.getAdUnitId());
    }

    public static encoder.layout.AdImpressionInfo createRevenueAdInfo(com.applovin.mediation.MaxAd ad, double revenue) {
        return new encoder.layout.ScaledSymbolInfo(createClickAdInfo(ad), revenue);
    }

    public static boolean isAdFree(Context context) {
        return !AppConfig.isAdEnabled();
    }

    /** Ad-only pictures may be unlocked by watching a video. */
    public static boolean isAdUnlocked() {
        return isSwitchOn("watch_ad_unlock");
    }

    static com.ixtafen.color.ActionCallback rewardCallback;

    public static void setRewardCallback(com.ixtafen.color.ActionCallback callback) {
        rewardCallback = callback;
    }

    /** Shows a rewarded video; the reward callback runs once the video was watched and closed. */
    public static void showRewardedVideo(String placement) {
        final com.ixtafen.color.ActionCallback callback = rewardCallback;
        rewardCallback = null;
        prefsHolder = new com.ixtafen.color.RewardAdListener() {
            @Override
            public void onRewardClosed() {
                prefsHolder = null;
                if (callback != null) callback.onComplete();
            }
        };
        showVideoAd(placement);
    }

    public static void grantReward() {
        recordVideoReward();
    }

    public static void showWallpaperChooser(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /** checkFragmentPermission for a platform fragment. */
    public static boolean checkFragmentPermission(android.app.Fragment fragment, String permission, int messageRes) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (PrefsUtil.getBoolean(activity, permission, false) && !fragment.shouldShowRequestPermissionRationale(permission)) {
            openAppSettings(activity, messageRes);
        } else {
            fragment.requestPermissions(new String[]{permission}, requestCode);
            PrefsUtil.putBoolean(activity, permission, true);
        }
        return false;
    }

    // ---- ad events the screens report themselves (MAX views and native ads in lists) ----

    /** Where those events go: the app's ad callback (AdManager.callback) once it is set at start. */
    public static ads.AdCallback adCallback = new ads.AdCallback() {
    };

    /**
     * What an event reports for a MAX ad: its type as the app's ad callbacks name it ("banner",
     * "interstitial", "video", "native" ...) and its unit, with the revenue (0 for a plain show).
     */
    public static encoder.layout.AdImpressionInfo createAdImpression(com.applovin.mediation.MaxAd ad, double revenue) {
        String label = ad.getFormat().getLabel();
        String type = "INTER".equals(label) ? "interstitial" : "REWARDED".equals(label) ? "video"
                : "MREC".equals(label) || "LEADER".equals(label) ? "banner" : label.toLowerCase(java.util.Locale.ROOT);
        return new encoder.layout.ScaledSymbolInfo(new encoder.layout.AdImpressionInfo(type, ad.getAdUnitId()), revenue);
    }

    /**
     * A MAX ad's paid revenue, reported to the ad callback as a show that carries the value (what
     * the native ad loaders' revenue listeners send). The flag is the caller's own and is not part
     * of the report.
     */
    public static void reportAdRevenue(com.applovin.mediation.MaxAd ad, boolean flag) {
        adCallback.onAdShow(createAdImpression(ad, ad.getRevenue()));
    }

    /**
     * A locked feature (type 2: print, 3: watermark removal): watching a rewarded video unlocks it
     * (onUnlock runs once the reward is earned); onCancel, when given, runs if the user declines.
     */
    public static void showUnlockPrompt(Activity activity, int type, Runnable onUnlock, Runnable onCancel) {
        int message = type == 2 ? com.inapp.incolor.R.string.watch_ad_unlock_print
                : type == 3 ? com.inapp.incolor.R.string.watch_ad_unlock_watermark : com.inapp.incolor.R.string.watch_to_unlock;
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(com.inapp.incolor.R.string.watch_to_unlock, (d, w) -> {
                    prefsHolder = new com.ixtafen.color.RewardAdListener() {
                        @Override
                        public void onRewardClosed() {
                            prefsHolder = null;
                            onUnlock.run();
                        }
                    };
                    showVideoAd("main");
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (onCancel != null) {
                        onCancel.run();
                    }
                })
                .create();
        showDialogSafely(dialog, false);
    }

    public static void showWatchUnlockDialog(Activity activity, int type, Runnable onUnlock, Runnable onCancel) {
        showUnlockPrompt(activity, type, onUnlock, onCancel);
    }

    /** The watermark image, scaled to a quarter of the image width it is drawn on. */
    public static Bitmap getWatermark(Context context, int imageWidth) {
        Bitmap mark = android.graphics.BitmapFactory.decodeResource(context.getResources(), com.inapp.incolor.R.drawable.ic_watermark);
        int width = Math.max(1, imageWidth / 4);
        int height = Math.max(1, mark.getHeight() * width / mark.getWidth());
        return Bitmap.createScaledBitmap(mark, width, height, true);
    }
}
