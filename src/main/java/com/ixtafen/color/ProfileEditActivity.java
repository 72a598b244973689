/*
 * Edits the signed-in user's profile: name, description, avatar, a show-links checkbox and a list
 * of social links, all loaded from the session's stored preferences. The photo picker and the text
 * editors are started from onClick through the launchers registered in onCreate, and editedFieldId
 * tells the shared edit callback which field to fill. Saving happens on back press. If the name,
 * description or links differ from the stored values, a merged database update under users/<uid>
 * is validated and scheduled, and a blocking dialog stays up until ProfileSaveCompleteListener
 * runs. Otherwise a pending camera photo is uploaded to Firebase Storage first, or, if already
 * uploaded, returned as the result. The saving, uploading, photoIntent and tempPhotoFile fields
 * carry state between these steps.
 */
package com.ixtafen.color;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import builders.MetadataBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import collect.PairLists;

import com.ixtafen.color.my.EditTextActivity;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inapp.incolor.R;

import app.util.PatternImages;

import core.DataPath;
import core.MergeWrite;
import core.MetadataValue;
import core.PathValidator;

import database.Database;
import database.DatabaseRef;
import database.ServerValues;
import database.UpdateException;
import database.UpdateOperation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import mapper.ValueMapper;

import node.DataNode;
import node.NodePriority;

import priority.PriorityNodes;

import utilities.Assertions;
import utilities.CompletionForwarder;
import utilities.TaskWithCallback;
import utilities.ValueValidation;

import values.ValueNodes;

public class ProfileEditActivity extends BaseActivity {
    /**
     * socialIcons, socialNames and socialUrlPatterns are parallel arrays of eight entries each, so
     * index i describes the same network in all three.
     */
    public static final int[] socialIcons = {R.drawable.ic_facebook_, R.drawable.ic_ins_, R.drawable.ic_tik, R.drawable.ic_youtube, R.drawable.ic_x, R.drawable.ic_linkedin, R.drawable.ic_p, R.drawable.ic_aboutme};
    /**
     * These strings are used both as the preference keys read in onCreate and as the field names
     * written to the database in onBackPressed.
     */
    public static final String[] socialNames = {"facebook", "instagram", "TikTok", "YouTube", "twitter", "LinkedIn", "Pinterest", "AboutMe"};
    /**
     * These are regular expressions; the Pinterest entry accepts either of two hosts.
     */
    public static final String[] socialUrlPatterns = {"(www\\.)?facebook.com", "(www\\.)?instagram.com", "(www\\.)?tiktok.com", "(www\\.)?youtube.com", "(www\\.)?x.com", "(www\\.)?linkedin.com", "(?:www\\.pinterest\\.com|pin\\.it)", "(www\\.)?about.me"};

    @BindView(com.inapp.incolor.R.id.avatar)
    ImageView avatar;

    @BindView(com.inapp.incolor.R.id.description)
    TextView description;

    @BindView(com.inapp.incolor.R.id.links)
    RecyclerView links;

    @BindView(com.inapp.incolor.R.id.name)
    TextView name;
    public UserSession session;

    @BindView(com.inapp.incolor.R.id.show)
    CheckBox showSns;
    public ProfileLinkAdapter linksAdapter;
    public ActivityResultLauncher pickPhotoLauncher;
    public ActivityResultLauncher editLauncher;
    /**
     * Set to true just before the update is scheduled, so any further back press returns early
     * instead of starting a second save.
     */
    public boolean saving = false;
    /**
     * While true, onBackPressed skips the change check and the save entirely and goes straight to
     * the photo handling.
     */
    public boolean uploading = false;
    /**
     * A copy of the camera result intent, carrying the bitmap in its "data" extra; while it is set
     * and has extras, a back press uploads or returns the photo.
     */
    public Intent photoIntent;
    /**
     * Local JPEG used only to preview the new avatar; it is replaced on each camera result and
     * deleted in onDestroy.
     */
    public File tempPhotoFile;
    /**
     * Set to R.id.name or R.id.description just before the editor is launched, so the shared edit
     * callback knows which view to update.
     */
    public int editedFieldId;

