/*
 * Reads and writes user configuration objects in the Firebase Realtime Database at the two-level
 * path primaryKey/childKey. The current-user methods look up the signed-in Firebase user and
 * delegate with "users" as the first key and the uid as the second, so each account gets its own
 * node. Writes report through RealtimeDBSaveListener and reads through RealtimeDBQueryListener,
 * mostly asynchronously. Failures found before a request is sent are reported on the same listener
 * straight away.
 */
package com.ew.sdk.data.firebase;

import android.text.TextUtils;

import com.common.utils.DLog;
import com.common.utils.DeviceUtils;
import com.ew.sdk.plugin.AppStart;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * 实时数据库工具类
 */
public class RealtimeDB {

    /**
     * 存储或更新当前登录用户的配置数据 (User config must be POJO Objects, this method must sign in)
     */
    public static boolean writeCurrentUserConfigs(Object o, RealtimeDBSaveListener back) {
        // A user with a null or empty uid counts as not signed in. The write is then refused with
        // onFailed and false instead of going under an empty key.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.getUid())){
            return writeConfigs("users",user.getUid(), o, back);
        }else {
            if (DLog.isDebug()){
                DLog.e("Firebase writeCurrentUserConfigs error, user not sign in");
            }
            if (back != null){
                back.onFailed();
            }
            return false;
        }
    }

    /**
     * 查詢當前用戶配置 (User config must be POJO Objects, this method must sign in)
     */
    public static <T> void getCurrentUserConfigs(Class<T> clazz, RealtimeDBQueryListener back){
        // Reads without a signed-in user fail with code 202, distinct from the 204 conversion
        // failure and the database's own codes.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.getUid())){
             getConfigs("users",user.getUid(), clazz, back);
        }else{
            if (back != null){
                back.queryFailed(202,"current user not sign in");
            }
        }
    }

    /**
     * 查詢當前用戶配置 (User config must be HashMap<String, Object>, this method must sign in)
     */
    public static <T> void getCurrentUserConfigs(RealtimeDBQueryListener back){
        // Same 202 rule as the typed variant; the value is passed on untyped.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null && !TextUtils.isEmpty(user.getUid())){
            getConfigs("users",user.getUid(), back);
        }else{
            if (back != null){
                back.queryFailed(202,"current user not sign in");
            }
        }
    }

    /**
     * 存储或更新用户配置 (User config must be POJO Objects)
     */
    public static boolean writeConfigs(String primaryKey,String childKey,  Object o, RealtimeDBSaveListener back){

        // Checks run in order: network, then arguments. Either failure calls onFailed at once and
        // returns false, so nothing is sent.
        if (!DeviceUtils.isNetworkAvailable(AppStart.mApp)){
            if (DLog.isDebug()){
                DLog.e("Firebase writeConfigs error, network is unavailable");
            }
            if (back != null){
                back.onFailed();
            }
            return false;
        }

        if (TextUtils.isEmpty(primaryKey) || TextUtils.isEmpty(childKey) || o == null){
            if (DLog.isDebug()){
                DLog.e("Firebase writeConfigs error, method params is null");
            }
            if (back != null){
                back.onFailed();
            }
            return false;
        }
        try {

            FirebaseDatabase.a().a(primaryKey).a(childKey).a(o).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.b()){
                        if (back != null){
                            back.onComplete();
                        }
                    }else{
                        if (back != null){
                            back.onFailed();
                        }
                    }
                }
            });

            // True only means the write was handed to the database client. Whether it succeeded
            // arrives later in onComplete or onFailed.
            return true;
        } catch (Exception e) {
            DLog.e(e);
            if (back != null){
                back.onFailed();
            }
            return false;
        }
    }

    /**
     * 查詢用戶配置 (User config must be POJO Objects)
     */
    public static <T> void getConfigs(String primaryKey,String childKey,  Class<T> clazz, RealtimeDBQueryListener back){


        // An exception while converting the snapshot into clazz is reported as code 204 with its
        // message instead of escaping the callback.
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {

                    T t = dataSnapshot.getValue(clazz);

                    if (back != null){
                        back.queryComplete(t);
                    }

                } catch (Exception e) {
                    DLog.e(e);

                    if (back != null){
                        back.queryFailed(204,e.getMessage());
                    }

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (back != null){
                    // Database-side errors pass their own code and text straight through, so
                    // callers can see codes other than 202 and 204.
                    back.queryFailed(databaseError.a(), databaseError.b());
                }
            }
        };

        // Unlike writeConfigs, reads make no network or argument checks before attaching the
        // listener.
        FirebaseDatabase.a()
                .a(primaryKey)
                .a(childKey)
                .a(listener);

    }


    /**
     * 查詢用戶配置 (User config must be HashMap<String, Object>)
     */
    public static void getConfigs(String primaryKey,String childKey,  RealtimeDBQueryListener back){


        // Untyped read: the listener gets an Object from the snapshot instead of an instance of a
        // given class. Failures use the same codes as the typed read.
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {

                    Object o = dataSnapshot.b();

                    if (back != null){
                        back.queryComplete(o);
                    }

                } catch (Exception e) {
                    DLog.e(e);

                    if (back != null){
                        back.queryFailed(204, e.getMessage());
                    }

                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                if (back != null){
                    back.queryFailed(databaseError.a(), databaseError.b());
                }
            }
        };

        FirebaseDatabase.a()
                .a(primaryKey)
                .a(childKey)
                .a(listener);

    }

}
