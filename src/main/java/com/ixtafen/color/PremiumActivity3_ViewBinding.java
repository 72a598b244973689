/*
 * Binds PremiumActivity3's single view fields and its three per-plan view arrays, and clears them
 * again. Each view is looked up by id in the given root view with ButterKnife's findRequiredView,
 * which throws if the id is missing. castView checks each view's type before it is stored. The
 * arrays are built in week, month, year order, which the activity's onClick relies on when it maps
 * a tapped container to index 0, 1 or 2. unbind nulls the target's fields and may be called only
 * once.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class PremiumActivity3_ViewBinding implements Unbinder {
    /**
     * Activity being bound; nulled by unbind so a second unbind can detect it.
     */
    public PremiumActivity3 target;

    @UiThread
    public PremiumActivity3_ViewBinding(PremiumActivity3 target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the type check in one call, like the castView
        // calls below.
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.sorryPrice = Utils.castView(Utils.findRequiredView(source, R.id.sorry_price, "field 'sorryPrice'"), R.id.sorry_price, "field 'sorryPrice'", TextView.class);
        target.title2 = Utils.castView(Utils.findRequiredView(source, R.id.title2, "field 'title2'"), R.id.title2, "field 'title2'", TextView.class);
        target.discount = Utils.castView(Utils.findRequiredView(source, R.id.discount, "field 'discount'"), R.id.discount, "field 'discount'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        target.oldPrice = Utils.castView(Utils.findRequiredView(source, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", TextView.class);
        target.viewAnimator = Utils.castView(Utils.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'"), R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        target.limitImage = Utils.castView(Utils.findRequiredView(source, R.id.limitImage, "field 'limitImage'"), R.id.limitImage, "field 'limitImage'", ImageView.class);
        target.limitImage2 = Utils.castView(Utils.findRequiredView(source, R.id.limitImage2, "field 'limitImage2'"), R.id.limitImage2, "field 'limitImage2'", ImageView.class);

        // The checkboxes are found in plan order, so index i here matches containers[i],
        // oldPrices[i] and prices[i].
        target.checkBox = Utils.arrayFilteringNull(new CheckBox[] {
                Utils.castView(Utils.findRequiredView(source, R.id.checkbox1, "field 'checkBox'"), R.id.checkbox1, "field 'checkBox'", CheckBox.class),
                Utils.castView(Utils.findRequiredView(source, R.id.checkbox2, "field 'checkBox'"), R.id.checkbox2, "field 'checkBox'", CheckBox.class),
                Utils.castView(Utils.findRequiredView(source, R.id.checkbox3, "field 'checkBox'"), R.id.checkbox3, "field 'checkBox'", CheckBox.class)
        });

        // Containers are plain Views and need no cast; the month one is shown by the activity only
        // when a monthly SKU is listed.
        target.containers = Utils.arrayFilteringNull(new View[] {
                Utils.findRequiredView(source, R.id.week, "field 'containers'"),
                Utils.findRequiredView(source, R.id.month, "field 'containers'"),
                Utils.findRequiredView(source, R.id.year, "field 'containers'")
        });

        // Reference prices per plan, written from the "_default" SKUs in list mode.
        target.oldPrices = Utils.arrayFilteringNull(new TextView[] {
                Utils.castView(Utils.findRequiredView(source, R.id.old_price1, "field 'oldPrices'"), R.id.old_price1, "field 'oldPrices'", TextView.class),
                Utils.castView(Utils.findRequiredView(source, R.id.old_price2, "field 'oldPrices'"), R.id.old_price2, "field 'oldPrices'", TextView.class),
                Utils.castView(Utils.findRequiredView(source, R.id.old_price3, "field 'oldPrices'"), R.id.old_price3, "field 'oldPrices'", TextView.class)
        });

        // Discounted prices per plan, in the same index order as the containers.
        target.prices = Utils.arrayFilteringNull(new TextView[] {
                Utils.castView(Utils.findRequiredView(source, R.id.price1, "field 'prices'"), R.id.price1, "field 'prices'", TextView.class),
                Utils.castView(Utils.findRequiredView(source, R.id.price2, "field 'prices'"), R.id.price2, "field 'prices'", TextView.class),
                Utils.castView(Utils.findRequiredView(source, R.id.price3, "field 'prices'"), R.id.price3, "field 'prices'", TextView.class)
        });
    }

    @Override
    public final void unbind() {
        PremiumActivity3 target = this.target;
        // Throws if bindings were already cleared instead of nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.sorryPrice = null;
        target.title2 = null;
        target.discount = null;
        target.price = null;
        target.oldPrice = null;
        target.viewAnimator = null;
        target.limitImage = null;
        target.limitImage2 = null;
        // The arrays are dropped as a whole, so each array element is released with them.
        target.checkBox = null;
        target.containers = null;
        target.oldPrices = null;
        target.prices = null;
    }
}
