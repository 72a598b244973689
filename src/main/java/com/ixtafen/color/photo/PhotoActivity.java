/*
 * Fills a three-column grid with image paths read from the media store on a background thread. A
 * horizontal folder strip narrows the grid to one bucket. A tapped photo, or a camera shot saved
 * to the cache dir, goes through onItemClick, which either returns the path or, when resizing was
 * asked for, passes it to PhotoEditActivity. The editor's OK result is then passed straight back
 * to the caller. loadResult holds the full scan that the folder handler reads, so a folder pick
 * depends on a finished scan.
 */
package com.ixtafen.color.photo;

import android.app.Fragment;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtafen.color.BaseActivity;
import com.inapp.incolor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import callbacks.FolderSelectListener;
import callbacks.LoadResult;
import callbacks.PhotoListener;

/**
 * Gallery picker: a grid of the device's photos (with a camera tile when "EXTRA_OUTPUT_CAPTURE"
 * is set) and a folder list in the view stub. The picked or captured photo's path is returned as
 * "EXTRA_PATH" with RESULT_OK; with "EXTRA_RESIZE" it is cropped and uploaded as the avatar by
 * PhotoEditActivity first, whose result ("data", "EXTRA_UPLOADED") is returned instead.
 */
public class PhotoActivity extends BaseActivity implements PhotoListener, FolderSelectListener {
    /**
     * Request codes for the camera app and the editor; both results arrive in onActivityResult.
     */
    public static final int REQUEST_CAPTURE = 1;
    public static final int REQUEST_EDIT = 2;
    /**
     * Columns of the grid; the same count divides the screen width to size each square thumbnail.
     */
    public static final int SPAN_COUNT = 3;

    public RecyclerView recyclerView;
    public ViewStub viewStub;
    public View progress;
    public Toolbar toolbar;

    public PhotoAdapter adapter;
    public PhotoFolderAdapter folderAdapter;
    /** The whole scan; a folder pick shows one of its folders. */
    public LoadResult loadResult;
    /**
     * The latest camera shot written to the cache dir; each shot gets a new file.
     */
    public File captureFile;

    /**
     * Launched from a platform Fragment, so the result goes to that fragment's onActivityResult
     * under requestCode.
     */
    public static void start(Fragment fragment, int requestCode, boolean resize, boolean outputCapture) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), PhotoActivity.class)
                .putExtra("EXTRA_RESIZE", resize)
                .putExtra("EXTRA_OUTPUT_CAPTURE", outputCapture), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        adapter = new PhotoAdapter();
        adapter.activity = this;
        adapter.listener = this;
        adapter.photoPaths = new ArrayList<>();
        adapter.hasCamera = getIntent().getBooleanExtra("EXTRA_OUTPUT_CAPTURE", false);
        // Thumbnails are sized to a third of the screen width: a 1080 px wide screen gives 360 px
        // per cell.
        adapter.thumbSize = getResources().getDisplayMetrics().widthPixels / SPAN_COUNT;
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        recyclerView.setAdapter(adapter);

        folderAdapter = new PhotoFolderAdapter();
        folderAdapter.listener = this;
        // Inflating replaces the stub with the folder list. A ViewStub can be inflated only once,
        // which holds since this runs once per onCreate.
        RecyclerView folders = (RecyclerView) viewStub.inflate();
        folders.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        folders.setAdapter(folderAdapter);

        // The grid starts with an empty list; the scan fills it when it finishes.
        reload();
    }

    /** Scans the media store away from the main thread, then shows the result. */
    public void reload() {
        progress.setVisibility(View.VISIBLE);
        // The media query runs off the main thread. Only the assignment and the grid update are
        // posted back, so loadResult is only written on the UI thread.
        new Thread(() -> {
            LoadResult result = scan();
            runOnUiThread(() -> {
                loadResult = result;
                new PhotoListUpdater(this, result).run();
            });
        }).start();
    }

    public LoadResult scan() {
        LoadResult result = new LoadResult();
        // Column order matters: the loop reads index 0 as the file path, 1 as the bucket id and 2
        // as the bucket name.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Newest first by DATE_ADDED. try-with-resources closes the cursor even when an exception
        // is thrown, and skips the close for a null cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are dropped from both the
                // grid list and the folders.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                long folderId = cursor.getLong(1);
                result.photoPaths.add(path);
                // Groups paths by bucket id, taking the name from the first row seen for that
                // bucket. Photos a and b in bucket 7 and c in bucket 9 give folderPaths {7: [a,
                // b], 9: [c]} and photoPaths [a, b, c].
                List<String> paths = result.folderPaths.get(folderId);
                if (paths == null) {
                    paths = new ArrayList<>();
                    result.folderPaths.put(folderId, paths);
                    result.folderNames.put(folderId, cursor.getString(2));
                }
                paths.add(path);
            }
        }
        return result;
    }

    /** The camera tile: a photo taken by the camera app, saved to a cache file and returned like a picked one. */
    public void capturePhoto() {
        // With no EXTRA_OUTPUT, the camera app returns only a small bitmap under the "data" extra,
        // which onActivityResult saves.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no installed app can handle the capture intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor's result intent is returned unchanged. A cancelled edit leaves the picker
        // open.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
        // Both checks run in turn, but a given request code can match only one of them.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            if (photo == null) {
                return;
            }
            // A timestamped name gives each shot its own file in the cache dir.
            captureFile = new File(getCacheDir(), "capture-" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(captureFile)) {
                // JPEG at quality 95. On a write error nothing is returned and the picker stays
                // open.
                photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // The saved shot takes the same path as a tapped photo, so the resize step applies to
            // it too.
            onItemClick(captureFile.getAbsolutePath());
        }
    }

    @Override
    public void onItemClick(String path) {
        // With "EXTRA_RESIZE", the result is set later, from onActivityResult, once the editor
        // returns OK.
        if (getIntent().getBooleanExtra("EXTRA_RESIZE", false)) {
            startActivityForResult(new Intent(this, PhotoEditActivity.class).putExtra("path", path), REQUEST_EDIT);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_PATH", path));
        finish();
    }

    @Override
    public void onFolderSelect(String name, long folderId) {
        // Replaces the grid's contents with the chosen bucket's paths from the kept scan, in their
        // newest-first order.
        List<String> paths = loadResult.folderPaths.get(folderId);
        toolbar.setTitle(name);
        adapter.photoPaths.clear();
        adapter.photoPaths.addAll(paths);
        adapter.notifyDataSetChanged();
    }

    /** start, from an activity. */
    public static void startForResult(Activity activity, int requestCode, boolean resize, boolean outputCapture) {
        // Same extras as start, but the result returns to the activity's onActivityResult.
        activity.startActivityForResult(new Intent(activity, PhotoActivity.class)
                .putExtra("EXTRA_RESIZE", resize)
                .putExtra("EXTRA_OUTPUT_CAPTURE", outputCapture), requestCode);
    }
}
