/*
 * Syncs saved drawings between the local Realm store and Firebase Storage and Database, driven by
 * upload, download-check and delete intents that pass Firebase, network, Wi-Fi-preference and
 * login checks. Uploads and download candidates first collect in pending vectors. Activity
 * lifecycle counts move them into two bounded queues, each drained by its own daemon worker, and
 * drain them back. The upload worker sends the paint file, then rewrites the user's record with
 * the work's URL and merged local data. The download worker fetches the paint file, composes a
 * thumbnail and saves the pattern with the remote timestamp.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.UserData;
import com.ixtafen.color.data.Work;
import com.ixtafen.color.util.BitmapUtils;
import com.ixtafen.color.util.PrefsUtils;
import com.ixtafen.color.util.Utils;
import logging.AppLogger;
import app.identity.NetworkUtils;
import com.google.firebase.auth.FirebaseAuth;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;

/**
 * work data sync with cloud storage
 */

public class SyncService extends Service implements Application.ActivityLifecycleCallbacks {

    final static String logTag = SyncService.class.getName();
    /**
     * Checked only by requestDelete; while false, that helper sends no delete intent.
     */
    static boolean syncEnabled = true;

    public enum SyncState {
        DEFAULT, START, BREAK, FAIL, COMPLETE
    }

    /**
     * Static, so it is shared by every instance; onCreate and onDestroy both reset it to DEFAULT.
     */
    public static SyncState state = SyncState.DEFAULT;

    Thread uploadThread, downloadThread;
    /**
     * Each bounded queue is consumed only by its own worker thread; the vectors hold entries not
     * yet handed to a worker.
     */
    BlockingQueue<Pattern> uploadQueue;
    BlockingQueue<Work> downloadQueue;
    /**
     * Vector methods are synchronized per call, so intent handling, database callbacks and
     * lifecycle callbacks can add to and remove from these on their own threads.
     */
    Vector<Pattern> pendingUploads;
    Vector<Work> pendingDownloads;

    com.google.firebase.storage.FirebaseStorage storage;
    com.google.firebase.database.FirebaseDatabase database;
    FirebaseAuth auth;

    /**
     * Counts starts minus stops since registration in onCreate, so activities started before then
     * make the count go negative once they stop.
     */
    int startedActivityCount;
    int thumbnailSize;

    @Override
    public void onCreate() {
        super.onCreate();

        storage = com.google.firebase.storage.FirebaseStorage.getInstance();
        database = com.google.firebase.database.FirebaseDatabase.getInstance();
        auth = FirebaseAuth.getInstance();

        pendingDownloads = new Vector<>();
        pendingUploads = new Vector<>();

        // Thumbnail width is 80% of the screen width, truncated to an int: a 1080-pixel-wide
        // display gives 864.
        thumbnailSize = (int) (0.8f * getResources().getDisplayMetrics().widthPixels);

        // With capacity 128, offer in onActivityStopped returns false once the queue is full, and
        // the remaining entries stay pending.
        uploadQueue = new ArrayBlockingQueue<>(128);
        uploadThread = new Thread(new QueueWorker<Pattern>(uploadQueue) {
            @Override
            public void handle(Pattern pattern) {
                uploadPattern(pattern);
            }
        });
        uploadThread.setPriority(Thread.NORM_PRIORITY - 1);
        // Lower priority keeps sync behind UI work; as a daemon, the thread does not on its own
        // keep the VM running.
        uploadThread.setDaemon(true);
        uploadThread.start();

        downloadQueue = new ArrayBlockingQueue<>(128);
        downloadThread = new Thread(new QueueWorker<Work>(downloadQueue) {
            @Override
            public void handle(Work work) {
                downloadPattern(work);
            }
        });
        downloadThread.setPriority(Thread.NORM_PRIORITY - 1);
        downloadThread.setDaemon(true);
        downloadThread.start();

        // Registration lets activity starts and stops decide when pending entries move into the
        // worker queues.
        getApplication().registerActivityLifecycleCallbacks(this);

        state = SyncState.DEFAULT;
    }

