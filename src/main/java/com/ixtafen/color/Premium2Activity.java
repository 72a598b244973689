/*
 * Shows a subscription page whose screen depends on the user's current subscription state, lets
 * the user switch between weekly and annual billing with a checkbox, and starts the purchase
 * through the inherited billing controller. onCreate reads the user session, the billing
 * controller's free-trial list and cached prices from preferences. It uses them to set
 * subscriptionLevel, boughtSku, trialAvailable, useMiniSkus and skuPrices, then picks one of four
 * page states through showPage. Later, the checkbox listener rewrites selectedSku and the shown
 * price, and onClick either advances to page 2 or passes selectedSku and boughtSku to the billing
 * controller.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.inapp.incolor.R;

import app.util.AppConfig;

import prefs.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class Premium2Activity extends SubscribeActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.text1)
    TextView text1;
    @BindView(butterknife.R.id.text2)
    TextView text2;
    @BindView(R.id.price)
    TextView price;
    @BindView(com.bytedance.R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.subscribe0)
    View subscribeButton;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.trial_day3)
    TextView trialDay3;
    @BindView(com.bytedance.R.id.content)
    TextView content;
    @BindView(R.id.checkboxContainer)
    View checkboxContainer;
    @BindView(R.id.close)
    View close;
    // 0: not subscribed, 1: subscribed, 2: subscribed weekly or lifetime bought
    public int subscriptionLevel;
    /**
     * Maps a SKU to its cached display price and stored amount; only SKUs with a positive stored
     * amount are entered, so lookups for the rest return null.
     */
    public final HashMap<String, Pair<String, Long>> skuPrices = new HashMap<>();
    public boolean trialAvailable;
    /**
     * SKU the user already holds, handed to subscribe as the second argument; it stays null for
     * non-subscribers and is cleared for lifetime buyers.
     */
    public String boughtSku;
    /**
     * Purchase target; onCheckedChanged switches it between the weekly and annual SKU of the
     * normal or mini pair.
     */
    public String selectedSku = "annual_vip_plus";
    public boolean useMiniSkus;
    /**
     * Label restored on text1 whenever the checkbox is unchecked, so it must hold the label chosen
     * in onCreate.
     */
    public int billingTextRes = R.string.enable_weekly_billing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both flags are set before calling the superclass so they are already in place while its
        // onCreate runs.
        setupFinished = true;
        isMainScreen = true;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_premium2);
        ButterKnife.bind(this);
        checkBox.setOnCheckedChangeListener(this);

        UserSession session = UserSession.getInstance(this);
        if(session.isSubscribed()) {
            // Example: an annual subscriber stays at 1, while a subscriber whose BOUGHT_SKU is
            // "weekly_vip_new" goes to 2 on the next line.
            subscriptionLevel++;
            boughtSku = PrefsUtil.getString(this, "BOUGHT_SKU", "");
            boolean isLifetime = session.lifetimeBought;
            if(boughtSku.startsWith("week") || isLifetime) subscriptionLevel++;
            // Lifetime buyers have no SKU to replace and are moved to the mini SKU pair, starting
            // on its annual entry.
            if(isLifetime) {
                boughtSku = null;
                selectedSku = "annual_vip_mini";
                useMiniSkus = true;
            }
            showPage(3);
        } else {
            // Trial availability is judged only by whether the weekly SKU appears in the
            // controller's free-trial list, and it also decides the unchecked label.
            trialAvailable = billingController.freeTrialSkus.contains("weekly_vip_new");
            billingTextRes = trialAvailable ? R.string.start_free_trial : R.string.enable_weekly_billing;
            text1.setText(billingTextRes);
            if(trialAvailable) {
                showPage(0);
            } else {
                // Without a trial, the first visit shows intro page 1 and records the flag, so
                // every later visit goes straight to page 2.
                boolean has = PrefsUtil.getBoolean(this, "has_show_privilege", false);
                showPage(has ? 2 : 1);
                if(!has) PrefsUtil.putBoolean(this, "has_show_privilege", true);
            }
        }

        // Cached prices live under "price_amount_<sku>" and "price_<sku>"; a SKU with no stored
        // amount (default 0) gets no entry.
        for(String sku : AppConfig.subscriptionSkus) {
            long amount = PrefsUtil.getLong(0L, "price_amount_" + sku, this);
            if(amount > 0) {
                skuPrices.put(sku, Pair.create(PrefsUtil.getString(this, "price_" + sku, ""), amount));
            }
        }
        // If the default SKU has no cached price, the price text keeps its layout value until the
        // checkbox is toggled.
        if(skuPrices.containsKey(selectedSku)) updatePrice(selectedSku);

        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        // Pending exposures are flushed before reading lastExposureFrom; the show event is sent
        // only when a source is recorded.
        analyticsTracker.flushExposures();
        if(!TextUtils.isEmpty(analyticsTracker.lastExposureFrom)) {
            HashMap<String, String> eventValue = new HashMap<>();
            eventValue.put("subscription_from", analyticsTracker.lastExposureFrom);
            analyticsTracker.sendEvent("subscription_page_show", eventValue);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, Premium2Activity.class);
        // An activity started from a non-Activity context must run in a new task, so the flags are
        // added only in that case.
        if(!(context instanceof Activity)) intent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * States: 0 trial explanation, 1 intro, 2 full offer, 3 upgrade for subscribers; each array is
     * indexed by state, so a value outside 0..3 throws ArrayIndexOutOfBoundsException, and -1 in
     * con_res means no content text.
     */
    public final void showPage(int state) {
        int[] title_res = new int[] {
                R.string.how_to_trial, R.string.enjoy_vip, R.string.enjoy_vip, R.string.premium_upgrade
        };
        int[] con_res = new int[] {
                -1, -1, R.string.vip_privilege7, R.string.premium_upgrade_detail
        };
        title.setText(title_res[state]);
        if(con_res[state] == -1) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            // The offer page appends the cancel-anytime string inside an HTML font tag so it
            // renders in a separate colour.
            if(con_res[state] == R.string.vip_privilege7) {
                content.setText(Html.fromHtml(
                        getString(R.string.vip_privilege7) + "&nbsp;<font color='#17B8F5'>" + getString(R.string.cancel_anytime) + "</font>"
                ));
            } else {
                // Example: with premiumDetailNumber 20, each "10" in the detail string is shown as
                // "20".
                content.setText(getString(con_res[state]).replace("10", AppConfig.premiumDetailNumber + ""));
            }
        }

        int[] child_id = new int[] {
                0, 1, 2, 2
        };
        // States 2 and 3 share animator child 2 and differ only in title, content and checkbox
        // visibility.
        viewAnimator.setDisplayedChild(child_id[state]);
        // The first-page button only leads to page 2 (see onClick), so it is hidden once that page
        // or the upgrade page is shown; close appears only there.
        subscribeButton.setVisibility(state == 2 || state == 3 ? View.GONE : View.VISIBLE);
        close.setVisibility(state == 0 || state == 1 ? View.GONE : View.VISIBLE);

        if(state == 0) {
            // Example: opened on a Monday, the trial page names Thursday as the first charged day,
            // using the default locale's weekday name.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 3);
            trialDay3.setText(getString(R.string.format_day_no_fee, new SimpleDateFormat("EEEE").format(calendar.getTime())));
        }
        // The checkbox is hidden for plain subscribers only on pages 2 and 3; pages 0 and 1 leave
        // its visibility unchanged.
        if(state == 2 || state == 3) checkboxContainer.setVisibility(subscriptionLevel == 1 ? View.GONE : View.VISIBLE);
        if(state == 1) {
            AnalyticsTracker.getInstance().trackGuideOnce(this, "guide_subintro");
        } else {
            AnalyticsTracker.getInstance().trackGuideOnce(this, "guide_subpage");
        }
    }

    public final void updatePrice(String sku) {
        Pair<String, Long> pair = skuPrices.get(sku);
        // SKUs starting with "week" use the weekly format, all others the yearly one; with no
        // cached price the text is left unchanged.
        boolean isWeek = sku.startsWith("week");
        if(pair != null) price.setText(getString(isWeek ? R.string.format_week2 : R.string.format_year2, pair.first));
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        text2.setVisibility(b ? View.GONE : View.VISIBLE);
        text1.setText(b ? R.string.weekly_billing : billingTextRes);
        text1.setSelected(b);
        if(trialAvailable) title.setText(b ? R.string.free_trial3 : R.string.enjoy_vip);
        checkboxContainer.setSelected(b);
        if(useMiniSkus) {
            selectedSku = b ? "weekly_vip_mini" : "annual_vip_mini";
        } else {
            selectedSku = b ? "weekly_vip_new" : "annual_vip_plus";
        }
        updatePrice(selectedSku);
    }

    /**
     * close finishes, subscribe0 moves from page 0 or 1 to page 2, and subscribe purchases
     * selectedSku, replacing boughtSku when one is set.
     */
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.close) {
            finish();
        } else if(id == R.id.subscribe0) {
            showPage(2);
        } else if(id == R.id.subscribe) {
            billingController.subscribe(this, selectedSku, boughtSku);
        }
    }
}
