/*
 * Runs when the profile save task finishes. On success it writes the nickname and description to
 * the local session and, if syncPrefs is set, stores each of eight social links from the links
 * adapter in session prefs. It then either finishes at once through ProfileTaskRunnable, or
 * uploads the avatar first and runs it afterwards. On failure it closes the dialog and shows a
 * retry toast. The changed flag handed on is true when the description differs from the stored
 * one, links were synced or the avatar changed.
 */
package com.ixtafen.color;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.inapp.incolor.R;

public final class ProfileSaveCompleteListener implements OnCompleteListener {
    public final ProfileEditActivity activity;
    public final String nickname;
    public final String description;
    public final boolean syncPrefs;
    public final boolean avatarChanged;
    public final AlertDialog dialog;

    public ProfileSaveCompleteListener(ProfileEditActivity profileEditActivity, String str, String str2, boolean z, boolean z2, AlertDialog alertDialog) {
        this.activity = profileEditActivity;
        this.nickname = str;
        this.description = str2;
        this.syncPrefs = z;
        this.avatarChanged = z2;
        this.dialog = alertDialog;
    }

    @Override
    public final void onComplete(Task task) {
        ProfileEditActivity profileEditActivity = this.activity;
        profileEditActivity.saving = false;
        profileEditActivity.uploading = true;
        String str = this.nickname;
        boolean z = this.syncPrefs;
        AlertDialog alertDialog = this.dialog;
        if (task.isSuccessful()) {
            Intent intent = profileEditActivity.photoIntent;
            // True when there is no photo intent or its image is already marked uploaded, so no
            // upload is needed.
            boolean z2 = (intent == null || intent.getBooleanExtra("EXTRA_UPLOADED", false)) ? true : false;
            profileEditActivity.session.setName(str);
            // Compared before setDescription overwrites the stored value, so this order is
            // required.
            boolean descriptionChanged = !this.description.equals(profileEditActivity.session.prefs.getString("description", ""));
            profileEditActivity.session.setDescription(this.description);
            if (z) {
                String[] socialNames = ProfileEditActivity.socialNames;
                // Reads exactly the first eight entries of socialNames.
                for (int i = 0; i < 8; i++) {
                    String str2 = socialNames[i];
                    UserSession userSession = profileEditActivity.session;
                    String findValue = profileEditActivity.linksAdapter.findValue(str2);
                    userSession.prefs.edit().putString(str2, findValue).apply();
                }
            }
            boolean z3 = descriptionChanged || z || this.avatarChanged;

            ProfileTaskRunnable runnable = new ProfileTaskRunnable(profileEditActivity, alertDialog, z3, 0);
            // Upload a newly picked avatar first, if there is one
            if (z2 || profileEditActivity.photoIntent.getExtras() == null) {
                runnable.run();
                return;
            } else {
                profileEditActivity.uploadAvatar(new TaskCompleteListener(runnable, 0));
                return;
            }
        }
        alertDialog.dismiss();
        Toast.makeText(profileEditActivity, R.string.retry_after_a_while, Toast.LENGTH_SHORT).show();
    }
}
