/*
 * Lists diamond packs in a purchase dialog and tracks one pending purchase. Tapping a price puts
 * that row into a loading state and passes the pack's SKU to the listener. A local "ACTION_DONE"
 * broadcast carrying the outcome then restores the row or, on success, dismisses the dialog.
 * Prices are read once from preferences at construction, and the receivers registered there stay
 * registered until unregisterReceivers runs.
 */
package com.ixtafen.color;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppConfig;
import prefs.PrefsUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * iconResIds, quantities, prices and AppConfig.diamondSkus are index-aligned by adapter position.
 */
public class DiaAdapter extends RecyclerView.Adapter<DiaAdapter.VH> {
    View anchorView;
    AlertDialog dialog;
    BroadcastReceiver purchaseReceiver;
    int[] iconResIds = {R.drawable.dia100, R.drawable.dia1000, R.drawable.dia3000, R.drawable.dia20000, R.drawable.dia50000};
    int[] quantities = {100, 1000, 3000, 20000, 50000};
    String[] prices = new String[quantities.length];
    ItemClickListener listener;
    UserSession helper;
    VH currentHolder;

    public DiaAdapter(Context context, View anchorView, ItemClickListener listener, AlertDialog dialog) {
        this.anchorView = anchorView;
        this.listener = listener;
        this.dialog = dialog;
        for (int i = 0; i < prices.length; i++) {
            // Keys are "price_" plus the SKU at the same index, so diamondSkus needs at least as
            // many entries as quantities.
            prices[i] = PrefsUtil.getString(context, "price_" + AppConfig.diamondSkus[i]);
        }
        // Handles sendDoneBroadcast: the pending row leaves its loading state, and on success the
        // dialog is dismissed 200 ms later through a post on anchorView.
        purchaseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean success = intent.getBooleanExtra("EXTRA_DATA", false);
                onPurchaseFinished(success);
                if (success) {
                    anchorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 200L);
                }
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(purchaseReceiver, new IntentFilter("ACTION_DONE"));
        // Registered for "ACTION_LOAD", which sendLoadBroadcast sends, but its handler does
        // nothing.
        loadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(loadReceiver, new IntentFilter("ACTION_LOAD"));
        helper = UserSession.getInstance(context);
    }
    BroadcastReceiver loadReceiver;
    public static void sendLoadBroadcast(Context context, boolean loadFinished){
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_LOAD").putExtra("EXTRA_DATA", loadFinished));
    }
    public static void sendDoneBroadcast(Context context, boolean success){
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_DONE").putExtra("EXTRA_DATA", success));
    }
    /**
     * Removes both receivers from the app-wide LocalBroadcastManager; until this runs they keep
     * receiving broadcasts.
     */
    public void unregisterReceivers(Context context){
        LocalBroadcastManager.getInstance(context).unregisterReceiver(purchaseReceiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(loadReceiver);
    }

    /**
     * The click reads getBindingAdapterPosition when it happens instead of capturing position, so
     * the SKU matches the row's position at click time.
     */
    public void bindItem(VH holder, int position) {
        holder.im.setImageResource(iconResIds[position]);
        holder.text.setText("x" + quantities[position]);
        holder.price.setText(prices[position]);
        holder.price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the listener, so the row is already disabled and loading when the
                // purchase starts.
                setItemLoading(holder);
                listener.onItemClick(AppConfig.diamondSkus[holder.getBindingAdapterPosition()]);
            }
        });
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.diamond_buy_item, parent, false));
    }

    /**
     * Does nothing without a pending row; otherwise it toggles that row out of loading, and on
     * failure also clears the selection and restores the price text, while on success the row
     * stays selected with empty text.
     */
    void onPurchaseFinished(boolean success) {
        final VH holder = this.currentHolder;
        if (holder == null) {
            return;
        }
        setItemLoading(holder);
        if (!success) {
            this.currentHolder.price.setSelected(false);
            this.currentHolder.price.setEnabled(true);
            this.currentHolder.price.setText(prices[this.currentHolder.getBindingAdapterPosition()]);
        }
        this.currentHolder = null;
    }
    /**
     * Toggles a row on its price view's enabled state: an enabled (idle) row becomes disabled,
     * blank and loading, while a disabled one is re-enabled, selected and its spinner hidden.
     * Either way the row becomes the pending one, replacing any earlier one.
     */
    void setItemLoading(VH holder) {
        this.currentHolder = holder;
        if (holder.price.isEnabled()) {
            holder.price.setSelected(false);
            holder.price.setEnabled(false);
            holder.loading.setVisibility(View.VISIBLE);
            holder.price.setText("");
        } else {
            holder.price.setSelected(true);
            holder.price.setEnabled(true);
            holder.loading.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The icon array sets the row count, so the other index-aligned arrays must be at least
        // this long.
        return iconResIds.length;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bindItem(holder, position);
    }

    public interface ItemClickListener {
        void onItemClick(String productId);
    }

    static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.item_icon)
        ImageView im;
        @BindView(R.id.item_text)
        TextView text;
        @BindView(R.id.item_price)
        TextView price;
        @BindView(R.id.loading)
        View loading;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
