/*
 * RecyclerView adapter that shows an array of color items as tiles, each as wide as the screen
 * width divided by a span count from resources. Each bind paints the tile background by item type,
 * sets the name text and reports the tapped position to an int callback. setItems swaps the whole
 * array and rebinds every row.
 */
package com.ixtafen.color.color;

import app.brush2.ColorItem;
import app.brush2.IntCallback;
import app.color.ui.TextureDrawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

public final class QuickSelectColorAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so the list shows no rows before setItems is called.
     */
    public ColorItem[] items = new ColorItem[0];
    public final IntCallback listener;
    public final int tileWidth;

    public QuickSelectColorAdapter(Context context, IntCallback listener) {
        this.listener = listener;
        final int spanCount = context.getResources().getInteger(R.integer.quick_select_span_count);
        // Integer division; e.g. 1080 px over 5 spans gives 216 px per tile.
        this.tileWidth = context.getResources().getDisplayMetrics().widthPixels / spanCount;
    }

    public final void setItems(ColorItem[] items) {
        // The array is stored as passed and must not be null, since getItemCount reads its length.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final QuickSelectColorAdapter$ViewHolder viewHolder = (QuickSelectColorAdapter$ViewHolder) holder;
        final ColorItem item = items[position];
        final int type = item.type;
        final int color0 = item.color1;
        // Type 1 is a solid color1. Type 2 is a left-to-right linear gradient from color1 to
        // color2. Type 3 is a radial gradient with color2 at the center. Type 5 is a glitter
        // texture tinted with color1. Any other type leaves the recycled view's previous
        // background in place, though the name is still set.
        if (type != 1) {
            final int color1 = item.color2;
            if (type != 2) {
                if (type != 3) {
                    if (type == 5) {
                        final ImageView bg = viewHolder.bg;
                        final Context context = viewHolder.itemView.getContext();
                        final TextureDrawable textureDrawable = new TextureDrawable();
                        // The glitter texture shader is shared and decoded only once
                        if (TextureDrawable.shader == null) {
                            final BitmapFactory.Options options = new BitmapFactory.Options();
                            // A sample size of 4 decodes the texture at a quarter of its width and
                            // height, about a sixteenth of the pixels.
                            options.inSampleSize = 4;
                            final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.glitter,
                                    options);
                            TextureDrawable.shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                                    Shader.TileMode.REPEAT);
                        }
                        final Paint paint = textureDrawable.paint = new Paint();
                        // Both stops are the same color and CLAMP extends them everywhere, so the
                        // gradient is a flat tint that OVERLAY blends onto the glitter.
                        final int[] colors = {color0, color0};
                        final RadialGradient gradient = new RadialGradient(0.0F, 0.0F, 1.0F, colors, null,
                                Shader.TileMode.CLAMP);
                        paint.setShader(new ComposeShader(TextureDrawable.shader, gradient,
                                PorterDuff.Mode.OVERLAY));
                        ViewCompat.setBackground(bg, textureDrawable);
                    }
                } else {
                    final int[] colors = {color1, color0};
                    final GradientDrawable drawable = new GradientDrawable(
                            GradientDrawable.Orientation.LEFT_RIGHT, colors);
                    drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                    // The radius equals the tile width, so the outer color is reached one tile
                    // width from the center.
                    drawable.setGradientRadius(tileWidth);
                    ViewCompat.setBackground(viewHolder.bg, drawable);
                }
            } else {
                final int[] colors = {color0, color1};
                final GradientDrawable drawable = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT, colors);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                ViewCompat.setBackground(viewHolder.bg, drawable);
            }
        } else {
            viewHolder.bg.setBackgroundColor(color0);
        }
        viewHolder.name.setText(item.nameResId);
        // The lambda captures the position at bind time and passes that index to the callback.
        viewHolder.itemView.setOnClickListener(view -> listener.onValue(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The tile is inflated without attaching it to the parent, and its width is forced to the
        // tile width before the holder is built.
        final View view = com.applovin.impl.SmallHelpers.inflate(parent, R.layout.item_quick_select, parent, false);
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = tileWidth;
        view.setLayoutParams(layoutParams);
        final QuickSelectColorAdapter$ViewHolder holder = new QuickSelectColorAdapter$ViewHolder(view);
        // ButterKnife fills the holder's bg and name views from the inflated layout.
        ButterKnife.bind(holder, view);
        return holder;
    }

}
