/*
 * Decides when to show a notification that reopens the app, and shows it. loadPush fills the
 * single shared instance from a JSON config: campaign id, sound/vibrate rule, allowed hour window,
 * hour thresholds, delay range, localized texts and image entries. hasPush compares that config
 * with an index and timestamps kept in CoreData.prefs, and writes them back on each positive
 * decision. showPush starts an image download and, after a random delay, posts the notification
 * with the image if it is cached by then, or text only. loadPush must run first, because the other
 * methods read the fields it sets.
 */
package com.ew.sdk.adboost.model;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ew.sdk.adboost.SelfConstant;
import com.ew.sdk.adboost.utils.EventUtils;
import com.fineboost.core.base.BaseConfig;
import com.fineboost.core.base.CoreData;
import com.fineboost.core.base.HandlerHolder;
import com.fineboost.utils.ImageCache;
import com.fineboost.utils.LogUtils;
import com.fineboost.utils.NotificationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class Push {

    /**
     * The only instance, because the constructor is private, so loadPush, hasPush and the static
     * senders all share these fields.
     */
    private static final Push instance = new Push();

    /**
     * Full URL chosen by showPush, kept static so the delayed runnable can read it; a second
     * showPush before the first runnable fires overwrites it.
     */
    static String pushImageUrl;
    private int pushId;
    /**
     * Sound and vibration for both senders: 0 gives both, 1 gives sound, 3 gives vibrate, and 2 or
     * any other value gives neither.
     */
    private int rule;
    /**
     * Allowed hours as "start-end" on the 24-hour clock, with the end exclusive: "9-22" allows
     * hours 9 through 21.
     */
    private String localTime;
    /**
     * Comma-separated hour thresholds that hasPush walks as consecutive stages.
     */
    private String silenceTime;
    private String delay;
    private List<PushInfo> pushInfos;
    private List<ImgInfo> imgInfos;

    private static final int[] pushIcons = new int[]{
            android.R.drawable.star_on,
            android.R.drawable.ic_input_add,
    };


    private Push() {
    }

    public class PushInfo {
        String title;
        String desc;
    }

    /**
     * Only imgUrl and language are read here, to match the device language.
     */
    class ImgInfo {
        String imgUrl;
        String language;
        String resolution;
        String type;
    }

    /**
     * Returns true when a notification is due now, and then stores the stage index and timestamps
     * so the same stage can't fire again. Checks run in this order: feature flag, at least 3
     * minutes since the last push, a stored start time, the hour window, then the stages.
     */
    public boolean hasPush() {
        if (!SelfConstant.pushEnable) {
            LogUtils.log("push pushEnable return false");
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int pushIndex = CoreData.prefs.getInt("last_push_index", -1);

        long lastStartTime = CoreData.prefs.getLong("last_app_start_time");
        long pushTime = CoreData.prefs.getLong("last_push_time");

        long currentTime = System.currentTimeMillis();
        // Hours elapsed since the last app start: milliseconds divided by 3,600,000.
        double minTime = (currentTime - lastStartTime) / (1000 * 60 * 60.0);
        LogUtils.log("push lastStartTime==>" + lastStartTime + ",currentTime==>" + currentTime + ",minTime==>" + minTime + ",localtime==>" + localTime + ",silencetime==>" + silenceTime + ",pushIndex==>" + pushIndex);
        if (System.currentTimeMillis() - 180000 < pushTime) {//多push至少间隔3分钟(180s)
            LogUtils.log("push less than 3 minutes");
            return false;
        }
        if (lastStartTime == -1) {
            LogUtils.log("push lastStartTime is null");
            return false;
        }
        if (TextUtils.isEmpty(localTime)) {
            LogUtils.log("push localtime is null");
            return false;
        }
        // Any split other than two parts returns false; a non-numeric part makes parseInt throw
        // NumberFormatException out of this method.
        String[] times = localTime.split("-");
        if (times.length == 2) {
            int currentHours = calendar.get(Calendar.HOUR_OF_DAY);
            int firstTime = Integer.parseInt(times[0]);
            int secondTime = Integer.parseInt(times[1]);
            LogUtils.log("push currentHours==>" + currentHours + ",firstLocalHours==>" + firstTime + ",secondLocalHours==>" + secondTime);
            if (currentHours >= firstTime && currentHours < secondTime) {
                // Trace with "2,6,24" and index -1: at 3 h stage 0 fires, since 2 ≤ 3 ≤ 6; stage 1
                // then waits for 6–24 h; past 24 h only the last stage can fire.
                String[] silences = silenceTime.split(",");
                if (silences.length > 0) {
                    pushIndex = CoreData.prefs.getInt("last_push_index", -1);
                    for (int i = 0; i < silences.length; i++) {
                        // The last threshold repeats: it isn't gated by pushIndex, and once it has
                        // fired its hours count from last_second_push_time, so with 24 it fires
                        // again about every 24 hours.
                        if (i == silences.length - 1) {
                            long data = CoreData.prefs.getLong("last_second_push_time");
                            if (data > 0 && data > lastStartTime) {
                                minTime = (currentTime - data) / (1000 * 60 * 60.0);
                            }
                            int data1 = Integer.parseInt(silences[i]);
                            LogUtils.log("push pushTime==>" + data + ",minTime==>" + minTime + ",data1==>" + data1);
                            if (minTime >= data1) {
                                CoreData.prefs.putInt("last_push_index", i);
                                CoreData.prefs.putLong("last_push_time", System.currentTimeMillis());
                                CoreData.prefs.putLong("last_second_push_time", System.currentTimeMillis());
                                LogUtils.log("push return true");
                                return true;
                            }
                        } else if (i > pushIndex) {

                            int data1 = Integer.parseInt(silences[i]);
                            int data2 = Integer.parseInt(silences[i + 1]);
                            LogUtils.log("push minTime==>" + minTime + ",data1==>" + data1 + ",data2==>" + data2);
                            if (minTime >= data1 && minTime <= data2) {
                                CoreData.prefs.putInt("last_push_index", i);
                                CoreData.prefs.putLong("last_push_time", System.currentTimeMillis());
                                LogUtils.log("push return true");
                                return true;
                            }
                        }
                    }
                }
            } else {
                LogUtils.log("push time ctrl");
            }
        }
        return false;
    }

    /**
     * Parses a push config. Missing scalar keys give 0 or an empty string through
     * optInt/optString. A parse error is caught and printed, and fields set before the failure
     * stay set.
     */
    public void loadPush(String str) {
        String language = BaseConfig.language;
        Push push = Push.getInstance();
        try {
            JSONObject ob = new JSONObject(str);
            push.pushId = ob.optInt("id");
            int lastId = CoreData.prefs.getIntValue("last_push_id");
            // A changed campaign id restarts the stage schedule from now; a stored id of -1 skips
            // the reset.
            if (lastId != -1 && lastId != push.pushId) {
                resetPushState();
            }
            CoreData.prefs.putInt("last_push_id", push.pushId);
            push.rule = ob.optInt("rule");
            push.localTime = ob.optString("localtime");
            push.silenceTime = ob.optString("silencetime");
            push.delay = ob.optString("delay");

            JSONArray infoArr = ob.optJSONArray("info");
            JSONArray imgArr = ob.optJSONArray("img");

            // Lists are replaced only when the array is present and non-empty, so a config without
            // info or img keeps the previous lists.
            if (infoArr != null && infoArr.length() > 0) {
                List<PushInfo> list = new ArrayList<>();
                for (int i = 0; i < infoArr.length(); i++) {
                    JSONObject q = infoArr.getJSONObject(i);
                    PushInfo info = new PushInfo();
                    // Prefers title_<language>/desc_<language> (title_de when language is "de"),
                    // then plain title/desc; an entry with neither pair is dropped.
                    if (q.has("title_" + language) && q.has("desc_" + language)) {
                        info.title = q.optString("title_" + language);
                        info.desc = q.optString("desc_" + language);
                        list.add(info);
                    } else if (q.has("title") && q.has("desc")) {
                        info.title = q.optString("title");
                        info.desc = q.optString("desc");
                        list.add(info);
                    }
                }
                push.pushInfos = list;
            }
            if (imgArr != null && imgArr.length() > 0) {
                List<ImgInfo> list = new ArrayList<>();
                for (int i = 0; i < imgArr.length(); i++) {
                    JSONObject q = imgArr.getJSONObject(i);
                    ImgInfo info = new ImgInfo();
                    info.imgUrl = q.optString("imgurl");
                    info.language = q.optString("language");
                    info.resolution = q.optString("resolution");
                    info.type = q.optString("type");
                    list.add(info);
                }
                push.imgInfos = list;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks now as the start time and clears the index and timestamps, so hasPush measures
     * thresholds from the new config's arrival.
     */
    private void resetPushState() {
        CoreData.prefs.putLong("last_app_start_time", System.currentTimeMillis());
        CoreData.prefs.putInt("last_push_index", -1);
        CoreData.prefs.putLong("last_push_time", -1L);
        CoreData.prefs.putLong("last_second_push_time", -1L);
    }

    public static Push getInstance() {
        return instance;
    }

    /**
     * Config image paths are relative and are joined to BaseConfig.imageHost. The download gets
     * the delay period to finish; if the bitmap isn't cached when the runnable runs, the text-only
     * notification is sent.
     */
    public static void showPush(final Context context) {
        String imgUrl = getInstance().getImageUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            imgUrl = BaseConfig.buildUrl(BaseConfig.imageHost, imgUrl);
            ImageCache.getInstance().download(imgUrl);
        }
        pushImageUrl = imgUrl;
        HandlerHolder.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap imgBit = ImageCache.getInstance().getBitmap(pushImageUrl);
                if (imgBit != null) {
                    LogUtils.log("push action show image");
                    sendPushWithImage(context, imgBit);
                } else {
                    LogUtils.log("push action show");
                    sendPush(context);
                }
            }
        }, getInstance().getDelaySeconds() * 1000);
    }

    /**
     * Seconds to wait. With "5-10": min 5, span 5, nextInt(5) gives 0–4, so the result is 5–9 and
     * the upper bound is exclusive. An empty, malformed or negative value gives 15 plus 0–4.
     */
    private int getDelaySeconds() {
        int delay = 15;
        if (!TextUtils.isEmpty(this.delay)) {
            String[] arr = this.delay.split("-");
            if (arr.length == 2) {
                int min = Integer.parseInt(arr[0]);
                int max = Integer.parseInt(arr[1]) - min;
                if (min >= 0 && max >= 0) {
                    // an empty range ("n-n") means a fixed delay
                    delay = min + (max > 0 ? new Random().nextInt(max) : 0);
                    return delay;
                }
            }
        }
        delay += new Random().nextInt(5);
        return delay;
    }

    /**
     * Tapping opens the launcher activity with push_intent_click and push_time extras. Returns
     * silently when there is no launch intent or no text entry was loaded.
     */
    static void sendPush(Context context) {
        Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (mainIntent == null) {
            return;
        }
        mainIntent.putExtra("push_intent_click", true);
        mainIntent.putExtra("push_time", System.currentTimeMillis());
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 100 is shared with sendPushWithImage, and FLAG_UPDATE_CURRENT means each
        // push refreshes the extras of that one PendingIntent.
        final PendingIntent contentIntent = PendingIntent
                .getActivity(context, 100, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        PushInfo info = getInstance().getRandomPushInfo();
        if (info == null) {
            LogUtils.log("push action pushInfo is null");
            return;
        }
        int iconId = pushIcons[new Random().nextInt(pushIcons.length)];
        String title = info.title;
        String desc = info.desc;
        int rule = getInstance().rule;
        boolean sound = false;
        boolean vibrate = false;
        switch (rule) {
            case 0:
                sound = true;
                vibrate = true;
                break;
            case 1:
                sound = true;
                break;
            case 2:
                break;
            case 3:
                vibrate = true;
                break;

        }
        NotificationUtils push = new NotificationUtils(context);
        push.show(contentIntent, iconId, Push.loadIconBitmap(context),
                "", title, desc, sound, vibrate, false);

        LogUtils.log("pushEvent:" + "11111111" + " ");
        EventUtils.eventPush(1);
    }

    /**
     * Large icon: the cached bitmap at BaseConfig.iconUrl if present, otherwise the app's own
     * icon.
     */
    private static Bitmap loadIconBitmap(Context mContext) {
        if (!TextUtils.isEmpty(BaseConfig.iconUrl)) {
            Bitmap local = ImageCache.getInstance().getBitmap(BaseConfig.iconUrl);
            if (local != null) {
                return local;
            }
        }
        PackageManager pm = null;
        ApplicationInfo ai = null;
        try {
            pm = mContext.getApplicationContext()
                    .getPackageManager();
            ai = pm.getApplicationInfo(
                    mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        Drawable appIcon = pm.getApplicationIcon(ai);

        if (appIcon instanceof BitmapDrawable) {
            return ((BitmapDrawable) appIcon).getBitmap();
        }
        // getIntrinsicWidth/Height return -1 for drawables without a natural size, so Math.max
        // keeps the bitmap at least 1x1.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, appIcon.getIntrinsicWidth()),
                Math.max(1, appIcon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        appIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        appIcon.draw(canvas);
        return bmp;
    }

    /**
     * Random relative path for the device language, else among "en" entries, else null. Trace:
     * entries fr, en, en with language de give an empty first pass, then two candidates.
     */
    private String getImageUrl() {
        if (imgInfos == null) {
            return null;
        }

        List<String> list = new ArrayList<>();
        for (ImgInfo info : imgInfos) {
            if (!TextUtils.isEmpty(BaseConfig.language) && BaseConfig.language.equals(info.language)) {
                list.add(info.imgUrl);
            }
        }
        if (list.size() == 0) {
            for (ImgInfo info : imgInfos) {
                if ("en".equals(info.language)) {
                    list.add(info.imgUrl);
                }
            }
        }
        if (list.size() > 0) {
            int index = new Random().nextInt(list.size());
            return list.get(index);
        }
        return null;
    }

    /**
     * Uniform random text entry, or null if none loaded; both senders stop on null.
     */
    private PushInfo getRandomPushInfo() {
        if (pushInfos != null && pushInfos.size() > 0) {
            int index = new Random().nextInt(pushInfos.size());
            return pushInfos.get(index);
        }

        return null;
    }

    /**
     * Same flow as sendPush, but shows b as the picture through showWithImage; keep the intent,
     * rule mapping and event in step with sendPush.
     */
    static void sendPushWithImage(Context context, Bitmap b) {
        Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (mainIntent == null) {
            return;
        }
        mainIntent.putExtra("push_intent_click", true);
        mainIntent.putExtra("push_time", System.currentTimeMillis());
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        final PendingIntent contentIntent = PendingIntent
                .getActivity(context, 100, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        PushInfo info = getInstance().getRandomPushInfo();
        if (info == null) {
            LogUtils.log("push action pushInfo is null");
            return;
        }
        int iconId = pushIcons[new Random().nextInt(pushIcons.length)];
        String title = info.title;
        String desc = info.desc;
        int rule = getInstance().rule;
        boolean sound = false;
        boolean vibrate = false;
        switch (rule) {
            case 0:
                sound = true;
                vibrate = true;
                break;
            case 1:
                sound = true;
                break;
            case 2:
                break;
            case 3:
                vibrate = true;
                break;

        }
        NotificationUtils push = new NotificationUtils(context);
        push.showWithImage(contentIntent, iconId, Push.loadIconBitmap(context), b,
                "", title, desc, sound, vibrate, false);

        LogUtils.log("pushEvent:" + "11111111" + " ");
        EventUtils.eventPush(1);
    }

}
