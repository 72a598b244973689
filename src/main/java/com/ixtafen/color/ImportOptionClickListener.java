/*
 * Handles the camera and gallery buttons of the photo-import dialog. Before any permission check,
 * it stores a ReclickRunnable on the fragment so the same button's click can be replayed. That
 * action is cleared only once the checks pass. Camera import opens EditActivity with a null path.
 * Gallery import uses the system picker with request 888 on API 33 and later, or PhotoActivity
 * with request 100 on older versions. Both results arrive in CreationFragment.onActivityResult.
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
import com.ixtafen.color.photo.PhotoActivity;
import app.util.AppHelper;
import com.safedk.android.utils.Logger;

class ImportOptionClickListener implements View.OnClickListener {
    final CreationFragment fragment;
    final View anchorView;
    boolean isCameraChoice;
    final AlertDialog dialog;

    ImportOptionClickListener(CreationFragment fragment, View anchorView, AlertDialog dialog) {
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The choice is kept in a field so that ReclickRunnable can find the same button when it
        // replays the click.
        isCameraChoice = v.getId() == R.id.camera_import;
        fragment.pendingPermissionAction = new ReclickRunnable(this);

        // On API 33 and later, gallery import goes straight to the system picker without a
        // permission check.
        boolean modernPhotoPicker = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        if (isCameraChoice) {
            if (!AppHelper.checkFragmentPermission(fragment, Manifest.permission.CAMERA, R.string.permission_camera)) return;
        } else {
            String permission = modernPhotoPicker ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (!modernPhotoPicker && !AppHelper.checkFragmentPermission(fragment, permission, R.string.permission_storage)) return;
        }
        // Both checks passed, so the stored retry is dropped and a later permission result cannot
        // repeat this click.
        fragment.pendingPermissionAction = null;

        AnalyticsTracker.getInstance().track("导入");
        if (isCameraChoice) {
            EditActivity.launch(fragment.getActivity(), null, -1);
        } else if (modernPhotoPicker) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
            // The picker is only started if some app can handle the intent. Otherwise nothing
            // opens, but the dialog is still dismissed.
            if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
                startActivityForResultLogged(fragment, intent, 888);
            }
        } else {
            PhotoActivity.start(fragment, 100, false, false);
        }
        dialog.dismiss();
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityForResultLogged(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
