/*
 * A broadcast receiver for a purchase outcome carried in the boolean EXTRA_DATA, which defaults to
 * false when absent. It refreshes the price of the row that started the purchase, restores that
 * row's button on failure and clears the selection. On success it runs ActivityTask kind 6 with
 * the dialog 200 ms later.
 */
package com.ixtafen.color;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class PurchaseResultReceiver extends BroadcastReceiver {
	public final DiamondAdapter adapter;
	public final View anchor;
	public final AlertDialog dialog;

	public PurchaseResultReceiver(DiamondAdapter adapter, View anchor, AlertDialog dialog) {
		this.adapter = adapter;
		this.anchor = anchor;
		this.dialog = dialog;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		final boolean result = intent.getBooleanExtra("EXTRA_DATA", false);
		if (adapter.selectedHolder != null) {
			adapter.bindPriceState(adapter.selectedHolder);
			if (!result) {
				adapter.selectedHolder.price.setSelected(false);
				adapter.selectedHolder.price.setEnabled(true);
				// The price is looked up by the holder's adapter position, which must be a valid
				// index into prices; a holder no longer bound returns -1.
				adapter.selectedHolder.price.setText(adapter.prices[adapter.selectedHolder.getBindingAdapterPosition()]);
			}
			// Cleared so a later broadcast does not touch this row again.
			adapter.selectedHolder = null;
		}
		if (result) {
			anchor.postDelayed(new ActivityTask(dialog, 6), 200L);
		}
	}
}
