package com.ixtafen.color;

import static com.ixtafen.color.CommentActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.TestBilling;
import com.inapp.incolor.R;
import com.ixtafen.color.data.Pattern;

import config.RemoteConfig;
import io.realm.Realm;
import prefs.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The ads the main screen loads (MAX stand-in) through the app's own ad callback and gating. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        start.ProgramStart.startProviders();
        // The main screen starts the ad layer; its ads load.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForAds();
        Adjust.tracked.clear();
    }

    @After
    public void tearDown() throws Exception {
        // the ad card's config stays with the process; a click reorders its cards
        app.adcard.AdCardManager.config = null;
        // The catalogue the main screen loaded stays cached with the process; the next test is a new one.
        java.lang.reflect.Field catalogue = com.ixtafen.color.data.source.remote.RemoteDataSource.class.getDeclaredField("mainData");
        catalogue.setAccessible(true);
        catalogue.set(com.ixtafen.color.data.source.remote.RemoteDataSource.getInstance(), null);
        TestBilling.clear();
        UserSession.getInstance(RuntimeEnvironment.getApplication()).setSubscribe(false);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(Pattern.class);
        realm.commitTransaction();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ad layer loads on its own threads; the loaded ads report back on the main looper. */
    private static void waitForAds() throws InterruptedException {
        for (int i = 0; i < 200 && !(RemoteConfig.hasVideoAd("pause") && RemoteConfig.hasInterstitialAd()); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Adjust events the app's ad listener sends per interstitial shown and per ad closed. */
    private static long tracked(String token) {
        return Adjust.tracked.stream().filter(e -> e instanceof AdjustEvent && token.equals(((AdjustEvent) e).eventToken)).count();
    }

    /** Two daily pictures, the first unlockable by video, the second for subscribers. */
    private static DailyMonthActivity openDailyPictures() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 1; i <= 2; i++) {
            Pattern pattern = new Pattern();
            pattern.setUid("daily" + i);
            pattern.setBookId(1000001);
            pattern.setVersion(app.util.AppConfig.VERSION_FIELD);
            pattern.setCreatedAt(i);
            pattern.setThumbUri("file:///daily" + i + ".png");
            realm.copyToRealm(List.of(pattern));
        }
        realm.commitTransaction();
        PrefsUtil.putLong(RuntimeEnvironment.getApplication(), "FIRST_START_SERVER_TIME", System.currentTimeMillis());
        DailyMonthActivity activity = Robolectric.setupActivity(DailyMonthActivity.class);
        idle();
        return activity;
    }

    private static DailyMonthActivity.Adapter.ViewHolder cell(DailyMonthActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (DailyMonthActivity.Adapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void rewardedVideoUnlocksADailyPicture() {
        DailyMonthActivity activity = openDailyPictures();
        assertEquals(View.VISIBLE, cell(activity, 0).vip.getVisibility());
        cell(activity, 0).im.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View watch = dialog.findViewById(R.id.watch_ad);
        press(watch);
        idle();
        assertEquals(View.GONE, cell(activity, 0).vip.getVisibility());
        assertEquals(View.VISIBLE, cell(activity, 1).vip.getVisibility());
    }

    @Test
    public void paidUserGetsVipPicturesAndNoInterstitial() {
        TestBilling.pay("annual_vip_plus");
        SubscribeActivity.billingController = null;
        Premium2Activity page = Robolectric.setupActivity(Premium2Activity.class);
        idle();
        page.findViewById(R.id.subscribe).performClick();
        idle();
        assertTrue(UserSession.isVip());
        DailyMonthActivity activity = openDailyPictures();
        assertEquals(View.GONE, cell(activity, 0).vip.getVisibility());
        assertEquals(View.GONE, cell(activity, 1).vip.getVisibility());
        InterstitialAds.showInterstitialNow();
        idle();
        assertEquals(0, tracked("anbhw5"));
    }

    @Test
    public void interstitialGatingCountIntervalVersion() throws Exception {
        assertTrue(RemoteConfig.hasInterstitialAd());
        InterstitialAds.suppressed = false;
        InterstitialAds.loadOnStart = true;
        InterstitialAds.enabled = true;
        // six minutes in play since the last prompt (five are needed)
        AppGlobals.AdUtils.nextPromptTime = System.currentTimeMillis();
        AppGlobals.AdUtils.lastPromptTime = 6 * 60000L;
        InterstitialAds.failCount = InterstitialAds.minLevel - 1;
        InterstitialAds.maybeShowInterstitial();
        idle();
        assertEquals(0, tracked("anbhw5"));
        InterstitialAds.failCount = InterstitialAds.minLevel;
        // App's version rule: a stored version code below 67 turns them off
        InterstitialAds.enabled = false;
        InterstitialAds.maybeShowInterstitial();
        idle();
        assertEquals(0, tracked("anbhw5"));
        InterstitialAds.enabled = true;
        AppGlobals.AdUtils.lastPromptTime = 4 * 60000L;
        InterstitialAds.maybeShowInterstitial();
        idle();
        assertEquals(0, tracked("anbhw5"));
        AppGlobals.AdUtils.lastPromptTime = 6 * 60000L;
        InterstitialAds.maybeShowInterstitial();
        idle();
        // shown and closed; the next one is loaded for the flow that follows
        assertEquals(1, tracked("anbhw5"));
        assertEquals(1, tracked("9q0pay"));
        waitForAds();
        assertTrue(RemoteConfig.hasInterstitialAd());
    }

    @Test
    public void videoIsNotOfferedWhileOnlyAHigherValueInterstitialIsLoaded() {
        // a video is watched; the next one has not loaded yet while an interstitial is ready
        com.ixtafen.sdkx.SdkxKt.getAds().showAd(com.ixtafen.sdkx.AdType.VIDEO, null);
        assertTrue(RemoteConfig.hasInterstitialAd());
        // remote config: a high-value interstitial may stand in for a loaded video, not for a missing one
        app.ads2.AdsManager.INSTANCE.setHighValueInterstitialReplacesVideo(true);
        try {
            assertTrue(!RemoteConfig.hasVideoAd("pause"));
        } finally {
            app.ads2.AdsManager.INSTANCE.setHighValueInterstitialReplacesVideo(false);
            idle();
        }
    }

    @Test
    public void adCardShowsAnItemOfItsConfig() throws Exception {
        com.ixtafen.sdkx.SdkxKt.getSdkX().showAdCard(new java.util.HashMap<>());
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof ad.card.view.NativeAdDialog); i++) {
            Thread.sleep(10);
            idle();
        }
        ad.card.view.NativeAdDialog card = (ad.card.view.NativeAdDialog) ShadowDialog.getLatestDialog();
        // the host gives the shown window its focus
        card.onWindowFocusChanged(true);
        assertEquals("More apps", ((android.widget.TextView) card.findViewById(com.ixtafen.ad.card.R.id.tvTitle)).getText().toString());
        assertEquals("Sample app one", card.items.get(0).caption);
    }

    @Test
    public void adCardScreenOpensAClickedCardsStorePageAndClosesOnlyByItsIconAfterTheDelay() {
        app.adcard.AdCardManager.loadConfig(RuntimeEnvironment.getApplication());
        // frames no longer move the clock on their own, so the close icon's fade waits for its delay
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        com.ixtafen.ad.card.dialog.NativeAdCardActivity screen = Robolectric.setupActivity(com.ixtafen.ad.card.dialog.NativeAdCardActivity.class);
        // the host gives the window its focus, and the pager its size
        screen.onWindowFocusChanged(true);
        idle();
        assertEquals("More apps", ((android.widget.TextView) screen.findViewById(com.ixtafen.ad.card.R.id.tvTitle)).getText().toString());
        assertEquals("card1", ((ad.card.model.CardItem) screen.items.get(0)).adId);
        screen.viewPager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.viewPager.layout(0, 0, 1080, 1920);
        RecyclerView pages = (RecyclerView) screen.viewPager.getChildAt(0);
        ((android.view.ViewGroup) pages.findViewHolderForAdapterPosition(0).itemView).getChildAt(2).performClick();
        android.content.Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.cardone", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // the clicked card goes to the end
        assertEquals("card2", ((ad.card.model.CardItem) screen.items.get(0)).adId);
        // the back key is swallowed; the close icon works once it has faded in
        screen.onBackPressed();
        android.view.View close = screen.findViewById(com.ixtafen.ad.card.R.id.ivClose);
        assertTrue(!screen.isFinishing());
        assertTrue(!close.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        close.performClick();
        assertTrue(screen.isFinishing());
    }

    /** A remote rule for one version only ($between with equal bounds) holds, and the parameters load. */
    @Test
    public void remoteRuleForOneVersionChoosesItsValue() throws Exception {
        com.ixtafen.service.core.IxtafenServiceConfig.init(RuntimeEnvironment.getApplication());
        String version = com.ixtafen.service.core.RemoteRuleEngine.appInfo.versionName;
        com.ixtafen.service.core.RemoteRuleEngine.loadRules(new org.json.JSONObject("{\"filters\":{\"thisVersion\":{\"version\":{\"$between\":[\""
                + version + "\",\"" + version + "\"]}}},\"parameters\":{\"one_version_test\":{\"value_type\":\"string\",\"default_value\":\"\","
                + "\"conditional_values\":[{\"value\":\"on\",\"filters\":[\"thisVersion\"]}]}}}"), false);
        assertEquals("on", com.ixtafen.service.core.RemoteRuleEngine.parameters.get("one_version_test").value);
    }

    /** Two callers ask for one parameter while the config downloads: each is answered. */
    @Test
    public void twoCallersOfOneParameterWhileTheConfigDownloadsAreBothAnswered() throws Exception {
        com.ixtafen.service.core.IxtafenServiceConfig.init(RuntimeEnvironment.getApplication());
        // a fresh download starts with the first request; the second comes while it runs
        com.ixtafen.service.core.IxtafenServiceConfig.cleanCache();
        List<String> answered = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        com.ixtafen.service.core.IxtafenServiceConfig.getParam("ad_card_url", value -> answered.add("first"));
        com.ixtafen.service.core.IxtafenServiceConfig.getParam("ad_card_url", value -> answered.add("second"));
        for (int i = 0; i < 500 && answered.size() < 2; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(List.of("first", "second"), answered);
    }

    /** In single-activity mode the banner view is made with the ad; it sits at the bottom centre. */
    @Test
    public void singleActivityBannerIsMadeAtTheBottomCentre() {
        app.ads2.SdkHelper.INSTANCE.getSharedValues().put("sdkX_single_activity", "true");
        try {
            app.ads2.MaxBannerAd banner = new app.ads2.MaxBannerAd(Robolectric.setupActivity(android.app.Activity.class),
                    "banner", null, false, new app.ads2.ForwardingAdListener());
            assertEquals(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL,
                    ((android.widget.FrameLayout.LayoutParams) banner.getBannerView().getLayoutParams()).gravity);
        } finally {
            app.ads2.SdkHelper.INSTANCE.getSharedValues().remove("sdkX_single_activity");
        }
    }
}