    @Override
    public final void onBackPressed() {
        // A save is attempted only for a signed-in user, meaning a non-empty uid, and only when no
        // upload is running.
        if (!this.uploading && !TextUtils.isEmpty(this.session.getUid())) {
            if (this.saving) {
                return;
            }
            String nickname = this.name.getText().toString().trim();
            String desc = this.description.getText().toString().trim();
            ProfileLinkAdapter adapter = this.linksAdapter;
            // items is the list as currently edited, and itemsCopy is the snapshot it is compared
            // against.
            List items = adapter.items;
            int size = items.size();
            ArrayList savedItems = adapter.itemsCopy;
            boolean linksChanged;
            // When the sizes match, the lists are compared as sets in both directions, so order is
            // ignored; for example [facebook, x] and [x, facebook] count as unchanged.
            if (size != savedItems.size()) {
                linksChanged = true;
            } else {
                linksChanged = !new HashSet<>(items).containsAll(savedItems) || !new HashSet<>(savedItems).containsAll(items);
            }
            // The trimmed name is compared to the session name, and the trimmed description to the
            // stored "description" preference, which defaults to an empty string.
            boolean nameChanged = !nickname.equals(this.session.getName());
            boolean descChanged = !desc.equals(this.session.prefs.getString("description", ""));
            if (nameChanged || descChanged || linksChanged) {
                this.saving = true;
                AlertDialog dialog = new AlertDialog.Builder(this, R.style.Dialog3).setCancelable(false).setView(R.layout.loading3).create();
                dialog.show();
                // The name is always written whenever anything changed, but the description only
                // when it changed.
                HashMap updates = androidx.media3.exoplayer.audio.MapHelpers.hashMapOf("name", nickname);
                if (descChanged) {
                    updates.put("description", desc);
                }
                if (linksChanged) {
                    // When links changed, all eight network keys are written with whatever
                    // findValue returns, not only the ones that were edited.
                    for (String key : socialNames) {
                        updates.put(key, this.linksAdapter.findValue(key));
                    }
                }
                updates.put("updatedAt", ServerValues.TIMESTAMP);
                DatabaseRef ref = Database.getInstance().getReference().child("users").child(this.session.getUid());
                // The map is converted to plain values, and the check asserts the result is still
                // a Map before it is cast.
                Object plain = ValueMapper.toPlainValues(updates);
                Assertions.check(plain instanceof Map);
                Map values = (Map) plain;
                Pattern keyPattern = ValueValidation.KEY_PATTERN;
                // Validate every child path and turn its value into a node for the merged write.
                TreeMap writes = new TreeMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                    // Each key is a path relative to the user node; fullPath, under users/<uid>,
                    // is what gets validated.
                    DataPath path = new DataPath((String) entry.getKey());
                    Object value = entry.getValue();
                    DataPath fullPath = ref.path.child(path);
                    new PathValidator(fullPath).validate(value);
                    String lastKey;
                    // An empty path yields an empty last key, which passes the reserved-name check
                    // below.
                    if (!path.isEmpty()) {
                        lastKey = path.last().key;
                    } else {
                        lastKey = "";
                    }
                    // A final segment of .sv or .value throws, so no write is scheduled.
                    if (lastKey.equals(".sv") || lastKey.equals(".value")) {
                        throw new UpdateException("Path '" + path + "' contains disallowed child name: " + lastKey);
                    }
                    // A last segment of .priority becomes a priority node; every other value
                    // becomes a value node with an empty priority.
                    DataNode node = lastKey.equals(".priority") ? PriorityNodes.fromPriority(path, value) : ValueNodes.fromValue(value, NodePriority.EMPTY);
                    ValueValidation.validate(value);
                    writes.put(path, node);
                }
                // Paths are sorted, so an ancestor always comes right before its descendants.
                DataPath previous = null;
                for (DataPath current : (Set<DataPath>) writes.keySet()) {
                    // The TreeMap iterates in increasing DataPath order, so each key must compare
                    // strictly greater than the previous one.
                    Assertions.check(previous == null || previous.compare(current) < 0);
                    // Keys such as "a" and "a/b" in the same update would throw here. The flat
                    // keys built above, such as name, description, facebook and updatedAt, contain
                    // no ancestor pairs.
                    if (previous != null && previous.isAncestorOf(current)) {
                        throw new UpdateException("Path '" + previous + "' is an ancestor of '" + current + "' in an update.");
                    }
                    previous = current;
                }
                MergeWrite merge = MergeWrite.fromMap(writes);
                // The update completes this task through the forwarder. The listener is not tied
                // to this activity, so it still runs if the activity stops before the save ends.
                TaskCompletionSource source = new TaskCompletionSource<>();
                CompletionForwarder forwarder = new CompletionForwarder(source);
                Task task;
                TaskWithCallback pending = new TaskWithCallback(task = source.getTask(), forwarder);
                // The operation carries the target reference, the merged write, the pending
                // callback and the plain values map.
                UpdateOperation operation = new UpdateOperation(ref, merge, pending, values, 0);
                ref.repo.schedule(operation);
                // The listener is added after the operation is scheduled, but a Tasks listener
                // added to an already completed task still runs, so no result is missed.
                task.addOnCompleteListener(new ProfileSaveCompleteListener(this, nickname, desc, linksChanged, nameChanged, dialog));
                // Returns without calling super, so the screen stays open behind the dialog while
                // the save is pending.
                return;
            }
        }
        // This is reached when there is nothing to save, or when the save step was skipped because
        // of uploading.
        if (this.photoIntent != null && this.photoIntent.getExtras() != null) {
            if (this.photoIntent.getBooleanExtra("EXTRA_UPLOADED", false)) {
                // -1 is RESULT_OK; once the photo is already uploaded, the photo intent is handed
                // back as the result.
                setResult(-1, this.photoIntent);
                super.onBackPressed();
                return;
            }
            // Otherwise the avatar is uploaded first, behind a non-cancelable loading dialog, and
            // TaskResultListener2 handles the outcome.
            Dialog dialog = new AlertDialog.Builder(this, R.style.Dialog3).setCancelable(false).setView(R.layout.loading3).create();
            dialog.show();
            uploadAvatar(new TaskResultListener2(1, this, dialog));
            return;
        }
        // No profile change and no pending photo, so the screen closes normally.
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        // The keyboard is hidden through the focused view's window token before pausing, so it
        // does not stay open over the next screen.
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.onPause();
    }

    public void onClick(View view) {
        int id = view.getId();
        // Logout only proceeds after the user confirms; the positive button hands off to
        // DialogActionListener.
        if (id == R.id.logout) {
            new AlertDialog.Builder(this).setMessage(R.string.msg_logout).setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, new DialogActionListener(this, 2)).show();
            return;
        }
        if (id == R.id.avatar) {
            // pendingAction is set before the picker opens, and the picked image comes back
            // through ProfileResultCallback with code 0.
            pendingAction = new ActivityTask(this, 10);
            this.pickPhotoLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } else if (id == R.id.name) {
            // editedFieldId is recorded before launching, because the edit result callback,
            // ProfileResultCallback with code 1, is shared by the name and description editors.
            this.editedFieldId = R.id.name;
            this.editLauncher.launch(EditTextActivity.createIntent(this, getResources().getString(R.string.name), null, null, 30));
        } else if (id == R.id.description) {
            this.editedFieldId = R.id.description;
            this.editLauncher.launch(EditTextActivity.createIntent(this, getResources().getString(R.string.about_me), null, null, 150));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The session must be loaded before any field is filled from it.
        this.session = UserSession.getInstance(this);
        this.name.setText(this.session.getName());
        this.description.setText(this.session.prefs.getString("description", ""));
        this.avatar.setImageURI(Uri.parse(this.session.prefs.getString("photoUri", "")));
        this.showSns.setChecked(this.session.prefs.getBoolean("showSns", true));
        ArrayList list = new ArrayList<>();
        // Links are added in socialNames order, skipping networks with no stored value, so the
        // list order always follows the array order.
        for (String key : socialNames) {
            String link = this.session.prefs.getString(key, "");
            if (!TextUtils.isEmpty(link)) {
                PairLists.addPair(key, link, list);
            }
        }
        this.links.setLayoutManager(new LinearLayoutManager(this));
        this.linksAdapter = new ProfileLinkAdapter(this, list);
        this.links.setAdapter(this.linksAdapter);
        // Both launchers are registered in onCreate, because the Activity Result API requires
        // registration before the activity reaches the STARTED state.
        this.pickPhotoLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ProfileResultCallback(this, 0));
        this.editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ProfileResultCallback(this, 1));
    }

    @Override
    public final void onDestroy() {
        // Removes the preview file so temporary JPEGs do not build up after the screen is gone.
        if (this.tempPhotoFile != null) {
            this.tempPhotoFile.delete();
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 with RESULT_OK is the camera path: the old preview file is deleted, and the
        // thumbnail bitmap from the "data" extra is saved to a new temp JPEG and shown.
        if (requestCode == 1000 && resultCode == -1) {
            try {
                if (this.tempPhotoFile != null) {
                    this.tempPhotoFile.delete();
                }
                PatternImages.saveJpeg((Bitmap) data.getExtras().get("data"), this.tempPhotoFile = File.createTempFile("temp", ".jpg"));
                this.avatar.setImageURI(Uri.fromFile(this.tempPhotoFile));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Copying the result intent and setting its action makes the next back press upload
            // this photo or return it as the result.
            this.photoIntent = new Intent(data);
            this.photoIntent.setAction("ACTION_PHOTO_EDIT");
        }
    }

    public final void uploadAvatar(OnCompleteListener listener) {
        // Requires photoIntent to be set and to hold a Bitmap under "data"; both back-press paths
        // check it for extras before calling here.
        Bitmap bitmap = (Bitmap) this.photoIntent.getExtras().get("data");
        MetadataBuilder builder = new MetadataBuilder(22);
        MetadataValue mimeTypeJpeg = MetadataValue.of("image/jpeg");
        ((com.google.firebase.messaging.ObjectSlots) builder.target).a = mimeTypeJpeg;
        com.google.firebase.messaging.ObjectSlots meta = builder.build();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 90 in memory, and those bytes are what gets
        // uploaded.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        // The object path is posts/avatar/<uid>.jpg, one fixed name per user, so each new upload
        // replaces that user's previous avatar object.
        com.google.firebase.storage.StorageReference storage = com.google.firebase.storage.FirebaseStorage.getInstance().getReference().child("posts").child("avatar").child(UserSession.getInstance(App.instance).getUid() + ".jpg");
        byte[] data = baos.toByteArray();
        Preconditions.checkArgument(data != null, "bytes cannot be null");
        Preconditions.checkArgument(true, "metadata cannot be null");
        com.google.firebase.storage.StorageTask uTask = new com.google.firebase.storage.UploadTask(storage, meta, data);
        uTask.e();
        Preconditions.checkNotNull(listener);
        uTask.d_3.j(null, null, listener);
    }
}
