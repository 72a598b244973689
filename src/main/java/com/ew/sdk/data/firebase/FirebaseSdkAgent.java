/*
 * Static entry point that gates the SDK's Firebase features behind flags read from the app
 * manifest. init must run first: it parses the FIREBASE_FUNCTION meta-data into a master flag and
 * per-feature flags. Each public method then checks those flags before forwarding to EmailSignIn,
 * GoogleSign, FacebookSignIn, RealtimeDB or RemoteConfigs. Each forwarded call is wrapped in a
 * try/catch, so exceptions are logged and reported through the caller's callback or a false/null
 * return instead of propagating.
 */
package com.ew.sdk.data.firebase;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.common.utils.AppUtils;
import com.common.utils.DLog;
import com.ew.sdk.data.modle.CurrentUser;
import com.ew.sdk.plugin.AppStart;

import java.util.Map;

public class FirebaseSdkAgent {
    /**
     * Master switch, set only when FIREBASE_FUNCTION is non-empty. Every public method checks it,
     * and email sign-up, sign-in, password reset and getCurrentUser check nothing else.
     */
    private static boolean enabled = false;
    /**
     * Feature flags set by init from the comma-separated list. They start false and nothing here
     * clears them, so calling init again can only add features.
     */
    private static boolean googleEnabled = false;
    private static boolean facebookEnabled = false;
    private static boolean realtimeDbEnabled = false;
    private static boolean remoteConfigEnabled = false;



    public static void init(){
        // The value is a comma-separated list of feature tokens, read as meta-data through
        // AppStart.mApp.
        String functions = AppUtils.getMetaDataInApp(AppStart.mApp, "FIREBASE_FUNCTION");
        // An empty or missing value returns before any flag is set, so after a first call every
        // method takes its not-configured branch.
        if (TextUtils.isEmpty(functions)){
            return;
        }else{
            enabled = true;
        }

        // Tokens are compared exactly, case-sensitively and without trimming. So
        // "google,realtimedb" enables both, while "google, realtimedb" enables only google because
        // " realtimedb" matches nothing. Unknown tokens are ignored.
        String[] functionArr = functions.split(",");
        for (String function : functionArr) {
            if ("google".equals(function)){
                googleEnabled = true;
            }else if ("facebook".equals(function)){
                facebookEnabled = true;
            }else if ("realtimedb".equals(function)){
                realtimeDbEnabled = true;
            }else if ("remoteconfigs".equals(function)){
                remoteConfigEnabled = true;
            }
        }
    }

    /**
     * 获取当前登录用户
     */
    public static CurrentUser getCurrentUser() {
        // Null comes back both when the module is off and when EmailSignIn throws; each case is
        // logged so they can be told apart in the log.
        if (enabled){
            try {
                return EmailSignIn.getCurrentUser();
            } catch (Exception e) {
                DLog.e(e);
                return null;
            }
        }else{
            DLog.e("未集Firebase Auth相關SDK or 未开启该模块的配置");
            return null;
        }
    }

    public static void signOut(){
        // Signs out of every provider whose flag is set, email first. Because all three calls
        // share one try, an exception from an earlier provider skips the later ones.
        if (enabled){
            try {
                if (enabled){
                    EmailSignIn.signOut();
                }
                if (facebookEnabled){
                    FacebookSignIn.signOut();
                }
                if (googleEnabled){
                    GoogleSign.signOut();
                }
            } catch (Exception e) {
                DLog.e(e);
            }

        }else{
            DLog.e("未集Firebase相關SDK or 未开启该模块的配置");
        }
    }

    /**
     * 邮箱注册
     */
    public static void createUserWithEmailAndPassword(String email, String password, SignCallBack callBack){
        // When callBack is non-null, failures reach signFailed with the exception's message if
        // EmailSignIn throws, or with the not-configured text if the module is off.
        if (enabled){
            try {
                EmailSignIn.createUserWithEmailAndPassword(email, password, callBack);
            } catch (Exception e) {
                DLog.e(e);
                if (callBack != null){
                    callBack.signFailed(e.getMessage());
                }
            }

        }else{
            DLog.e("未集Firebase Auth相關SDK or 未开启该模块的配置");
            if (callBack != null){
                callBack.signFailed("未集Firebase Auth相關SDK or 未开启该模块的配置");
            }
        }
    }

    /**
     * 邮箱登录
     */
    public static void signInWithEmailAndPassword(String email, String password, SignCallBack callBack){
        // Same gating and failure reporting as createUserWithEmailAndPassword.
        if (enabled){
            try {
                EmailSignIn.signInWithEmailAndPassword(email, password, callBack);
            } catch (Exception e) {
                DLog.e(e);
                if (callBack != null){
                    callBack.signFailed(e.getMessage());
                }
            }

        }else{
            DLog.e("未集Firebase Auth相關SDK or 未开启该模块的配置");
            if (callBack != null){
                callBack.signFailed("未集Firebase Auth相關SDK or 未开启该模块的配置");
            }
        }
    }


