/*
 * A click opens DailyMonthActivity with date as the EXTRA_DATE extra.
 */
package com.ixtafen.color.main;

import android.content.Intent;
import android.view.View;

import com.ixtafen.color.DailyMonthActivity;

import java.util.Date;

/** A month header's button in the daily list: opens that month's pictures. */
public final class MonthButtonClickListener implements View.OnClickListener {
    public final DailyAdapter adapter;
    public final DailyFragment$Adapter$ViewHolder holder;
    public final Date date;
    public final int kind;

    public MonthButtonClickListener(DailyAdapter adapter, DailyFragment$Adapter$ViewHolder holder, Date date, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.date = date;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Uses the clicked view's context, so no activity field is needed; Date is Serializable,
        // so putExtra stores it as a serializable extra.
        view.getContext().startActivity(new Intent(view.getContext(), DailyMonthActivity.class).putExtra("EXTRA_DATE", date));
    }
}
