/*
 * Shows native ad cards in a full-screen dialog that cannot be cancelled, built around a
 * ViewPager2 whose PageAdapter reads the shared items list. The constructor sets up the window,
 * the page transformers and a close button that fades in after config.closeStartDelay. show
 * registers closeReceiver with Logger2 and notifies the listener, and dismiss undoes both. Each
 * focus gain reloads the cards from the config, and focus changes toggle the current card's active
 * flag and can report a new selection. PageSelectionListener reads focused, items, adapter and
 * adListener, and it writes selectedAdId.
 */
package ad.card.view;

import app.callbacks.FreeTrialClickListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtafen.ad.card.R;

import ad.card.adapter.PageAdapter;
import ad.card.listener.CardAdListener;
import ad.card.model.CardConfig;
import ad.card.model.CardItem;
import app.adcard.ForwardingAdListener;
import app.callbacks2.MultiTaskAction;
import logging.Logger2;

import java.util.ArrayList;

public final class NativeAdDialog extends Dialog {

    public final CardConfig config;
    /**
     * The adapter shares this list, and loadAds clears and refills it in place, so the adapter
     * keeps seeing this same final instance.
     */
    public final ArrayList<CardItem> items = new ArrayList<>();
    public final ViewPager2 viewPager;
    public final PageAdapter adapter;
    /**
     * Registered with Logger2 in show and unregistered in dismiss.
     */
    public final StubReceiver closeReceiver = new StubReceiver();
    public CardAdListener adListener;

    /**
     * Mirrors window focus; PageSelectionListener records selections and notifies the listener
     * only while this is true.
     */
    public boolean focused = false;
    /**
     * Holds the adId of the last card selected while focused. When focus returns and the current
     * card's id differs from it, that card is reported through onAdSelect.
     */
    public String selectedAdId = null;
    /**
     * Makes the padding setup and the entry animation in onWindowFocusChanged run only on the
     * first focus gain.
     */
    public boolean firstFocus = true;

    public NativeAdDialog(Context context, CardConfig config) {
        super(context, R.style.nacDialog);
        setContentView(R.layout.nac_activity_layout);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Back presses and outside touches are ignored, so the dialog can only close through a
        // dismiss call in code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Layout extends under the system bars, and on API 28 and later the short-edge cutout mode
        // also lets content fill a display cutout.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            androidx.webkit.internal.CutoutHelper.useShortEdges(layoutParams);
            getWindow().setAttributes(layoutParams);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        this.config = config;

        viewPager = findViewById(R.id.viewPager);
        adapter = new PageAdapter(items);
        viewPager.setAdapter(adapter);
        // The pager starts at 0.8 alpha and scale; on first focus the focus handler animates it to
        // 1 with an overshoot.
        final float alpha = 0.8F;
        viewPager.setAlpha(alpha);
        viewPager.setScaleX(alpha);
        viewPager.setScaleY(alpha);
        // Keeps one page on each side laid out, so the neighbouring cards can show beside the
        // centred card that is padded in onWindowFocusChanged.
        viewPager.setOffscreenPageLimit(1);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(0));
        transformer.addTransformer(new DialogPageScaleTransformer());
        viewPager.setPageTransformer(transformer);
        viewPager.registerOnPageChangeCallback(new PageSelectionListener(this));

        adapter.itemAction = new MultiTaskAction(this, context, config, 18);

        ((TextView) findViewById(R.id.tvTitle)).setText(config.title);

