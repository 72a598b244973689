package com.ixtafen.color.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.DiaAdapter;
import com.ixtafen.color.ItemClickListener2;

import app.util.AppHelper;

/** The diamond store and diamond prices of the AI tools. */
public final class DiamondUtils {
    /** The store: one row per diamond pack; a tapped pack's product id goes to the listener. */
    public static void showDiamondStore(Activity activity, DiaAdapter.ItemClickListener listener) {
        RecyclerView list = new RecyclerView(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(list).create();
        final DiaAdapter adapter = new DiaAdapter(activity, list, listener, dialog);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        dialog.setOnDismissListener(d -> adapter.unregisterReceivers(activity));
        AppHelper.showDialog(dialog);
    }

    public static void showDiamondStore(Activity activity, ItemClickListener2 listener) {
        showDiamondStore(activity, (DiaAdapter.ItemClickListener) listener::onItemClick);
    }

    /** The price in diamonds, in red while the balance does not cover it. */
    public static CharSequence formatDiamondCost(Context context, int cost, boolean affordable) {
        SpannableString text = new SpannableString(String.valueOf(cost));
        if (!affordable) {
            text.setSpan(new ForegroundColorSpan(Color.RED), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