    @Override
    public void onDestroy() {
        // Interrupting makes a blocked take or latch await throw, which ends each worker's loop.
        uploadThread.interrupt();
        downloadThread.interrupt();
        getApplication().unregisterActivityLifecycleCallbacks(this);

        state = SyncState.DEFAULT;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing Firebase handle aborts every action; START_NOT_STICKY asks the system not to
        // recreate the service for this request.
        if (storage == null || database == null || auth == null) {
            AppLogger.warn(logTag, "firebase not available, upload abort");
            return START_NOT_STICKY;
        }
        if (intent == null) {
            AppLogger.warn(logTag, "intent null");
            return START_NOT_STICKY;
        }
        // Wi-Fi-only defaults to true, so with no stored preference a mobile connection skips the
        // request entirely.
        boolean syncWifiOnly = PrefsUtils.getBooleanValue(getApplicationContext(), "syncWifiOnly", true);
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            AppLogger.warn(logTag, "no network");
            return START_NOT_STICKY;
        } else if (syncWifiOnly && networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            AppLogger.warn(logTag, "no wifi");
            return START_NOT_STICKY;
        }
        final String action = intent.getAction();
        AppLogger.debug(logTag, "onStartCommand " + action);

        if ("ACTION_UPLOAD".equals(action)) {
            Pattern pattern = intent.getParcelableExtra("EXTRA_PATTERN");
            if (pattern == null) {
                AppLogger.warn(logTag, "pattern null");
            } else {
                // The new upload replaces any pending upload or download for the same uid, so only
                // the latest copy is sent. It waits in pendingUploads until onActivityStopped
                // offers it to the queue.
                removePending(pattern.getUid());
                pendingUploads.add(pattern);
                AppLogger.debug(logTag, "sync upload enqueue pattern uid:" + pattern.getUid());
            }
        } else if ("ACTION_DOWNLOAD".equals(action)) {
            String uid = currentUserId();
            if (uid == null) {
                AppLogger.warn(logTag, "user uid null download abort");
                return START_NOT_STICKY;
            }
            // Reads the whole users/<uid> record once; the callback then selects the works whose
            // local copy is missing or older.
            com.google.firebase.database.DatabaseReference userReference = database.getReference().child("users").child(uid);
            userReference.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                @Override
                public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                    if (dataSnapshot.getValue() == null) {
                        AppLogger.warnNoTag("no user data");
                        return;
                    }
                    UserData userData = dataSnapshot.getValue(UserData.class);
                    if (userData.works == null || userData.works.size() <= 0) {
                        AppLogger.warnNoTag("no works");
                        return;
                    }

                    boolean hasWork = false;
                    // A Realm instance is confined to the thread that opened it, so it is opened
                    // inside the callback and closed after the loop.
                    io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                    for (Work work : userData.works) {
                        Pattern pattern = realm.where(Pattern.class)
                                .equalTo("uid", work.uid)
                                .findFirst();
                        // Example: local updatedAt 100 and remote 150 queues the work; equal
                        // timestamps are skipped.
                        if (pattern == null || pattern.getUpdatedAt() < work.updatedAt) {
                            pendingDownloads.add(work);
                            hasWork = true;
                            AppLogger.debug(logTag, "sync download enqueue pattern uid:" + work.uid);
                        }
                    }
                    if (!hasWork) {
                        AppLogger.debug(logTag, "no work enqueue");
                    }
                    realm.close();
                }

