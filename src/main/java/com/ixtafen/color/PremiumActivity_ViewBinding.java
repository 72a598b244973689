/*
 * Binds the views of a PremiumActivity screen to that activity's fields, and later releases them.
 * The constructor looks up each view by id in the source view and casts it to the field's type.
 * Every lookup is required, so a missing or wrongly typed view fails the whole bind. Fields that
 * hold several views get them as arrays in a fixed order, after arrayFilteringNull. unbind first
 * detaches the activity, then nulls each field, so the activity keeps no references to the views
 * afterwards.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.inapp.incolor.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import butterknife.internal.Utils;

public class PremiumActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled, held until unbind; null means the bindings were already cleared.
     */
    public PremiumActivity target;

    @UiThread
    public PremiumActivity_ViewBinding(PremiumActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType does the lookup and the cast in one call; the later fields use
        // findRequiredView then castView, which fails in the same cases.
        target.trial3 = (TextView) Utils.findRequiredViewAsType(source, R.id.trial3, "field 'trial3'", TextView.class);
        target.viewPager = (ViewPager) Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.dotsIndicator = (DotsIndicator) Utils.castView(Utils.findRequiredView(source, R.id.dots_indicator, "field 'dotsIndicator'"), R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
        target.vipText = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.vipText, "field 'vipText'"), R.id.vipText, "field 'vipText'", TextView.class);
        target.startTrial = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.star_trial, "field 'startTrial'"), R.id.star_trial, "field 'startTrial'", TextView.class);
        target.deadline = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.deadline, "field 'deadline'"), R.id.deadline, "field 'deadline'", TextView.class);
        target.title1 = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.title1, "field 'title1'"), R.id.title1, "field 'title1'", TextView.class);
        target.content1 = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.content1, "field 'content1'"), R.id.content1, "field 'content1'", TextView.class);
        // Index order is week, month, year, the same order used by prices below.
        target.containers = (View[]) Utils.arrayFilteringNull(new View[]{Utils.findRequiredView(source, R.id.week, "field 'containers'"), Utils.findRequiredView(source, R.id.month, "field 'containers'"), Utils.findRequiredView(source, R.id.year, "field 'containers'")});
        // Only two entries, month then year, so index 0 here is the month view, while index 0 of
        // prices is the week view.
        target.pricePerWeeks = (TextView[]) Utils.arrayFilteringNull(new TextView[]{(TextView) Utils.castView(Utils.findRequiredView(source, R.id.month_price_per_week, "field 'pricePerWeeks'"), R.id.month_price_per_week, "field 'pricePerWeeks'", TextView.class), (TextView) Utils.castView(Utils.findRequiredView(source, R.id.year_price_per_week, "field 'pricePerWeeks'"), R.id.year_price_per_week, "field 'pricePerWeeks'", TextView.class)});
        target.prices = (TextView[]) Utils.arrayFilteringNull(new TextView[]{(TextView) Utils.castView(Utils.findRequiredView(source, R.id.week_price, "field 'prices'"), R.id.week_price, "field 'prices'", TextView.class), (TextView) Utils.castView(Utils.findRequiredView(source, R.id.month_price, "field 'prices'"), R.id.month_price, "field 'prices'", TextView.class), (TextView) Utils.castView(Utils.findRequiredView(source, R.id.year_price, "field 'prices'"), R.id.year_price, "field 'prices'", TextView.class)});
        // Two entries, month then year, matching pricePerWeeks rather than the three-entry prices
        // array.
        target.savePercents = (TextView[]) Utils.arrayFilteringNull(new TextView[]{(TextView) Utils.castView(Utils.findRequiredView(source, R.id.save_percent_month, "field 'savePercents'"), R.id.save_percent_month, "field 'savePercents'", TextView.class), (TextView) Utils.castView(Utils.findRequiredView(source, R.id.save_percent_year, "field 'savePercents'"), R.id.save_percent_year, "field 'savePercents'", TextView.class)});
        // Both subscribe buttons are gathered so they can be handled as one group.
        target.subscriebes = (View[]) Utils.arrayFilteringNull(new View[]{Utils.findRequiredView(source, R.id.subscribe, "field 'subscriebes'"), Utils.findRequiredView(source, R.id.subscribe2, "field 'subscriebes'")});
        // content1, title1 and trial3 also go into single fields above, so each of those views is
        // reachable both by its field and through this array.
        target.hideWhenNotFetchPrice = (View[]) Utils.arrayFilteringNull(new View[]{Utils.findRequiredView(source, R.id.content1, "field 'hideWhenNotFetchPrice'"), Utils.findRequiredView(source, R.id.title1, "field 'hideWhenNotFetchPrice'"), Utils.findRequiredView(source, R.id.title2, "field 'hideWhenNotFetchPrice'"), Utils.findRequiredView(source, R.id.title3, "field 'hideWhenNotFetchPrice'"), Utils.findRequiredView(source, R.id.trial3, "field 'hideWhenNotFetchPrice'")});
        // The p1, p2 and p3 views, kept as a group apart from hideWhenNotFetchPrice.
        target.showWhenNotFetchPrice = (View[]) Utils.arrayFilteringNull(new View[]{Utils.findRequiredView(source, R.id.p1, "field 'showWhenNotFetchPrice'"), Utils.findRequiredView(source, R.id.p2, "field 'showWhenNotFetchPrice'"), Utils.findRequiredView(source, R.id.p3, "field 'showWhenNotFetchPrice'")});
    }

    @Override
    public final void unbind() {
        PremiumActivity target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields marks the binding as used, so a repeated call is
        // caught by the check above.
        this.target = null;
        target.trial3 = null;
        target.viewPager = null;
        target.dotsIndicator = null;
        target.vipText = null;
        target.startTrial = null;
        target.deadline = null;
        target.title1 = null;
        target.content1 = null;
        target.containers = null;
        target.pricePerWeeks = null;
        target.prices = null;
        target.savePercents = null;
        target.subscriebes = null;
        target.hideWhenNotFetchPrice = null;
        target.showWhenNotFetchPrice = null;
    }
}