    /**
     * 找回密码
     */
    public static void findBackPassword(String email){
        // This wrapper takes no callback: an exception or a disabled module shows up only in the
        // log.
        if (enabled){
            try {
                EmailSignIn.findBackPassword(email);
            } catch (Exception e) {
                DLog.e(e);
            }

        }else{
            DLog.e("未集Firebase Auth相關SDK or 未开启该模块的配置");
        }
    }

    //*****************************RealtimeDB********************************//


    /**
     * 存储或更新当前登录用户的配置数据 (User config must be POJO Objects, this method must sign in)
     */
    public static boolean writeCurrentUserConfigs(Object o, RealtimeDBSaveListener back) {
        // Needs both the master switch and the realtimedb token. True means RealtimeDB dispatched
        // the write; the write's own outcome arrives later through back.onComplete or
        // back.onFailed.
        if (enabled && realtimeDbEnabled){
            try {
                return RealtimeDB.writeCurrentUserConfigs(o, back);
            } catch (Exception e) {
                DLog.e(e);
                if (back != null){
                    back.onFailed();
                }
                return false;
            }

        }else{
            DLog.e("未集成实时数据库相關SDK or 未开启该模块的配置");
            if (back != null){
                back.onFailed();
            }
            return false;
        }
    }

    /**
     * 查詢當前用戶配置 (User config must be POJO Objects, this method must sign in)
     */
    public static <T> void getCurrentUserConfigs(Class<T> clazz, RealtimeDBQueryListener callBack){
        // Query failures use code 400 when the module is off and 401 when RealtimeDB throws
        // synchronously. Codes raised inside RealtimeDB (202, 204 or the database error's own)
        // arrive through the same queryFailed.
        if (enabled && realtimeDbEnabled){
            try {
                RealtimeDB.getCurrentUserConfigs(clazz, callBack);
            } catch (Exception e) {
                DLog.e(e);
                if (callBack != null){
                    callBack.queryFailed(401,e.getMessage());
                }
            }
        }else{
            if (callBack != null){
                callBack.queryFailed(400,"未集实时数据库成相關SDK or 未开启该模块的配置");
            }
        }
    }

    /**
     * 查詢當前用戶配置 (User config must be HashMap<String, Object>, this method must sign in)
     */
    public static void getCurrentUserConfigs(RealtimeDBQueryListener callBack){
        // Map-shaped variant: queryComplete gets the snapshot value untyped rather than an
        // instance of a given class. Error codes match the typed variant.
        if (enabled && realtimeDbEnabled){
            try {
                RealtimeDB.getCurrentUserConfigs(callBack);

            } catch (Exception e) {
                DLog.e(e);
                if (callBack != null){
                    callBack.queryFailed(401,e.getMessage());
                }
            }
        }else{
            if (callBack != null){
                callBack.queryFailed(400,"未集实时数据库成相關SDK or 未开启该模块的配置");
            }
        }
    }



    /**
     * 存储或更新用户配置 (User config must be POJO Objects)
     */
    public static boolean writeConfigs(String primaryKey, String childKey, Object o, RealtimeDBSaveListener back) {
        // Writes under primaryKey/childKey without needing a signed-in user, with the same return
        // and callback contract as writeCurrentUserConfigs.
        if (enabled && realtimeDbEnabled){
            try {
                return RealtimeDB.writeConfigs(primaryKey, childKey, o, back);
            } catch (Exception e) {
                DLog.e(e);
                if (back != null){
                    back.onFailed();
                }
                return false;
            }

        }else{
            DLog.e("未集成实时数据库相關SDK or 未开启该模块的配置");
            if (back != null){
                back.onFailed();
            }
            return false;
        }
    }

    /**
     * 查詢用戶配置 (User config must be POJO Objects)
     */
    public static <T> void getConfigs(String primaryKey, String childKey, Class<T> clazz, RealtimeDBQueryListener back) {
        // Reads primaryKey/childKey into clazz; codes 400 and 401 follow the same scheme as the
        // current-user queries.
        if (enabled && realtimeDbEnabled){
            try {
                RealtimeDB.getConfigs(primaryKey, childKey, clazz, back);
            } catch (Exception e) {
                DLog.e(e);
                if (back != null){
                    back.queryFailed(401,e.getMessage());
                }
            }
        }else{
            if (back != null){
                back.queryFailed(400,"未集成实时数据库相關SDK or 未开启该模块的配置");
            }
        }
    }

