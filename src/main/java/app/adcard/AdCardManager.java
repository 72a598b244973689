/*
 * Holds the shared state for the promotional card and turns a JSON config into a sorted list of
 * card items. init requests a remote parameter through ConfigLoadCallback, which downloads a file
 * and hands its text to parseConfig. When that path yields nothing usable, loadConfig falls back
 * to a bundled asset file. parseConfig assigns the static config only after the item list is built
 * and the first materials are queued for download. trackEvent merges commonParams with per-event
 * fields, and AdCardShower reads and updates lastShowTime and showCount.
 */
package app.adcard;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.ixtafen.lib.core.config.SdkLocalConfig;
import com.ixtafen.lib.log.IxtafenLog;
import com.ixtafen.service.core.IxtafenServiceConfig;
import com.ixtafen.service.core.FileDownloader;
import com.ixtafen.service.core.SdkAvailability;
import com.fineboost.sdk.dataacqu.YFDataAgent;

import app.util2.GsonProvider;
import cache.LruCache;
import ad.card.model.CardConfig;
import ad.card.model.CardItem;
import firebase.timestamp.BitmapUtils;
import i18n.LocaleValues;
import sdk.Sdk;
import sorting.BookSorter;
import prefs.PrefsUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdCardManager {

    /**
     * Shared downloader that parseConfig gives an LRU cache factory of size 20 and uses to
     * prefetch card materials.
     */
    public static final FileDownloader downloader = new FileDownloader();
    /**
     * Base parameters copied into every tracked event; trackEvent copies them while holding this
     * map's own monitor.
     */
    public static final HashMap<String, String> commonParams = new HashMap<>();

    /**
     * Set when the remote value is empty or a downloaded config parsed successfully; while it is
     * true, init skips the remote fetch.
     */
    public static boolean configDisabled = false;

    /**
     * getAndSet in init lets only the first caller, on any thread, run the one-time setup.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Main-looper handler that AdCardTask uses to move from background config loading to the
     * dialog work.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Last successfully parsed config; it is null before any parse succeeds or after the remote
     * value comes back empty, and loadConfig returns early while it is non-null.
     */
    public static CardConfig config;

    /**
     * Set from an A/B-tested remote value and attached to events as "abtest" when non-empty.
     */
    public static String abTestName;

    /**
     * Epoch milliseconds of the most recent show, with 0 meaning none yet; AdCardShower compares
     * it against cdTime.
     */
    public static long lastShowTime = 0L;
    /**
     * Incremented on each show starting from -1, so the first show brings it to 0; compared
     * against maxShow.
     */
    public static int showCount = -1;


    /**
     * Sends one analytics event. For ad_call it records whether an ad was available, and for
     * ad_show and ad_click it adds the item's ids, or ad_id "card" when item is null. Other ids
     * such as ad_cancel carry only the common and fixed fields. When the analytics SDK is
     * unavailable, the event is only logged as an error.
     */
    public static void trackEvent(String eventId, boolean success, CardItem item) {
        HashMap<String, String> params;
        // Copying under the lock keeps later changes to commonParams by other threads out of this
        // event's map.
        synchronized (commonParams) {
            params = new HashMap<>(commonParams);
        }

        params.put("ad_type", "ew_card");
        params.put("app_id", Sdk.localConfig.getIxtafenAppId());
        String abName = abTestName;
        if (abName != null && !abName.isEmpty()) {
            params.put("abtest", abTestName);
        }

        if (eventId.equals("ad_call")) {
            params.put("flags", success ? "has_ad" : "no_ad");
        } else if (eventId.equals("ad_show") || eventId.equals("ad_click")) {
            if (item != null) {
                params.put("ad_id", item.adId);
                params.put("ad_material_type", item.materialType);
                // Materials whose type contains "local" report material id "local" instead of
                // their file id.
                if (item.materialType.contains("local")) {
                    params.put("ad_material_id", "local");
                }
                else {
                    params.put("ad_material_id", item.materialId);
                }
                params.put("ad_group_id", item.adGroupId);
            } else {
                params.put("ad_id", "card");
            }
        }

        if (SdkAvailability.available) {
            // The agent is created on first use and kept in Prefs.agent for later events.
            if (Prefs.agent == null) {
                Prefs.agent = YFDataAgent.sharedInstance("YOUR_YF_DATA_APP_KEY");
            }

            YFDataAgent agent = Prefs.agent;
            if (agent != null) {
                agent.event(eventId, params);
                IxtafenLog.logEvent("EasPro-多实例", eventId, params);
            }
        }
        else {
            IxtafenLog.e("未接入EASPro，无法进行埋点");
        }
    }


    /**
     * Returns true only if both parsing and prefetch setup succeed. Any missing required key
     * throws, the catch returns false, and the previous config stays in place. An entry of configs
     * becomes a CardItem only when it has a non-empty pkg and a value for the current locale, and
     * its package is not installed.
     */
    public static boolean parseConfig(Context context, String text) {
        if (text == null) {
            IxtafenLog.logLibError("IxtafenAdCard", "配置为null");
            return false;
        }
        Exception error;
        CardConfig cardConfig;
        try {
            JSONObject global = new JSONObject(text);
            Object titleValue = LocaleValues.forCurrentLocale(global.getJSONObject("title"));
            // The null check keeps a missing value as null, because String.valueOf on a null
            // Object would give the text "null".
            String title = titleValue == null ? null : String.valueOf(titleValue);
            Object buttonValue = LocaleValues.forCurrentLocale(global.getJSONObject("button"));
            String buttonText = buttonValue == null ? null : String.valueOf(buttonValue);

            // These six keys are required; getInt or getBoolean throws if one is missing, which
            // fails the whole parse.
            int cdTime = global.getInt("cdTime");
            boolean isOpen = global.getBoolean("isOpen");
            int offset = global.getInt("offset");
            int maxShow = global.getInt("maxShow");
            int loopCount = global.getInt("loopCount");
            int closeStartDelay = global.getInt("closeStartDelay");
            cardConfig = new CardConfig();
            cardConfig.offset = 3;
            cardConfig.cdTime = 60;
            cardConfig.maxShow = 2;
            cardConfig.closeStartDelay = 3000L;
            cardConfig.loopCount = 3;
            cardConfig.items = new ArrayList<>();
            cardConfig.open = isOpen;
            cardConfig.title = title;
            cardConfig.cdTime = cdTime;
            cardConfig.offset = offset;
            cardConfig.maxShow = maxShow;
            cardConfig.loopCount = loopCount;
            cardConfig.closeStartDelay = closeStartDelay;
            JSONArray configs = global.getJSONArray("configs");
            int length = configs.length();

            for (int index = 0; index < length; index++) {
                JSONObject o = configs.getJSONObject(index);
                int weight = o.getInt("weight");
                String adId = o.getString("ad_id");
                String link;
                // link is optional; without it item.link stays null.
                if (o.has("link")) {
                    link = o.getString("link");
                    SdkLocalConfig localConfig = Sdk.localConfig;
                    String channel = localConfig.getChannel();
                    // tag adjust links with channel and app id
                    if (channel != null && !channel.isEmpty() && link.startsWith("https://app.adjust.com")
                            && link.contains("?")) {
                        // With channel c1 and app id 42, a link ending in "?x=1" becomes
                        // "?x=1&creative=c1&campaign=42"; links without "?" are left unchanged.
                        link = link + "&creative=" + channel + "&campaign=" + localConfig.getIxtafenAppId();
                    }
                } else {
                    link = null;
                }

                String packageName;
                if (o.has("pkg")) {
                    packageName = o.getString("pkg");
                } else {
                    packageName = null;
                }

                // When pkg is present, a locales object is also required, or the whole parse
                // fails.
                if (packageName != null && !packageName.isEmpty()) {
                    JSONObject locales = o.getJSONObject("locales");
                    JSONObject enLocale;
                    // The en locale is optional; without it enHash stays null.
                    try {
                        enLocale = locales.getJSONObject("en");
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        enLocale = null;
                    }

                    Object localeValue = LocaleValues.forCurrentLocale(locales);
                    JSONObject locale;
                    if (localeValue == null) {
                        locale = null;
                    } else {
                        // The cast requires an object value; any other type throws
                        // ClassCastException, which the outer catch turns into a failed parse.
                        locale = (JSONObject) localeValue;
                    }

                    // An entry with no value for the current locale is skipped without a log.
                    if (locale != null) {
                        String caption = locale.getString("caption");
                        String alternativeText = locale.getString("alternativeText");
                        String mime = locale.getString("mime");
                        String url = locale.getString("url");
                        String adGroupId = o.getString("adgroup_id");
                        // optString returns an empty string when file_id is absent, so materialId
                        // is not null here.
                        String fileId = locale.optString("file_id");
                        // required keys, values are not used
                        o.getString("ad_type");
                        locale.getString("hash");
                        String enHash = enLocale != null ? enLocale.getString("hash") : null;
                        if (o.has("localFirst")) {
                            o.getBoolean("localFirst");
                        }

                        String videoUrl;
                        int type;
                        String previewUrl;
                        // A mime containing "image" gives type 1, with the url as preview and no
                        // video. Any other mime is type 0 with the url as video, and the preview
                        // comes from previewUrl, else thumbnail, else null.
                        if (mime.contains("image")) {
                            videoUrl = null;
                            type = 1;
                            previewUrl = url;
                        }
                        else if (locale.has("previewUrl")) {
                            previewUrl = locale.getString("previewUrl");
                            videoUrl = url;
                            type = 0;
                        }
                        else if (locale.has("thumbnail")) {
                            previewUrl = locale.getString("thumbnail");
                            type = 0;
                            videoUrl = url;
                        } else {
                            previewUrl = null;
                            type = 0;
                            videoUrl = url;
                        }

                        String btnLabel;
                        if (locale.has("button")) {
                            // A per-locale button label overrides the global button text.
                            btnLabel = locale.getString("button");
                        } else {
                            btnLabel = buttonText;
                        }

                        if (locale.has("title")) {
                            locale.getString("title");
                        }

                        Boolean installed;
                        try {
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed, which is mapped to false.
                            installed = context.getPackageManager().getPackageInfo(packageName, 0) != null;
                        } catch (PackageManager.NameNotFoundException e) {
                            installed = Boolean.FALSE;
                        }

                        // only promote apps that are not installed yet
                        if (!installed) {
                            CardItem item = new CardItem();
                            item.weight = 1;
                            item.packageName = "";
                            item.mediaType = -1;
                            item.first = false;
                            item.materialType = "";
                            item.materialId = "";
                            item.adGroupId = "";

                            item.weight = weight;
                            item.packageName = packageName;
                            item.caption = caption;
                            item.alternativeText = alternativeText;
                            item.adId = adId;
                            item.link = link;
                            item.videoUrl = videoUrl;
                            item.previewUrl = previewUrl;
                            item.buttonText = btnLabel;
                            item.mediaType = type;
                            item.adGroupId = adGroupId;
                            item.materialId = fileId;
                            item.mime = mime;
                            item.enHash = enHash;
                            item.url = url;
                            ArrayList items = cardConfig.items;
                            // Only the first item added, in config order, gets first = true.
                            item.first = items.isEmpty();
                            items.add(item);
                        }
                    }
                }
                else {
                    IxtafenLog.e("pkg不应为空");
                }
            }

            // Sorting runs after all items are added, so the first flag follows config order, not
            // sorted position.
            Collections.sort(cardConfig.items, new BookSorter(9));
        } catch (Exception e) {
            error = e;
            IxtafenLog.logLibError("IxtafenAdCard", "解析配置失败", error);
            return false;
        }

        // This setup has its own try, so a failure here also returns false and leaves config
        // unchanged.
        FileDownloader downloader = AdCardManager.downloader;
        try {
            downloader.setCacheFactory(new LruCache(20));

            // prefetch the first two materials
            for (int i = 0; i < 2; i++) {
                // With one item only index 0 is downloaded; with none, nothing is queued.
                if (i < cardConfig.items.size()) {
                    downloader.download(cardConfig.items.get(i).url, null);
                }
            }

            // Assigned only after the prefetch calls return, so a failure during setup keeps the
            // old value.
            config = cardConfig;
            if (Sdk.localConfig.isDebug()) {
                IxtafenLog.logLibInfo("IxtafenAdCard", "解析配置成功:" + GsonProvider.createGson().toJson(config));
            }

            return true;
        } catch (Exception e) {
            error = e;
        }
        IxtafenLog.logLibError("IxtafenAdCard", "解析配置失败", error);
        return false;
    }

    /**
     * Setup runs on the first call only; a missing app id or channel is logged but not fatal.
     * Every call, later ones included, requests the ad_card_url parameter unless configDisabled is
     * set, and the answer arrives in ConfigLoadCallback.
     */
    public static void init(Context context) {
        if (!initialized.getAndSet(true)) {
            SdkLocalConfig localConfig = Sdk.localConfig;
            String ixtafenAppId = localConfig.getIxtafenAppId();
            String channel = localConfig.getChannel();
            if (ixtafenAppId == null || ixtafenAppId.isEmpty() || channel == null || channel.isEmpty()) {
                IxtafenLog.e("【警告】ixtafenAppId或channel不能为空！！！");
            }

            localConfig.getPluginConfig().debug = true;
            IxtafenServiceConfig.init(context);
        }

        if (!configDisabled) {
            IxtafenServiceConfig.getParam("ad_card_url", new ConfigLoadCallback(context));
        }

    }

    /**
     * Parses the bundled asset file as a fallback. It does nothing while a config is set, so it
     * never replaces an earlier successful parse. A read error is printed and the call ends with
     * no state change.
     */
    public static void loadConfig(Context context) {
        if (config != null) {
            return;
        }

        String text;
        try {
            byte[] bytes = BitmapUtils.readBytes(context.getAssets().open("ixtafen_ad_card_config.json"));
            // Null bytes pass null to parseConfig, which logs the problem and returns false.
            text = bytes != null ? new String(bytes) : null;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        parseConfig(context, text);
    }

}
