/*
 * Runs one of several UI-thread actions, picked by the mode given at construction, against a
 * target whose type depends on that mode. Callers such as the ad callbacks post an instance
 * through runOnUiThread, so each branch runs on the main thread. Mode 0 and 1 fade a quick-select
 * strip, 2 unlocks every colour after a rewarded ad, 3 re-applies the selected colour, and any
 * other mode opens the photo screen.
 */
package com.ixtafen.color.my;

import android.view.View;

import app.brush2.ColorGroupAdapter;

import com.ixtafen.color.photo.PhotoActivity;

public final class ActivityRunnable implements Runnable {

    public final int mode;
    public final Object target;

    public ActivityRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must match the mode: an activity for modes 0 and 1, an ad callback for 2 and
        // 4, a BoardLayoutListener for 3 and a MyFragment otherwise.
        Object self = target;
        switch (mode) {
            case 0: {
                FreeDrawActivity activity = (FreeDrawActivity) self;
                // The fade only starts while the strip is visible; the listener passed in receives
                // the end of the animation.
                if (activity.quickSelectContainer.getVisibility() == View.VISIBLE) {
                    activity.quickSelectContainer.animate().alpha(0f).setListener(new AuthSubmitListener(activity)).start();
                }
                break;
            }
            case 1: {
                PixelArtActivity activity = (PixelArtActivity) self;
                if (activity.quickSelectContainer.getVisibility() == View.VISIBLE) {
                    activity.quickSelectContainer.animate().alpha(0f).setListener(new QuickSelectHideListener(activity)).start();
                }
                break;
            }
            case 2: {
                PixelArtWatchAdListener activity = ((PixelArtAdCallback) self).owner;
                PixelArtActivity pixelArtActivity = activity.host.activity;
                // The unlock is set in memory first, then the Realm transaction runs; the default
                // Realm instance is closed right after because this code opened it.
                pixelArtActivity.pattern.setAllColorsUnlock(true);
                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                realm.executeTransaction(new PixelArtMenuListener(pixelArtActivity));
                realm.close();
                PixelArtColorListener listener = activity.host;
                // The current page is read before the adapter is detached, because
                // setAdapter(null) drops the ViewPager's position.
                int i = listener.activity.viewPager.getCurrentItem();
                PixelArtActivity pixelArt = listener.activity;
                // Detaching and reattaching the same adapter makes the ViewPager rebuild every
                // page, so the unlocked colours show without a restart.
                pixelArt.viewPager.setAdapter(null);
                ColorGroupAdapter groups = pixelArt.pagerAdapter;
                // The dirty flag makes notifyDataSetChanged run at most once per pending change
                // and stay off when nothing changed.
                if (groups.dirty) {
                    groups.dirty = false;
                    groups.notifyDataSetChanged();
                }
                pixelArt.viewPager.setAdapter(pixelArt.pagerAdapter);
                pixelArt.viewPager.setCurrentItem(i);
                break;
            }
            case 3: {
                PixelArtActivity activity = ((BoardLayoutListener) self).activity;
                // Pushes the activity's stored colour back into the board view.
                activity.createBoardView.setSelectedColor(activity.selectedColor);
                break;
            }
            case 4: {
                ((FreeDrawAdCallback) self).owner.owner.activity.getClass();
                throw null;
            }
            default: {
                boolean refresh = MyFragment.profileDirty;
                MyFragment fragment = (MyFragment) self;
                fragment.getClass();
                // Uses request code 1000 and two true flags.
                PhotoActivity.start(fragment, 1000, true, true);
                break;
            }
        }
    }
}
