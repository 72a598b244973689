/*
 * Shows a discounted subscription offer whose layout is chosen by the SKU string passed in
 * "EXTRA_SKU". A comma-separated list shows several plans with checkboxes, a single SKU containing
 * "5off" or "7off" shows one discounted plan, and anything else shows a single-price page.
 * onCreate fills in prices through getSkuPrice, sets the discount hint and reports a page-show
 * event. onClick then either buys selectedSku or moves the selection among the listed plans, and
 * finish broadcasts a change when finishAfterPurchase is set.
 */
package com.ixtafen.color;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.inapp.incolor.R;

import java.util.Locale;

import com.ixtafen.color.AppGlobals.AdUtils;

public class PremiumActivity3 extends SubscribeActivity {
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.sorry_price)
    TextView sorryPrice;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.old_price)
    TextView oldPrice;
    @BindView(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(R.id.limitImage)
    ImageView limitImage;
    @BindView(R.id.limitImage2)
    ImageView limitImage2;
    @BindViews({R.id.checkbox1, R.id.checkbox2, R.id.checkbox3})
    CheckBox[] checkBox;
    @BindViews(value = {R.id.week, R.id.month, R.id.year})
    View[] containers;
    @BindViews(value = {R.id.old_price1, R.id.old_price2, R.id.old_price3})
    TextView[] oldPrices;
    @BindViews(value = {R.id.price1, R.id.price2, R.id.price3})
    TextView[] prices;
    /**
     * selectedSku is what the subscribe buttons buy; the period SKUs are filled only from a
     * comma-separated list.
     */
    public String selectedSku, weeklySku, monthlySku, annualSku;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium3);
        ButterKnife.bind(this);
        isMainScreen = true;

        selectedSku = getIntent().getStringExtra("EXTRA_SKU");
        if(TextUtils.isEmpty(selectedSku)) selectedSku = "incolor_weekly_5off";
        // The original extra is kept for the analytics event because list mode clears selectedSku.
        String skuEvent = selectedSku;

        float[] discounts0 = AdUtils.defaultPossibilities;
        String country = Locale.getDefault().getLanguage().toLowerCase();
        // getLanguage gives a bare code such as "zh", and the prefix checks also accept values
        // written with a separator.
        boolean isCn = country.equals("zh") || country.startsWith("zh-") || country.startsWith("zh_");
        // SKUs containing "5off" keep the layout's images; all others get the 70 and 7off images.
        boolean isControlOne = selectedSku.contains("5off");
        String dhint;
        if(!isControlOne) {
            limitImage.setImageResource(R.drawable.img_limit_70);
            limitImage2.setImageResource(R.drawable.img_7off);
        }
        // Example: "incolor_weekly_5off" gives "50%", or "5" in a Chinese locale.
        dhint = isControlOne ? "50%" : "30%";
        // Chinese locales use a different discount notation
        if(isCn) dhint = isControlOne ? "5" : "7";

        String event;
        // List mode: "a,b,c" makes a weekly, b monthly and c annual; "a,b" leaves the monthly row
        // untouched; "a," splits to one entry, so a serves as both weekly and annual.
        if(selectedSku.contains(",")) {
            viewAnimator.setDisplayedChild(1);
            title.setText(getString(R.string.limit_discount_format, dhint));
            discount.setText(getString(R.string.sub_discount_format, dhint));
            String[] skus = selectedSku.split(",");
            // Cleared so the subscribe buttons do nothing until a plan container is tapped.
            selectedSku = null;
            weeklySku = skus[0];
            annualSku = skus[skus.length - 1];
            if(skus.length > 2) {
                monthlySku = skus[1];
                containers[1].setVisibility(View.VISIBLE);
                prices[1].setText(getSkuPrice(monthlySku).first);
                // Reference prices come from the "_default" SKUs, shown next to the discounted
                // ones.
                oldPrices[1].setText(getSkuPrice("monthly_vip_new_default").first);
            }
            oldPrices[0].setText(getSkuPrice("weekly_vip_new_default").first);
            oldPrices[2].setText(getSkuPrice("annual_vip_plus_default").first);
            prices[0].setText(getSkuPrice(weeklySku).first);
            prices[2].setText(getSkuPrice(annualSku).first);
            // One entry reports the single-plan event name, more entries report the "all_"
            // variant.
            if(skus.length > 1) {
                event = isControlOne ? "all_50off" : "all_70off";
            } else {
                event = isControlOne ? "50_off" : "70_off";
            }
        } else if(selectedSku.contains("5off") || selectedSku.contains("7off")) {
            viewAnimator.setDisplayedChild(2);
            title2.setText(getString(R.string.limit_discount_format, dhint));
            // Period is read from SKU substrings: e.g. "incolor_weekly_5off" compares against
            // "weekly_vip_new_default" with the weekly format, and neither week nor year falls
            // back to monthly.
            boolean isWeek = selectedSku.contains("week");
            boolean isYear = selectedSku.contains("year") || selectedSku.contains("annual");
            String skuNoDis = isWeek ? "weekly_vip_new" : isYear ? "annual_vip_plus" : "monthly_vip_new";
            int resid = isWeek ? R.string.format_week : isYear ? R.string.format_year : R.string.format_dummy;
            oldPrice.setText(getString(resid, getSkuPrice(skuNoDis + "_default").first));
            price.setText(getString(resid, getSkuPrice(selectedSku).first));
            event = isControlOne ? "50_off" : "70_off";
        } else {
            // Any other SKU shows a single monthly-format price.
            viewAnimator.setDisplayedChild(0);
            sorryPrice.setText(getString(R.string.only_month_format, getSkuPrice(selectedSku).first));
            event = "1dollar_subscription";
        }

        AnalyticsTracker.getInstance().trackRedeemPageShow(UserSession.getInstance(this).getDisSubCount(), event, skuEvent);
    }

    @Override
    public final void finish() {
        super.finish();
        // The broadcast is sent only after super.finish, and only when the inherited flag is set.
        if(finishAfterPurchase) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_CHANGE_TAG").putExtra("EXTRA_DATA", true));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continue_:
            case R.id.subscribe:
            case R.id.sorry_subscribe:
                // Guards list mode, where no plan has been chosen yet.
                if (TextUtils.isEmpty(selectedSku)) return;
                billingController.subscribe(this, selectedSku, null);
                break;
            case R.id.close:
                finish();
                break;
            case R.id.week:
            case R.id.month:
            case R.id.year:
                // Maps week, month and year to indexes 0, 1 and 2, matching the binding order of
                // the arrays; only the tapped checkbox stays checked.
                int index = view.getId() == R.id.week ? 0 : view.getId() == R.id.month ? 1 : 2;
                for (int i = 0; i < checkBox.length; i++) {
                    boolean isC = i == index;
                    checkBox[i].setChecked(isC);
                    if (isC) {
                        // Without a monthly SKU, index 1 resolves to the annual SKU.
                        if (TextUtils.isEmpty(monthlySku))
                            selectedSku = i == 0 ? weeklySku : annualSku;
                        else
                            selectedSku = i == 0 ? weeklySku : i == 1 ? monthlySku : annualSku;
                    }
                }
                break;
        }
    }
}
