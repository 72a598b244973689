/*
 * Handles two kinds of activity results for the profile editor, chosen by kind. Kind 0 receives a
 * picked image Uri. It decodes the image, scales it down to the avatar width, writes it to a new
 * temp JPEG, shows it and keeps the bitmap in a fresh photoIntent for the later save. Any other
 * kind receives a text editor result and puts it in the name view, the description view or the
 * links adapter, depending on the activity's editedFieldId. For links, a valid selectedIndex edits
 * or deletes that entry, and an out-of-range one appends a new entry.
 */
package com.ixtafen.color;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Pair;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.inapp.incolor.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.util.PatternImages;

public final class ProfileResultCallback implements ActivityResultCallback {
    public final int kind;
    public final ProfileEditActivity activity;

    public ProfileResultCallback(ProfileEditActivity profileEditActivity, int i) {
        this.kind = i;
        this.activity = profileEditActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        ProfileEditActivity activity = this.activity;
        switch (kind) {
            case 0:
                // Picked avatar image: scale it down, store it in a temp file and show it
                Uri uri = (Uri) result;
                int[] iArr = ProfileEditActivity.socialIcons;
                activity.getClass();
                if (uri != null) {
                    try {
                        ExecutorService executorService = PatternImages.threadPool;
                        // ImageDecoder is available from API 28; older devices use the MediaStore
                        // call.
                        Bitmap bitmap = Build.VERSION.SDK_INT >= 28 ? ImageDecoder.decodeBitmap(ImageDecoder.createSource(activity.getContentResolver(), uri)) : MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
                        int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.avatar_size);
                        if (bitmap.getWidth() > dimensionPixelSize) {
                            // Keeps the aspect ratio: width becomes the avatar size and height is
                            // that size divided by width/height, so a 1000x500 image with size 200
                            // becomes 200x100. Images no wider than the size keep their
                            // dimensions.
                            bitmap = Bitmap.createScaledBitmap(bitmap, dimensionPixelSize, (int) (dimensionPixelSize / ((float) bitmap.getWidth() / bitmap.getHeight())), true);
                        }
                        // The previous temp file is deleted so repeated picks don't leave one file
                        // each.
                        if (activity.tempPhotoFile != null) {
                            activity.tempPhotoFile.delete();
                        }
                        activity.tempPhotoFile = File.createTempFile("temp", ".jpg");
                        PatternImages.saveJpeg(bitmap, activity.tempPhotoFile);
                        activity.avatar.setImageURI(Uri.fromFile(activity.tempPhotoFile));
                        Intent intent = new Intent();
                        activity.photoIntent = intent;
                        // The bitmap is stored under "data" so the save step can detect, through
                        // the extras, that a new avatar needs uploading.
                        intent.putExtra("data", bitmap);
                        activity.photoIntent.setAction("ACTION_PHOTO_EDIT");
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                // Result of a text edit screen: name, description or a social link
                ActivityResult activityResult = (ActivityResult) result;
                int[] iArr2 = ProfileEditActivity.socialIcons;
                activity.getClass();
                boolean z = true;
                // -1 is Activity.RESULT_OK.
                if (activityResult.getResultCode() == -1) {
                    String charSequence = activityResult.getData().getCharSequenceExtra("EXTRA_TEXT").toString();
                    int i = activity.editedFieldId;
                    if (i == R.id.name) {
                        activity.name.setText(charSequence);
                    } else if (i == R.id.description) {
                        activity.description.setText(charSequence);
                    } else {
                        String stringExtra = activityResult.getData().getStringExtra("EXTRA_SNS");
                        ProfileLinkAdapter profileLinkAdapter = activity.linksAdapter;
                        int i2 = profileLinkAdapter.selectedIndex;
                        List list = profileLinkAdapter.items;
                        // An out-of-range selection means a new link, appended at the end with the
                        // returned network name.
                        if (i2 < 0 || i2 >= list.size()) {
                            int size = list.size();
                            list.add(size, new Pair(stringExtra, charSequence));
                            profileLinkAdapter.notifyItemInserted(size);
                        } else {
                            // Editing keeps the entry's existing network name and replaces only
                            // its text.
                            list.set(profileLinkAdapter.selectedIndex, new Pair((String) ((Pair) list.get(profileLinkAdapter.selectedIndex)).first, charSequence));
                            profileLinkAdapter.notifyItemChanged(profileLinkAdapter.selectedIndex + 0);
                            // Resetting to -1 makes the next result append unless a row is
                            // selected again.
                            profileLinkAdapter.selectedIndex = -1;
                        }
                    }
                } else if (activityResult.getResultCode() == 100) {
                    // The selected link was deleted
                    ProfileLinkAdapter profileLinkAdapter2 = activity.linksAdapter;
                    int i3 = profileLinkAdapter2.selectedIndex;
                    // The entry is removed only when the index is in range; selectedIndex is reset
                    // either way.
                    if (i3 < 0 || i3 >= profileLinkAdapter2.items.size()) {
                        z = false;
                    }
                    if (z) {
                        profileLinkAdapter2.items.remove(profileLinkAdapter2.selectedIndex);
                        profileLinkAdapter2.notifyItemRemoved(profileLinkAdapter2.selectedIndex + 0);
                    }
                    profileLinkAdapter2.selectedIndex = -1;
                }
                // Cleared for every result code, including results that are neither OK nor 100.
                activity.editedFieldId = 0;
                return;
        }
    }
}
