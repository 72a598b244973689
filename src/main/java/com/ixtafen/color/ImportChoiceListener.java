/*
 * Handles a tap on the import dialog's photo or gallery choice. Before checking permissions, it
 * stores a BackgroundTask in the fragment's pendingPermissionAction so the fragment can rerun the
 * click after a permission result. Once the needed check passes, or none is needed, it clears that
 * action, tags the analytics area, starts EditActivity or a gallery pick, and closes the dialog.
 */
package com.ixtafen.color;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.create.EditActivity;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import com.ixtafen.color.AppGlobals.AdUtils;

public final class ImportChoiceListener implements View.OnClickListener {
    public final CreationFragment fragment;
    public final View anchorView;
    public final AlertDialog dialog;
    /// 是否选择了拍照
    public boolean isPhoto;

    public ImportChoiceListener(CreationFragment fragment, View anchorView, AlertDialog dialog) {
        this.fragment = fragment; this.anchorView = anchorView; this.dialog = dialog;
    }

    /**
     * Starts the activity for a result only when intent is non-null; the log line is written
     * either way.
     */
    public static void safedkFragmentStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        boolean photoClicked = (v.getId() == R.id.photo);
        isPhoto = photoClicked;
        fragment.pendingPermissionAction = new BackgroundTask(1, this, anchorView); // 权限申请通过后重新执行的回调
        boolean gte13 = Build.VERSION.SDK_INT >= 33;
        // 拍照需申请相机权限；Android 13 以下从相册导入需申请存储权限
        if (photoClicked) {
            int permissionStringId = R.string.reason_import_take_photo;
            if (!AdUtils.checkFragmentPermission(fragment, Manifest.permission.CAMERA, permissionStringId)) {
                // A failed check returns early, leaving pendingPermissionAction set and the dialog
                // open.
                return;
            }
        } else if (!gte13) { // old SDK Android
            String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            int permissionStringId = R.string.reason_import_gallery;
            if (!AdUtils.checkFragmentPermission(fragment, permission, permissionStringId)) {
                return;
            }
        }

        // Cleared only once access is settled, so no pending rerun remains after the launch.
        fragment.pendingPermissionAction = null;
        AnalyticsTracker.getInstance().setAreaId("导入");
        if (isPhoto) {
            EditActivity.launch(fragment.getActivity(), null, -1);
        } else {
            // ACTION_PICK on the external images collection, limited to image MIME types. The
            // result returns to the fragment under request code 888.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
            // Verify that the intent will resolve to an activity
            if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                safedkFragmentStartActivityForResult(fragment, intent, 888);
            }
        }
        // This runs even when no activity resolves the pick intent, so the dialog closes with
        // nothing started.
        dialog.dismiss();
    }
}