        ImageView view = findViewById(R.id.ivClose);
        view.setOnClickListener(new FreeTrialClickListener(this, 28));
        // The close button starts disabled and invisible; DialogFadeListener enables it when the
        // fade-in ends, but only if the dialog is still showing.
        view.setEnabled(false);
        view.setAlpha(0.0F);
        view.animate()
                .alpha(1.0F)
                .setStartDelay(config.closeStartDelay)
                .setListener(new DialogFadeListener(this, view));
    }

    public final void loadAds(Context context) {
        CardConfig config = this.config;
        // The config is refreshed before getItems is read. Afterwards the first card is marked
        // active and the adapter rebinds every row.
        config.refresh(context);

        ArrayList<CardItem> items = this.items;
        items.clear();

        getContext();
        items.addAll(config.getItems());
        if (!items.isEmpty()) {
            items.get(0).active = true;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void dismiss() {
        // After the window goes away, the listener hears a cancel, the adapter is released, and
        // the items, listener and selection are cleared so that a later show starts with no cards.
        super.dismiss();
        CardAdListener adListener = this.adListener;
        if (adListener != null) {
            ((ForwardingAdListener) adListener).notifyCancel();
        }

        adapter.release();
        items.clear();
        this.adListener = null;
        selectedAdId = null;
        Logger2.unregister(closeReceiver);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        focused = hasFocus;
        ViewPager2 viewPager = this.viewPager;

        // Runs once, on the first focus gain, and uses the decor view's current width and height.
        if (hasFocus && firstFocus) {
            firstFocus = false;
            // Side padding that centres one card; landscape uses a wider card
            int width = (int) ((getWindow().getDecorView().getWidth() - (getWindow().getDecorView().getWidth() < getWindow().getDecorView().getHeight() ? getContext().getResources().getDimension(R.dimen.nac_native_item_width) : getContext().getResources().getDimension(R.dimen.nac_native_item_width) * 1.7F)) / 2.0F);
            // Example: a portrait decor 1080 wide with a 600 px item width gives (1080 - 600) / 2
            // = 240 px per side, and a 2000-wide landscape decor uses 600 * 1.7 = 1020, which
            // gives 490. ViewPager2's first child is its RecyclerView, and padding it with
            // clipping off lets the neighbouring cards show in those gaps.
            View child = viewPager.getChildAt(0);
            if (child instanceof RecyclerView) {
                child.setPadding(width, 0, width, 0);
                RecyclerView recyclerView = ((RecyclerView) child);
                recyclerView.setClipToPadding(false);
                recyclerView.setClipChildren(false);
                child.requestLayout();
            }
            viewPager.animate()
                    .scaleX(1.0F)
                    .scaleY(1.0F)
                    .alpha(1.0F)
                    .setInterpolator(new OvershootInterpolator(2.0F));
        }

        // Every focus gain reloads the cards from the config before the current page is
        // re-activated below.
        if (hasFocus) {
            loadAds(getContext());
        }

        final int currentItem = viewPager.getCurrentItem();
        ArrayList<CardItem> items = this.items;
        RecyclerView.Adapter<?> pageAdapter = adapter;

        // Losing focus deactivates the current card if it is in state 0, and regaining focus
        // reactivates it under the same condition.
        if (!hasFocus) {
            if (items.size() > currentItem) {
                CardItem item = items.get(currentItem);
                if (item.state == 0) {
                    item.active = false;
                    pageAdapter.notifyItemChanged(currentItem);
                }
            }
        } else {
            if (items.size() > currentItem) {
                CardItem item = items.get(currentItem);

                String selectedId = selectedAdId;
                // A page change made while unfocused does not update selectedAdId, so when focus
                // returns on a different card that card is reported here. The cast requires the
                // listener to be a ForwardingAdListener.
                if (selectedId != null && !item.adId.equals(selectedId)) {
                    CardAdListener adListener = this.adListener;
                    if (adListener != null) {
                        ((ForwardingAdListener) adListener).onAdSelect(item);
                    }
                }
                if (item.state == 0) {
                    item.active = true;
                    pageAdapter.notifyItemChanged(currentItem);
                }
            }

            // Reapplies the page transformers so the scales match the current scroll position
            // after the reload.
            viewPager.requestTransform();
        }
    }

    @Override
    public final void show() {
        Logger2.register(closeReceiver);
        super.show();

        // Forces the window to fill the screen after it is shown; a failure here is only printed,
        // so the listener is still notified below.
        try {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (params != null) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        CardAdListener adListener = this.adListener;
        if (adListener != null) {
            ((ForwardingAdListener) adListener).notifyShow();
        }
    }
}
