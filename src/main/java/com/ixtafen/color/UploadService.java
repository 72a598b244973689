package com.ixtafen.color;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.text.SimpleDateFormat;

/**
 * The service that uploads shared images into the storage bucket (the upload itself is
 * ProfileTaskRunnable's kind 1): the storage, the user the files are named after and the time
 * format of their names.
 */
public class UploadService extends Service {
    public static final int jobId = 1000;

    public com.google.firebase.storage.FirebaseStorage storage;
    public String userId;
    public SimpleDateFormat timeFormat;

    @Override
    public void onCreate() {
        super.onCreate();
        storage = com.google.firebase.storage.FirebaseStorage.getInstance();
        userId = UserSession.getInstance(this).getUid();
        timeFormat = new SimpleDateFormat("HHmmssSSS");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
