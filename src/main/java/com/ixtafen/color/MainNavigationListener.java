/*
 * Handles taps in the main screen's navigation drawer. Most items start a screen, open a popup or
 * open a link. The change item opens a dialog for switching gallery versions, and its confirm
 * button is a GalleryVersionConfirmListener that reads and updates this listener's flag and menu
 * item. The flag is loaded from preferences once, when the listener is built.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.sdkx.SdkxKt;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import com.ixtafen.color.AppGlobals.AdUtils;
import com.ixtafen.color.popup.MissionType;
import com.ixtafen.color.popup.PopupType;
import prefs.PrefsUtil;

public final class MainNavigationListener implements com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener {

    public final com.ixtafen.color.MainActivity activity;
    public final MenuItem menuItem;
    /**
     * Shared with the confirm listener, which flips it; the dialog texts here are chosen from its
     * current value.
     */
    public boolean oldGalleryEnabled;

    public MainNavigationListener(com.ixtafen.color.MainActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
        // Defaults to true when the preference has never been written.
        oldGalleryEnabled = PrefsUtil.getBoolean(activity, "NEW_VERSION_GALLARY", true);
    }

    /**
     * Both helpers start a screen only for a non-null intent and log each call first; one starts
     * it through an Activity, the other through a Context.
     */
    public static void startActivityFromActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        final MainActivity activity = this.activity;

        final int id = menuItem.getItemId();
        if (id == R.id.change) {
            activity.drawerLayout.closeDrawers();
            // Inflated with a null parent because the view becomes the dialog's content instead of
            // being attached to a layout.
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_change_version, null);
            TextView title = (TextView) dialogView.findViewById(butterknife.R.id.title);
            TextView content = (TextView) dialogView.findViewById(com.bytedance.R.id.content);
            final Button okBtn = (Button) dialogView.findViewById(R.id.ok);
            // When the flag is true, the title, button and body use the change_old texts; when it
            // is false, they use the change_new texts.
            okBtn.setText(oldGalleryEnabled ? R.string.change_old_gallery : R.string.change_new_gallery);
            title.setText(oldGalleryEnabled ? R.string.change_old_gallery : R.string.change_new_gallery);
            content.setText(oldGalleryEnabled ? R.string.change_old_gallery_descript : R.string.change_new_gallery_descript);

            final AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).create();

            // Cancel only dismisses the dialog, while confirm is given this listener, so the flag
            // flip lands on this object.
            dialogView.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(dialog));
            okBtn.setOnClickListener(new GalleryVersionConfirmListener(this, dialog));
            dialog.show();
        } else if (id == R.id.feedback) {
            SdkxKt.getSdkX().showFeedback();
        } else if (id == R.id.rate) {
            activity.drawerLayout.closeDrawers();
            // Rate shows a mission popup of type RATE through the activity's fragment manager
            // under the tag MISSION.
            PopupFragment.newInstance(PopupType.MISSION
                    , 0
                    , 100
                    , MissionType.RATE
                    , true).show(activity.getFragmentManager(), "MISSION");
        } else if (id == R.id.about) {
            startActivityFromActivity(activity, new Intent(activity, AboutActivity.class));
        } else if (id == R.id.setting) {
            startActivityFromContext(activity, new Intent(activity, SettingActivity.class));
        } else if (id == R.id.turorial) {
            startActivityFromContext(activity, new Intent(activity, TutorialActivity.class));
        } else if (id == R.id.manage) {
            // Opens the store's subscription page for this app's package name.
            AdUtils.openUrl(activity, "https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName());
        }
        // Every item returns true, including ids that match none of the branches, so each
        // selection is reported as handled.
        return true;
    }
}
