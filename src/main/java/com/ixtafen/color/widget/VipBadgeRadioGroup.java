/*
 * Radio group that draws a badge bitmap over children from AppConfig.FREE_ITEM_COUNT onward until
 * full access is granted. After inflation it also records each child's resource entry name against
 * its index. Badge flags are kept per child index in an array of AppConfig.ITEM_COUNT, so the
 * group may hold no more children than that.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.ixtafen.color.R;
import app.util.AppConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class VipBadgeRadioGroup extends RadioGroup {

    private Bitmap badgeBitmap;
    private Rect hitRect = new Rect();
    /**
     * Indexed by child position. Slots below FREE_ITEM_COUNT stay false, and the constructor sets
     * the rest true.
     */
    private boolean[] badgeVisible = new boolean[AppConfig.ITEM_COUNT];
    private Map childIndexes = new HashMap();
    private boolean fullAccess;

    public VipBadgeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        badgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_vip_tag_color_bg);
        Arrays.fill(badgeVisible, AppConfig.FREE_ITEM_COUNT, badgeVisible.length, true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Badge goes on the top-right corner of each child that still needs VIP
        for (int i = AppConfig.FREE_ITEM_COUNT; !fullAccess && i < getChildCount(); i++) {
            if (badgeVisible[i]) {
                getChildAt(i).getHitRect(hitRect);
                // With child right 300, child height 100 and a 40×20 badge, x is 280 and y is 80.
                // y is taken from the child's height, not its top.
                canvas.drawBitmap(badgeBitmap,
                        hitRect.right - badgeBitmap.getWidth() / 2, hitRect.height() - badgeBitmap.getHeight(), null);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            int id = getChildAt(i).getId();
            // Throws if a child has no id, so each child needs one.
            String resourceEntryName = getResources().getResourceEntryName(id);
            // A repeated entry name keeps the later index.
            childIndexes.put(resourceEntryName, i);
        }
    }

    public void setFullAccess(boolean fullAccess) {
        this.fullAccess = fullAccess;
        if (fullAccess) {
            // Only granting clears the flags. Passing false later does not set them back to true.
            Arrays.fill(badgeVisible, false);
        }
        invalidate();
    }
}