                @Override
                public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                    AppLogger.warn(logTag, "database cancel");
                }
            });
        } else if ("ACTION_DELETE".equals(action)) {
            String uid = currentUserId();
            final Pattern pattern = intent.getParcelableExtra("EXTRA_PATTERN");
            if (uid == null || pattern == null) {
                AppLogger.warn(logTag, "delete abort uid:" + uid + ", pattern:" + pattern);
                return START_NOT_STICKY;
            }
            // Dropping pending entries first keeps the workers from uploading or downloading a
            // work that is being deleted.
            removePending(pattern.getUid());

            final com.google.firebase.database.DatabaseReference userRef = database.getReference().child("users").child(uid);
            userRef.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                @Override
                public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                    if (dataSnapshot.getValue() == null) {
                        AppLogger.warnNoTag("no user data");
                        return;
                    }
                    UserData userData = dataSnapshot.getValue(UserData.class);
                    if (userData.works == null || userData.works.size() <= 0) {
                        AppLogger.warnNoTag("no works");
                        return;
                    }
                    boolean changed = false;
                    // Matching ignores uid case. Each match gets its stored image deleted and is
                    // removed through the iterator, which avoids ConcurrentModificationException
                    // while looping.
                    Iterator<Work> it = userData.works.iterator();
                    while (it.hasNext()) {
                        Work work = it.next();
                        if (work.uid.equalsIgnoreCase(pattern.getUid())) {
                            changed = true;
                            final String s = pattern.getUid() + ".png";
                            // The object path matches uploadPattern's: user_work/<user
                            // uid>/<pattern uid>.png.
                            storage.getReferenceFromUrl("gs://sync-bucket.example/user_work/")
                                    .child(uid)
                                    .child(s)
                                    .delete()
                                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                                            AppLogger.debug(logTag, "delete " + s + " complete success:" + task.isSuccessful());
                                        }
                                    });
                            it.remove();
                        }
                    }
                    if (!changed) {
                        AppLogger.debug(logTag, "no change");
                        return;
                    }
                    // The whole record is written back with the shortened works list and a fresh
                    // updatedAt; the storage deletions above finish independently of this write.
                    userData.updatedAt = Utils.currentTime();
                    userRef.setValue(userData).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                            AppLogger.debug(logTag, "delete pattern complete success:" + task.isSuccessful());
                        }
                    });
                }

                @Override
                public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                    AppLogger.warn(logTag, "database cancel");
                }
            });
        }
        // Accepted actions return the base Service result at once; their database and storage
        // callbacks complete later.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Clears pending entries for a uid from both vectors. The download side uses Work's equals
     * against a Work that carries only this uid, and Vector.remove drops at most the first match.
     * The upload side removes every uid match, ignoring case.
     */
    void removePending(String uid) {
        Work work = new Work();
        work.uid = uid;
        pendingDownloads.remove(work);
        Iterator<Pattern> it = pendingUploads.iterator();
        while (it.hasNext()) {
            if (uid.equalsIgnoreCase(it.next().getUid())) {
                it.remove();
            }
        }
    }


    void setState(SyncState state) {
    }

    /**
     * Overwrites name and ticket count with the local session's values. completeMissions becomes
     * the union of the remote list and the keys of the mission preferences, and each remote
     * mission is also saved locally as 1. Example: remote [a, b] and local {b, c} give {a, b, c},
     * and prefs gain a. Order is not kept, and completeMissions must be non-null, which the upload
     * callback ensures.
     */
    private void updateUserData(UserData user) {
        UserSession localUserData = UserSession.getInstance(this);
        user.name = localUserData.getName();
        user.ticketCount = localUserData.getTicketCount();

        Set<String> completeMissions = new HashSet<>(user.completeMissions);
        SharedPreferences missionSp = getSharedPreferences("mission", Activity.MODE_PRIVATE);
        completeMissions.addAll(missionSp.getAll().keySet());

        SharedPreferences.Editor editor = missionSp.edit();
        for (String s : user.completeMissions) {
            editor.putInt(s, 1);
        }
        editor.apply();

        user.completeMissions = new ArrayList<>(completeMissions);
    }

    /**
     * Runs on the download worker. It reuses the stored pattern for the uid or builds a new one
     * with fresh file paths, then downloads only if the remote copy is newer.
     */
    private void downloadPattern(Work work) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppLogger.debug(logTag, "no network, abort download");
            setState(SyncState.BREAK);
            return;
        }
        // Each return path below closes this instance before leaving.
        final io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        Pattern pattern = realm.where(Pattern.class)
                .equalTo("uid", work.uid)
                .findFirst();
        if (pattern == null) {
            try {
                File dir = Utils.getWorkDir(this);
                // Random UUID names keep a new work's snapshot and paint files from colliding with
                // other files in the work directory.
                File snapshotPath = new File(dir, UUID.randomUUID().toString());
                File paintPath = new File(dir, UUID.randomUUID().toString());
                pattern = Work.toPattern(work, snapshotPath.getAbsolutePath(), paintPath.getAbsolutePath());
                // Zero makes any positive remote timestamp count as newer, so a work with no local
                // copy is always fetched.
                pattern.setUpdatedAt(0);
            } catch (IOException e) {
                e.printStackTrace();
                AppLogger.error(logTag, "IOException " + e.getMessage());
                realm.close();
                return;
            }
        }

        if (pattern.getUpdatedAt() < work.updatedAt) {
            AppLogger.debug(logTag, "download start pattern uid:" + work.uid);
            BufferedInputStream is = null;
            FileOutputStream os = null;
            FileOutputStream os2 = null;
            final Pattern downloaded = pattern;
            try {
                // The downloaded bytes go to the paint file; the snapshot stream later receives
                // the composed thumbnail.
                os = new FileOutputStream(downloaded.getSnapshotPath());
                os2 = new FileOutputStream(downloaded.getPaintPath());
                is = new BufferedInputStream(new URL(work.downloadUrl).openStream());
                org.apache.commons.io.IOUtils.copy(is, os2);

                // capture thumbnail
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Canvas rejects an immutable bitmap, so the paint layer must be decoded as
                // mutable for the art to be drawn onto it.
                options.inMutable = true;
                Bitmap art = BitmapUtils.decodeFromUri(this, work.artUri, null);
                Bitmap paint = BitmapFactory.decodeFile(downloaded.getPaintPath(), options);
                if (art == null || paint == null) {
                    AppLogger.error(logTag, "decode failed pattern uid:" + work.uid);
                    if (art != null) {
                        art.recycle();
                    }
                    if (paint != null) {
                        paint.recycle();
                    }
                    realm.close();
                    return;
                }
                Canvas canvas = new Canvas(paint);
                // Art is drawn over the paint at the origin, unscaled and uncropped.
                canvas.drawBitmap(art, 0, 0, null);
                art.recycle();
                final int width = thumbnailSize;
                // Height keeps the paint's aspect ratio: a 2000x1500 paint at width 864 gives
                // 1500*864/2000 = 648.
                final int height = paint.getHeight() * thumbnailSize / paint.getWidth();
                Bitmap thumb = Bitmap.createScaledBitmap(paint, width, height, true);
                // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                thumb.compress(Bitmap.CompressFormat.PNG, 90, os);
                thumb.recycle();
            } catch (IOException e) {
                e.printStackTrace();
                AppLogger.error(logTag, "IOException " + e.getMessage());
                realm.close();
                return;
            } finally {
                // These streams close on every path, including the early returns inside the try.
                org.apache.commons.io.IOUtils.closeQuietly(os2);
                org.apache.commons.io.IOUtils.closeQuietly(os);
                org.apache.commons.io.IOUtils.closeQuietly(is);
            }
            // The remote timestamp is stored only after both files are written. A failed download
            // keeps the older timestamp, so the next download check queues the work again.
            realm.executeTransaction(new io.realm.Realm.Transaction() {
                @Override
                public void execute(io.realm.Realm realm) {
                    downloaded.setUpdatedAt(work.updatedAt);
                    realm.copyToRealmOrUpdate(downloaded);
                }
            });
            realm.close();
            AppLogger.debug(logTag, "download complete");
        } else {
            realm.close();
        }
    }

    /**
     * The worker blocks on the latch until the upload fails or the user record's write settles,
     * so uploads run one at a time.
     */
    private void uploadPattern(Pattern pattern) {
        // These returns happen before a latch exists, so the worker moves straight on to the next
        // entry.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            AppLogger.debug(logTag, "no network, abort upload");
            setState(SyncState.BREAK);
            return;
        }
        final String uid = currentUserId();
        if (uid == null) {
            AppLogger.warn(logTag, "uid null download abort");
            setState(SyncState.BREAK);
            return;
        }
        // A pattern without a paint path has no file to send and is dropped without waiting.
        if (TextUtils.isEmpty(pattern.getPaintPath())) {
            AppLogger.warn(logTag, pattern.getName() + " paintPathDelete");
            return;
        }

        org.apache.commons.io.output.ByteArrayOutputStream baos = new org.apache.commons.io.output.ByteArrayOutputStream();
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            // The whole paint file is read into memory, because putBytes takes a byte array.
            org.apache.commons.io.FileUtils.copyFile(new File(pattern.getPaintPath()), baos);

            byte[] bytes = baos.toByteArray();
            org.apache.commons.io.IOUtils.closeQuietly(baos);
            com.google.firebase.storage.StorageReference ref = storage.getReferenceFromUrl("gs://sync-bucket.example/user_work/")
                    .child(uid)
                    .child(pattern.getUid() + ".png");

            // Size is in whole kilobytes by integer division: 1500 bytes logs as 1kb.
            final String extraInfo = "user uid:" + uid + ", pattern uid:" + pattern.getUid() + ", size:" + bytes.length / 1024 + "kb";
            AppLogger.debug(logTag, "upload start " + extraInfo);
            // Files of 100 bytes or fewer count as corrupt and are never sent.
            if (bytes.length > 100) {
                ref.putBytes(bytes)
                        .addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.storage.UploadTask.TaskSnapshot>() {
                            @Override
                            public void onSuccess(com.google.firebase.storage.UploadTask.TaskSnapshot taskSnapshot) {
                                // This storage URL becomes the work's downloadUrl, which
                                // downloadPattern later opens to fetch the paint file.
                                final String s = taskSnapshot.getDownloadUrl().toString();
                                AppLogger.debug(logTag, "upload success " + s);

                                final com.google.firebase.database.DatabaseReference userRef = database.getReference().child("users").child(uid);
                                userRef.addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                                    @Override
                                    public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                                        long now = Utils.currentTime();
                                        UserData user;
                                        // A missing record starts a new user with empty lists and
                                        // createdAt set to now. In an existing record each null
                                        // list is replaced, so the merge and add below never meet
                                        // null.
                                        if (dataSnapshot.getValue() == null) {
                                            user = new UserData();
                                            user.works = new ArrayList<>();
                                            user.completeMissions = new ArrayList<>();
                                            user.unlockPatterns = new ArrayList<>();
                                            user.createdAt = now;
                                        } else {
                                            user = dataSnapshot.getValue(UserData.class);
                                            if (user.works == null) {
                                                user.works = new ArrayList<>();
                                            }
                                            if (user.completeMissions == null) {
                                                user.completeMissions = new ArrayList<>();
                                            }
                                            if (user.unlockPatterns == null) {
                                                user.unlockPatterns = new ArrayList<>();
                                            }
                                        }
                                        user.updatedAt = now;
                                        // update user data
                                        updateUserData(user);

                                        Work saver = null;
                                        // Uids match exactly here, unlike the case-insensitive
                                        // delete, and only the first match is updated.
                                        for (Work w : user.works) {
                                            if (w.uid.equals(pattern.getUid())) {
                                                saver = w;
                                                break;
                                            }
                                        }

                                        // An unknown work is appended; a known one gets the
                                        // record's timestamp and the new URL, so later download
                                        // checks see it as newer.
                                        if (saver == null) {
                                            saver = Work.fromPattern(pattern, s);
                                            user.works.add(saver);
                                        } else {
                                            saver.updatedAt = now;
                                            saver.downloadUrl = s;
                                        }

                                        userRef.setValue(user).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
                                                // The next upload reads the record only after this write.
                                                latch.countDown();
                                                AppLogger.debug(logTag, "sync upload complete successful:" + task.isSuccessful());
                                            }
                                        });
                                    }

                                    @Override
                                    public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                                        // Cancellation still releases the latch, so the worker
                                        // does not wait on a read that will never deliver data.
                                        latch.countDown();
                                        AppLogger.error(logTag, "databaseError:" + databaseError.getMessage());
                                    }
                                });
                            }
                        }).addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        // A failed upload releases the latch at once and writes no user record.
                        latch.countDown();
                        if (uploadQueue.size() <= 0) {
                            setState(SyncState.FAIL);
                        }
                        AppLogger.error(logTag, "upload failed " + exception.getMessage());
                    }
                });
            } else {
                // No asynchronous task was started, so the latch is released here to let the
                // worker continue.
                latch.countDown();
                AppLogger.error(logTag, "upload abort file corrupt");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure releases the latch before the await below, so the worker returns at
            // once.
            latch.countDown();
            if (uploadQueue.size() <= 0) {
                setState(SyncState.BREAK);
            }
            AppLogger.error(logTag, "IOException " + e.getMessage());
        } finally {
            org.apache.commons.io.IOUtils.closeQuietly(baos);
        }

        try {
            // Holds the worker thread until one of the countDown calls above; the storage and
            // database listeners call it from outside this thread.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            AppLogger.error(logTag, "InterruptedException " + e.getMessage());
            // Restoring the interrupt flag makes the worker's next take throw, so the interrupt
            // from onDestroy still ends the loop.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Prefers the Firebase account uid and falls back to the session uid; it returns null only
     * when both are empty.
     */
    private String currentUserId() {
        com.google.firebase.auth.FirebaseUser user = auth.getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.getUid())) {
            return user.getUid();
        }
        String uid = UserSession.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            AppLogger.warn(logTag, "no login");
            return null;
        } else {
            return uid;
        }
    }

    /**
     * Takes one entry at a time and passes it to handle on the worker thread. The loop ends on
     * interrupt or on any throwable that escapes handle, and after that the queue has no consumer.
     */
    public abstract class QueueWorker<E> implements Runnable {

        final BlockingQueue<E> queue;

        public QueueWorker(BlockingQueue<E> queue) {
            this.queue = queue;
        }

        @Override
        public void run() {
            try {
                while (true) {
                    handle(queue.take());
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                AppLogger.error(logTag, this.getClass().getName() + " interrupt");
            } catch (Throwable e) {
                e.printStackTrace();
                AppLogger.error(logTag, "worker thread exception " + e.getClass().getName() + " " + e.getMessage());
            }
        }

        public abstract void handle(E entry);
    }

    /** Queues the upload of a saved work (ACTION_UPLOAD with EXTRA_PATTERN). */
    public static void start(Context ctx, android.os.Parcelable artwork) {
        ctx.startService(new Intent(ctx, SyncService.class)
                .setAction("ACTION_UPLOAD")
                .putExtra("EXTRA_PATTERN", artwork));
    }

    public static void requestDelete(Context ctx, Pattern pattern) {
        // Delete intents are sent only while syncEnabled is true.
        if (syncEnabled) {
            ctx.startService(new Intent(ctx, SyncService.class)
                    .setAction("ACTION_DELETE")
                    .putExtra("EXTRA_PATTERN", pattern));
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
        // After the increment, zero means the count had been negative. Entries queued but not yet
        // taken are drained back into the pending vectors, where no worker reads them.
        if (startedActivityCount == 0) {
            int up = uploadQueue.drainTo(pendingUploads);
            int down = downloadQueue.drainTo(pendingDownloads);
            AppLogger.debug(logTag, "pending count up:" + up + ", down:" + down);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // Below zero, stops outnumber starts since registration. Pending downloads, then uploads,
        // are offered in order until a queue is full, and only the accepted entries leave the
        // vectors.
        if (startedActivityCount < 0) {
            Iterator<Work> downIt = pendingDownloads.iterator();
            while (downIt.hasNext() && downloadQueue.offer(downIt.next())) {
                downIt.remove();
            }
            Iterator<Pattern> upIt = pendingUploads.iterator();
            while (upIt.hasNext() && uploadQueue.offer(upIt.next())) {
                upIt.remove();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AppLogger.info(logTag, "onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        AppLogger.info(logTag, "onTrimMemory " + level);
    }
}
