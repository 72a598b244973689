/*
 * Opens a picture's context menu on request and carries out the item picked in it. run anchors the
 * menu on the menu view and registers this object as its listener, so onAction only fires after
 * run. onAction starts the picture anew, shares it, or exports it to the album on a worker thread,
 * and in every case then hides the menu.
 */
package com.applovin.impl.mediation;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.share.ShareActivity;
import com.ixtafen.color.util.Utils;
import com.ixtafen.color.widget.ContextMenu;
import com.ixtafen.color.widget.ContextMenuManager;

import java.io.IOException;

import app.main.ui.MainClickHandler;
import app.util.AppHelper;
import io.realm.Realm;

/**
 * The app's own task that its build filed under this name. Kind 6: the menu button of a started
 * picture in a main-screen list opens the picture's context menu (start anew, share, save to the
 * album).
 */
public final class PatternMenuTask implements Runnable, ContextMenu.OnMenuItemClickListener {
    public final MainClickHandler handler;
    public final View menu;
    public final Realm realm;
    public final Pattern pattern;
    public final ContextMenuManager popupHelper;
    public final Activity activity;
    public final int kind;

    public PatternMenuTask(MainClickHandler handler, View menu, Realm realm, Pattern pattern, ContextMenuManager popupHelper, Activity activity, int kind) {
        this.handler = handler;
        this.menu = menu;
        this.realm = realm;
        this.pattern = pattern;
        this.popupHelper = popupHelper;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Position 0 is passed because the menu belongs to one picture; onAction ignores the
        // position it gets back.
        popupHelper.toggleContextMenuFromView(menu, 0, this);
    }

    @Override
    public void onAction(ContextMenu.MenuAction action, int position) {
        switch (action) {
            case NEW:
                // The colouring screen is opened from the callback handed to the copy rather than
                // right after this call.
                Utils.copyPattern((Realm) realm, pattern, () -> ColorActivity.show(activity, pattern));
                break;
            case SHARE:
                ShareActivity.show(activity, pattern);
                break;
            case SAVE:
                // Realm objects are bound to their thread, so a detached copy is made here for the
                // worker to read.
                final Pattern copy = ((Realm) realm).copyFromRealm(pattern);
                AppHelper.runOnWorker(() -> {
                    try {
                        AppHelper.saveToAlbum(Utils.exportPattern(activity, copy));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The failure toast is posted to the UI thread because the worker cannot
                        // show it.
                        activity.runOnUiThread(() -> Toast.makeText(activity, com.inapp.incolor.R.string.save_failed, Toast.LENGTH_SHORT).show());
                    }
                });
                break;
            default:
                break;
        }
        popupHelper.hideContextMenu();
    }
}
