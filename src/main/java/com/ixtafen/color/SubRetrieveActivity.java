/*
 * Shows a retention screen with a list of cancel reasons and picks a discounted subscription offer
 * when the user continues. onCreate binds the views, fills the list and records how many times and
 * when the screen was shown. onClick reads the subscription count and the last bought SKU, chooses
 * one SKU or a comma-separated list of SKUs from those values and from mode, then opens a purchase
 * screen and closes this one.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import prefs.PrefsUtil;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

public class SubRetrieveActivity extends AppCompatActivity {

    @BindView(com.inapp.incolor.R.id.button)
    Button button;
    @BindView(com.inapp.incolor.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The offer branch in onClick depends on this value: 0, 3, 4, 5 and 6 each take their own
     * case, and any other value falls to the 14-day-free default.
     */
    public int mode;

    // Logs the call and starts the activity, ignoring a null intent
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public void onClick(View v) {
        int subInst = UserSession.getInstance(this).getSubscriptionCount();

        // A count of 0 or 1 counts as a first purchase, so only users with two or more
        // subscriptions get the 7off offers.
        boolean firstBuy = subInst <= 1;
        String sku = PrefsUtil.getString(this, "BOUGHT_SKU", "");
        // When the primary key is absent, the backup key is read instead; if both are absent the
        // SKU is empty, so isYear and isMonth are false and the weekly offer is chosen.
        if (TextUtils.isEmpty(sku)) {
            sku = PrefsUtil.getString(this, "BOUGHT_SKU_BACKUP", "");
        }
        // For example, "incolor_annually_5off" contains "annual" and counts as yearly, while
        // monthly is only an exact match.
        boolean isYear = sku.contains("year") || sku.contains("annual");
        boolean isMonth = "monthly_vip_new".equals(sku);

        // Pick the retention offer from the previous purchase and the current mode
        if (!firstBuy) {
            // For example, a repeat buyer whose last SKU was "monthly_vip_new" and whose mode is
            // not 4 gets "incolor_monthly_7off", while mode 4 gets all three 7off SKUs joined by
            // commas.
            sku = mode == 4 ? TextUtils.join(",", new String[]{"incolor_weekly_7off", "incolor_monthly_7off", "incolor_yearly_7off"}) :
                    isYear ? "incolor_yearly_7off" : isMonth ? "incolor_monthly_7off" :
                            "incolor_weekly_7off";
        } else {
            switch (mode) {
                case 5:
                    sku = TextUtils.join(",", new String[]{"incolor_weekly_5off", "incolor_annually_5off"});
                    break;
                case 0:
                case 6:
                    sku = isYear ? "incolor_annually_5off" :
                            "incolor_weekly_5off";
                    break;
                case 3:
                    sku = isYear ? "incolor_annually_monthly" : "incolor_weekly_monthly";
                    break;
                default:
                    sku = isYear ? "incolor_yearly_14free" :
                            "incolor_weekly_14free";
                    // This case opens a different purchase screen and returns, so it skips the
                    // launch at the end of the method.
                    safeStartActivity(this, new Intent(this, PremiumExtra14Activity.class).putExtra
                            ("EXTRA_SKU", sku));
                    finish();
                    return;
            }
        }

        safeStartActivity(this, new Intent(this, PremiumActivity3.class).putExtra("EXTRA_SKU", sku));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_retrieve);
        // Binding has to happen right after setContentView, because the recyclerView field stays
        // null until this call.
        ButterKnife.bind(this);

        int subInst = UserSession.getInstance(this).getSubscriptionCount();

        boolean firstBuy = subInst <= 1;
        CancelReasonAdapter adapter = new CancelReasonAdapter(this, firstBuy);
        recyclerView.setAdapter(adapter);
        // Setting the item animator to null turns off row animations when the adapter reports
        // changes.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Track how often and when this screen was shown
        SharedPreferences session1 = UserSession.getInstance(this).prefs;
        // A missing key reads as 0, so the first showing stores a count of 1.
        int show_count = session1.getInt("sub_re_show_count", 0);
        SharedPreferences.Editor edit = session1.edit();
        edit.putInt("sub_re_show_count", show_count + 1);
        edit.putLong("sub_re_show_time", System.currentTimeMillis());
        // apply writes to disk in the background, so the caller does not wait for the write.
        edit.apply();
    }

}
