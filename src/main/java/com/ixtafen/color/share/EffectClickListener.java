/*
 * Applies a frame or texture chosen in EffectAdapter to the share preview and makes it the only
 * visited entry. A click on the already-selected position does nothing. Otherwise the category's
 * position is updated, a white-backed bitmap of the artwork is captured once into the shared
 * render state, and then frames change the preview backgrounds and zoom scale while textures are
 * blended or tiled over that base bitmap. Rendering happens only when the fragment has an effect
 * object, but the visited flags are reset and the adapter refreshed either way.
 */
package com.ixtafen.color.share;

import logging.Logger2;

import app.ads.results.BidTokenCache;
import app.share.ShareRequest;
import share.TextureSelection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.Uri;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.ixtafen.widget.ProcessView;
import com.ixtafen.widget.ZoomLayout;

import java.util.Arrays;

public final class EffectClickListener implements View.OnClickListener {
  public final EffectAdapter adapter;
  public final int position;

  public EffectClickListener(EffectAdapter adapter, boolean showBuy, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    final ShareRequest category = adapter.currentCategory;
    if (position != category.position) {
      final int categoryId = category.id;
      // Position 0 leaves frameIndex unchanged, so the -1 branch below reads the padding of the
      // previously chosen frame.
      if (categoryId == 2000 && position != 0) {
        adapter.frameIndex = position - 1;
      }
      category.position = position;
      final BidTokenCache renderState = adapter.renderState;
      final int resId = ((int[]) category.target)[position];
      final ShareFragment fragment = (ShareFragment) renderState.fragment;
      if (fragment.effect != null) {
        // The base bitmap is captured once and reused by every later texture, so a new texture is
        // applied to the plain artwork rather than on top of the previous one.
        if ((Bitmap) renderState.baseBitmap == null) {
          if (fragment.useProcessView) {
            // On the process view path a new bitmap matching the view's size is filled white and
            // the cover is drawn over it.
            renderState.baseBitmap = Bitmap.createBitmap(fragment.processView.getWidth(), fragment.processView.getHeight(),
                Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas((Bitmap) renderState.baseBitmap);
            canvas.drawColor(Color.WHITE);
            final ProcessView processView = fragment.processView;
            processView.drawCover(canvas, processView.bounds);
          } else {
            final View colorImageView = fragment.colorImageView;
            colorImageView.buildDrawingCache();
            // The drawing cache is copied into a mutable bitmap before the cache is destroyed.
            renderState.baseBitmap = colorImageView.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
            colorImageView.destroyDrawingCache();
            // DST_ATOP with opaque white keeps existing pixels and fills only transparent areas
            // with white, leaving the base fully opaque.
            new Canvas((Bitmap) renderState.baseBitmap).drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP);
          }
        }
        if (categoryId == 2000) {
          // With no frame, the zoom layout is scaled so the area inside the frame's padding fills
          // the view; for example a 1000-pixel-wide view with 50-pixel side paddings gives width
          // 900 and scaleX about 1.11.
          if (resId == -1) {
            final Rect padding = adapter.paddings[adapter.frameIndex];
            final int width = fragment.colorImageView.getWidth() - padding.left - padding.right;
            final int height = fragment.colorImageView.getHeight() - padding.top - padding.bottom;
            final ZoomLayout zoomLayout = fragment.zoomLayout;
            final float scaleX = (float) fragment.colorImageView.getWidth() / width;
            final float scaleY = (float) fragment.colorImageView.getHeight() / height;
            zoomLayout.scaleX = scaleX;
            zoomLayout.scaleY = scaleY;
            Logger2.debug("ZoomLayout setScale " + scaleX + " x " + scaleY);
            ViewCompat.setBackground(fragment.colorImageView, null);
            ViewCompat.setBackground(fragment.artImageView, null);
            ViewCompat.setBackground(fragment.bgWhite, null);
          } else {
            // A real frame resets the scale to 1 and becomes the background of all three stacked
            // views.
            final ZoomLayout zoomLayout = fragment.zoomLayout;
            zoomLayout.scaleY = 1.0F;
            zoomLayout.scaleX = 1.0F;
            fragment.colorImageView.setBackgroundResource(resId);
            fragment.artImageView.setBackgroundResource(resId);
            fragment.bgWhite.setBackgroundResource(resId);
          }
        } else if (categoryId == 1000) {
          final TextureSelection selection = fragment.effect;
          selection.textureRes = resId;
          selection.textureIndex = position;
          // The no-texture entry restores the untextured artwork, either decoded from the saved
          // paint file into the process view or reloaded from the stored image URI.
          if (resId == -1) {
            if (fragment.useProcessView) {
              fragment.processView.setCover(BitmapFactory.decodeFile(fragment.artwork.getPaintPath()));
              fragment.colorImageView.setImageBitmap(null);
            } else {
              fragment.colorImageView.setImageURI((Uri) renderState.imageUri);
            }
          } else if (1 <= position && position <= 5) {
            // These textures are blended onto the picture with a per-position blend mode
            if (fragment.processTextured) {
              // Drops a tiled cover left on the process view by the tiling branch, since this
              // result is shown in colorImageView.
              fragment.processTextured = false;
              fragment.processView.setCover(null);
            }
            final Bitmap texture = BitmapFactory.decodeResource(fragment.getResources(), resId);
            // Scales the texture to the base bitmap only when the widths differ; heights are not
            // compared.
            final Bitmap scaled = texture.getWidth() != ((Bitmap) renderState.baseBitmap).getWidth()
                ? Bitmap.createScaledBitmap(texture, ((Bitmap) renderState.baseBitmap).getWidth(),
                ((Bitmap) renderState.baseBitmap).getHeight(), true) : texture;
            // Draws on a copy so the base bitmap stays untextured for the next choice.
            final Bitmap result = ((Bitmap) renderState.baseBitmap).copy(Bitmap.Config.ARGB_8888, true);
            fragment.canvas.setBitmap(result);
            final Paint paint = fragment.paint;
            paint.setXfermode(new PorterDuffXfermode(fragment.blendModes[position - 1]));
            fragment.canvas.drawBitmap(scaled, 0.0F, 0.0F, paint);
            fragment.colorImageView.setImageBitmap(result);
          } else {
            // Remaining textures are tiled over the picture
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The tile is decoded at half width and height; the same options are then reused at
            // full size and mutable for the artwork.
            options.inSampleSize = 2;
            final Bitmap texture = BitmapFactory.decodeResource(fragment.getResources(), resId, options);
            final BitmapShader shader = new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            options.inSampleSize = 1;
            options.inMutable = true;
            // With the process view the artwork is decoded from its paint file, otherwise the
            // cached base bitmap is copied.
            final Bitmap result = (fragment.useProcessView ? BitmapFactory.decodeFile(fragment.artwork.getPaintPath(), options)
                : (Bitmap) renderState.baseBitmap).copy(Bitmap.Config.ARGB_8888, true);
            final Canvas canvas = new Canvas(result);
            fragment.multiplyPaint.setShader(shader);
            // drawPaint covers the whole canvas with the repeating shader, tiling the texture over
            // the artwork.
            canvas.drawPaint(fragment.multiplyPaint);
            if (fragment.useProcessView) {
              fragment.processView.setCover(result);
              // Marks the cover as textured so the blend branch knows to clear it.
              fragment.processTextured = true;
            } else {
              fragment.colorImageView.setImageBitmap(result);
            }
          }
        }
      }
      // Only the clicked entry stays visited, which the adapter uses to highlight it on the next
      // bind.
      Arrays.fill((boolean[]) adapter.currentCategory.visited, false);
      ((boolean[]) adapter.currentCategory.visited)[position] = true;
      adapter.notifyDataSetChanged();
    }
  }
}
