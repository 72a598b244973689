/*
 * Runs one of two jobs chosen by kind, using a context, a payload and a flag. Kind 0 completes a
 * profile save: it dismisses the dialog passed as payload and, if the flag says something changed,
 * returns photoIntent as an OK result and finishes the activity; it shows a save-complete toast in
 * both cases. Any other kind takes an UploadService and a file path as payload. If uploads are
 * allowed, it sends the file to Firebase Storage under user_share/ in a folder per day, with a
 * scan- prefix on the name when the flag is set. The listeners attached to the upload task are
 * built with the file.
 */
package com.ixtafen.color;

import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.internal.Preconditions;
import com.inapp.incolor.R;

import com.ixtafen.color.AppGlobals.AdUtils;
import logging.AppLogger;
import prefs.PrefsUtil;
import uriutil.UriUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.io.FileUtils;

public final class ProfileTaskRunnable implements Runnable {
    public final int kind;
    public final ContextWrapper context;
    public final Object payload;
    public final boolean flag;

    public ProfileTaskRunnable(ContextWrapper contextWrapper, Object obj, boolean z, int i) {
        this.kind = i;
        this.context = contextWrapper;
        this.payload = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        boolean z = this.flag;
        Object obj = this.payload;
        ContextWrapper contextWrapper = this.context;
        switch (this.kind) {
            case 0:
                // Profile saved: close the dialog and report the result
                int[] iArr = ProfileEditActivity.socialIcons;
                ProfileEditActivity profileEditActivity = (ProfileEditActivity) contextWrapper;
                profileEditActivity.getClass();
                ((AlertDialog) obj).dismiss();
                // With no change, back navigation runs only if a photo intent exists; otherwise
                // the activity stays open.
                if (z) {
                    if (profileEditActivity.photoIntent == null) {
                        profileEditActivity.photoIntent = new Intent();
                    }
                    profileEditActivity.photoIntent.setAction("ACTION_PROFILE_CHANGE");
                    // -1 is Activity.RESULT_OK.
                    profileEditActivity.setResult(-1, profileEditActivity.photoIntent);
                    profileEditActivity.finish();
                } else if (profileEditActivity.photoIntent != null) {
                    profileEditActivity.onBackPressed();
                }
                Toast.makeText(profileEditActivity, R.string.save_complete, Toast.LENGTH_SHORT).show();
                return;
            default:
                // Upload a shared image file into a per-day folder of the storage bucket
                int i = UploadService.jobId;
                UploadService uploadService = (UploadService) contextWrapper;
                uploadService.getClass();
                String str = (String) obj;
                File file = new File(str);
                // When uploads are not allowed, the file is deleted without being sent.
                if (!PrefsUtil.isUploadAllowed(uploadService)) {
                    FileUtils.deleteQuietly(file);
                    return;
                }
                com.google.firebase.storage.FirebaseStorage cVar = uploadService.storage;
                cVar.getClass();
                Preconditions.checkArgument(!TextUtils.isEmpty("gs://storage-bucket.example/user_share/"), "location must not be null or empty");
                String lowerCase = "gs://storage-bucket.example/user_share/".toLowerCase();
                // Only gs, https and http locations pass; anything else falls through to the
                // exception at the end.
                if (lowerCase.startsWith("gs://") || lowerCase.startsWith("https://") || lowerCase.startsWith("http://")) {
                    com.google.firebase.storage.StorageReference rootRef;
                    try {
                        if (false) {
                            throw (UnsupportedEncodingException) null;
                        }
                        Uri parse = UriUtils.parse("gs://storage-bucket.example/user_share/");
                        if (parse == null) {
                            throw new IllegalArgumentException("The storage Uri could not be parsed.");
                        }
                        rootRef = cVar.d(parse);
                        // Server time, not the device clock, picks the day folder, formatted
                        // yyyy-MM-dd in the default time zone, and the time in the file name.
                        long k = AdUtils.getServerTime();
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(k);
                        Date time = instance.getTime();
                        // The name is an optional scan- prefix, the first 18 characters of userId,
                        // a dash, the timeFormat text of the same time and .jpg; substring throws
                        // if userId is shorter than 18 characters.
                        com.google.firebase.storage.StorageReference fileRef = rootRef.child(new SimpleDateFormat("yyyy-MM-dd").format(time)).child(androidx.compose.runtime.changelist.StringHelpers.builderOf(z ? "scan-" : "").append(uploadService.userId.substring(0, 18)).append("-").append(uploadService.timeFormat.format(time)).append(".jpg").toString());
                        String str2 = "upload upload size: " + (file.length() / 1024) + "kb, path:" + str;
                        if (AppLogger.debugEnabled) Log.i("com.ixtafen.color.UploadService", str2);
                        // Missing files and files of 100 bytes or less are not uploaded and,
                        // unlike in the disallowed case, are kept on disk.
                        if (!file.exists() || file.length() <= 100) {
                            if (AppLogger.debugEnabled) Log.e("com.ixtafen.color.UploadService", "upload abort file corrupt");
                            return;
                        }
                        Uri fromFile = Uri.fromFile(file);
                        Preconditions.checkArgument(fromFile != null, "uri cannot be null");
                        com.google.firebase.storage.StorageTask uploadTask = new com.google.firebase.storage.UploadTask(fileRef, null, fromFile);
                        uploadTask.e();
                        UploadSuccessListener uploadSuccessListener = new UploadSuccessListener(file);
                        Preconditions.checkNotNull(uploadSuccessListener);
                        uploadTask.b.j(null, null, uploadSuccessListener);
                        UploadFailureListener uploadFailureListener = new UploadFailureListener(file);
                        Preconditions.checkNotNull(uploadFailureListener);
                        uploadTask.c.j(null, null, uploadFailureListener);
                        return;
                    } catch (UnsupportedEncodingException e) {
                        Log.e("FirebaseStorage", "Unable to parse location:" + "gs://storage-bucket.example/user_share/", e);
                    }
                }
                // Reached only when the location check or parsing fails; a started upload returns
                // above.
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
    }
}
