/*
 * Presents a subscription offer that fills two day labels with 12 and 14, reads the product id
 * from the starting intent and records the page view. The subscribe button starts a purchase for
 * that id, and the close button finishes the activity. Every finish, whether from the close button
 * or elsewhere, sends a local broadcast.
 */
package com.ixtafen.color;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.inapp.incolor.R;

public class PremiumExtra14Activity extends SubscribeActivity {

    @BindView(com.inapp.incolor.R.id.day2)
    TextView day2;

    @BindView(com.inapp.incolor.R.id.day3)
    TextView day3;
    /**
     * Read from the EXTRA_SKU extra in onCreate; it is null if the extra was absent, and it is
     * passed as is to both the purchase and the tracker.
     */
    public String sku;

    @Override
    public final void finish() {
        super.finish();
        // Sent after super.finish, so receivers in this process get ACTION_CHANGE_TAG with
        // EXTRA_DATA set to true whenever the screen closes.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_CHANGE_TAG").putExtra("EXTRA_DATA", true));
    }

    public void onClick(View view) {
        int id = view.getId();
        // Clicks from any view other than close or subscribe fall through to the early return and
        // do nothing.
        if (id != R.id.close) {
            if (id != R.id.subscribe) {
                return;
            }
            billingController.subscribe(this, this.sku, null);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_premium_14);
        ButterKnife.bind(this);
        isMainScreen = true;
        this.day2.setText(getString(R.string.day_format, "12"));
        this.day3.setText(getString(R.string.day_format, "14"));
        // Read before the tracking call below, so the page-show event carries the same sku that
        // subscribe will use.
        this.sku = getIntent().getStringExtra("EXTRA_SKU");
        AnalyticsTracker.getInstance().trackRedeemPageShow(UserSession.getInstance(this).getDisSubCount(), "free_14days", this.sku);
    }
}