    /**
     * 查詢用戶配置 (User config must be HashMap<String, Object>)
     */
    public static void getConfigs(String primaryKey, String childKey, RealtimeDBQueryListener back) {
        // Untyped counterpart of the getConfigs above, with the same error codes.
        if (enabled && realtimeDbEnabled){
            try {
                RealtimeDB.getConfigs(primaryKey, childKey, back);
            } catch (Exception e) {
                DLog.e(e);
                if (back != null){
                    back.queryFailed(401,e.getMessage());
                }
            }
        }else{
            if (back != null){
                back.queryFailed(400,"未集成实时数据库相關SDK or 未开启该模块的配置");
            }
        }
    }

    /**
     *
     * google login
     *
     */
    public static void signInWithGoogle(Activity mActivity, SignCallBack callBack){
        // Needs the google token, and GoogleSign also needs the GOOGLE_REQUEST_TOKEN meta-data.
        // The outcome reaches callBack only after the host activity forwards its onActivityResult
        // to signInWithGoogleOnActivityResult.
        if (enabled && googleEnabled){
            try {
                GoogleSign.signInWithGoogle(mActivity, callBack);
            } catch (Exception e) {
                DLog.e(e);
                if (callBack != null){
                    callBack.signFailed(e.getMessage());
                }
            }
        }else{
            DLog.e("未集成Google 登录相關SDK or 未开启该模块的配置");
            if (callBack != null){
                callBack.signFailed("未集成Google 登录相關SDK or 未开启该模块的配置");
            }
        }
    }

    /**
     * Pass the host activity's onActivityResult arguments unchanged. GoogleSign ignores request
     * codes other than its own, so every result may be forwarded here.
     */
    public static void signInWithGoogleOnActivityResult(int requestCode, int resultCode, Intent data){
        if (enabled && googleEnabled){
            try {
                GoogleSign.signInWithGoogleOnActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                DLog.e(e);
            }
        }else{
            DLog.e("未集成Google 登录相關SDK or 未开启该模块的配置");
        }
    }

    /**
     *
     * facebook login
     *
     */
    public static void signInWithFacebook(Activity mActivity, SignCallBack callBack){
        // Facebook counterpart, gated by the facebook token, with the same failure reporting as
        // signInWithGoogle.
        if (enabled && facebookEnabled){
            try {
                FacebookSignIn.signInWithFacebook(mActivity, callBack);
            } catch (Exception e) {
                DLog.e(e);
                if (callBack != null){
                    callBack.signFailed(e.getMessage());
                }
            }
        }else{
            DLog.e("未集成Facebook 登录相關SDK or 未开启该模块的配置");
            if (callBack != null){
                callBack.signFailed("未集成Facebook 登录相關SDK or 未开启该模块的配置");
            }
        }
    }

    public static void signInWithFacebookOnActivityResult(int requestCode, int resultCode, Intent data){
        // Forwards activity results to FacebookSignIn only when the facebook token is set;
        // otherwise it just logs.
        if (enabled && facebookEnabled){
            try {
                FacebookSignIn.signInWithFacebookOnActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                DLog.e(e);
            }
        }else{
            DLog.e("未集成Facebook 登录相關SDK or 未开启该模块的配置");
        }
    }

    /**
     *
     * 初始化 remote cofigs
     *
     */
    public static boolean initRemoteCofigs(Map<String,Object> defalutParams){
        // Call before getRemoteCofigs so the defaults and their key types are registered. Without
        // it the fetched result holds only the is_spend_user_ entry. Returns false when the module
        // is off or setup throws.
        if (enabled && remoteConfigEnabled){
            try {
                return RemoteConfigs.getInstance().init(defalutParams);
            } catch (Exception e) {
                DLog.e(e);
                return false;
            }
        }else{
            DLog.e("未集成 RemoteConfigs 相关SDK or 未开启该模块的配置");
            return false;
        }
    }

    /**
     *
     * 获取远程配置
     *
     */
    public static void getRemoteCofigs(RemoteConfigs.FetchConfigBack back){
        // Fetched values arrive asynchronously in back.onSuccess. A disabled module or a
        // synchronous exception goes to back.onFail instead.
        if (enabled && remoteConfigEnabled){
            try {
                RemoteConfigs.getInstance().getConfig(back);
            } catch (Exception e) {
                DLog.e(e);
                if (back != null){
                    back.onFail(e.getMessage());
                }
            }
        }else{
            if (back != null){
                back.onFail("未集成 RemoteConfigs 相关SDK or 未开启该模块的配置");
            }

        }
    }

}
