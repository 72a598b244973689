/*
 * Wraps Firebase Remote Config as a lazily created singleton that registers default values and
 * later fetches values back into a plain map. init records each default's key with its runtime
 * class, adds a false default for the is_spend_user_ key, and installs the defaults and settings
 * on the Firebase instance. getConfig then fetches, activates the fetched values and reads each
 * recorded key with the getter matching its class, so result types follow the defaults given to
 * init. The overload taking its own key-to-class map does not use that shared state.
 */
package com.ew.sdk.data.firebase;

import com.common.utils.DLog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigs {
    /**
     * 设置配置缓存，单位秒
     */
    private static long cacheExpirationSeconds;

    /**
     * 远程配置参数(key,value)必须指定类型(key,Class)
     */
    private HashMap<String, Class<?>> keyValueTypes;

    /**
     * 判断是否为消费用户，key为'is_spend_user_'
     */
    private final String spendUserKeyPrefix = "is_spend_user_";

    /**
     * 单例模式
     */
    private static class SingleInstance {
        /**
         * Holder-class idiom: the instance is created on the first getInstance call, and class
         * initialisation guarantees that happens once.
         */
        private static final RemoteConfigs instance = new RemoteConfigs();
    }
    public static RemoteConfigs getInstance() {
        return RemoteConfigs.SingleInstance.instance;
    }

    /**
     * 构造函数
     */
    private RemoteConfigs(){
    }


    public boolean init(Map<String, Object> defaultMap) {

        try {
            // A null map is replaced by an empty one and keyValueTypes is left as it was. If no
            // earlier init set it, getConfig then returns only the is_spend_user_ entry.
            if (defaultMap != null){
                keyValueTypes = new HashMap<String, Class<?>>();
                for (Map.Entry<String, Object> item : defaultMap.entrySet()) {
                    // A null value makes getClass throw, and the catch turns that into a false
                    // return. By then keyValueTypes has already been replaced by the partial map.
                    keyValueTypes.put(item.getKey(), item.getValue().getClass());
                }
            }else {
                defaultMap = new HashMap<String, Object>();
            }

            // Runs after the type map is built, so the spend key is recorded only when the caller
            // supplied it. A non-null caller map is modified in place. Example: init({"level": 1})
            // records level as Integer and installs defaults {level=1, is_spend_user_=false}.
            if (!defaultMap.containsKey(spendUserKeyPrefix)){
                defaultMap.put(spendUserKeyPrefix, false);
            }

            FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(DLog.isDebug())
                    .build();
            mFirebaseRemoteConfig.setConfigSettings(configSettings);
            mFirebaseRemoteConfig.setDefaults(defaultMap);
            return true;
        } catch (Exception e) {
            DLog.e(e);
            return false;
        }


    }

    public void getConfig(final FetchConfigBack back){
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Outside developer mode, cached values are reused for up to 3600 seconds (one hour); in
        // developer mode, 0 requests fresh values on each call.
        remoteConfig.fetch((remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0L : 3600L ))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.b()) {
                            // Activating before reading makes the just-fetched values, not only
                            // defaults or older values, visible to the getters below.
                            remoteConfig.activateFetched();

                            // 从后台获取到配置数据
                            HashMap<String, Object> configData = new HashMap<String, Object>();
                            if (keyValueTypes != null){
                                for (Map.Entry<String, Class<?>> item : keyValueTypes.entrySet()) {
                                    String key = item.getKey();
                                    Class<?> clazz = item.getValue();

                                    // Classes are matched by simple name. Integer defaults come
                                    // back as Long and Float as Double, so after init({"level":
                                    // 1}) the result holds level as a Long. Any other class is
                                    // logged and left out.
                                    if (String.class.getSimpleName().equals(clazz.getSimpleName())){
                                        configData.put( key, remoteConfig.getString(key));
                                    }else if (Boolean.class.getSimpleName().equals(clazz.getSimpleName())){
                                        configData.put( key, remoteConfig.getBoolean(key));
                                    }else if (Long.class.getSimpleName().equals(clazz.getSimpleName()) ||
                                            Integer.class.getSimpleName().equals(clazz.getSimpleName())){
                                        configData.put( key, remoteConfig.getLong(key));
                                    }else if (Double.class.getSimpleName().equals(clazz.getSimpleName())||
                                            Float.class.getSimpleName().equals(clazz.getSimpleName())){
                                        configData.put( key, remoteConfig.getDouble(key));
                                    }else {
                                        DLog.e("Get Firebase RemoteCofigs Fail, " + key + "'s Class type is not 'String、Boolean、Long or Double'");
                                    }
                                }
                            }

                            // The spend flag is read as a Boolean only when it was not listed,
                            // because otherwise the loop above has already read it with the
                            // caller's class.
                            if (keyValueTypes == null ||
                                    !keyValueTypes.containsKey(spendUserKeyPrefix)){
                                configData.put(spendUserKeyPrefix, remoteConfig.getBoolean(spendUserKeyPrefix));
                            }

                            if (back != null){
                                back.onSuccess(configData);
                            }
                        } else {
                            if (back != null){
                                back.onFail("Get Firebase RemoteCofigs Fail, " + task.e().getLocalizedMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Keys and classes come from keyValueTypeMap instead of init, and no is_spend_user_ entry is
     * added. A null or empty map fails at once through onFail.
     */
    public void getConfig(Map<String, Class<?>> keyValueTypeMap, final FetchConfigBack back) {

        if (keyValueTypeMap == null || keyValueTypeMap.isEmpty()){
            if (back != null){
                back.onFail("Get Firebase RemoteCofigs Fail, this keyValueTypeMap is null");
            }
            return;
        }

        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetch((remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0L : 3600L ))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.b()) {
                            remoteConfig.activateFetched();

                            // 从后台获取到配置数据
                            HashMap<String, Object> configData = new HashMap<String, Object>();
                            for (Map.Entry<String, Class<?>> item : keyValueTypeMap.entrySet()) {
                                String key = item.getKey();
                                Class<?> clazz = item.getValue();

                                // Only exact String, Boolean, Long and Double are read here.
                                // Integer or Float entries, which the other getConfig accepts, are
                                // logged and omitted.
                                if (String.class.getSimpleName().equals(clazz.getSimpleName())){
                                    configData.put( key, remoteConfig.getString(key));
                                }else if (Boolean.class.getSimpleName().equals(clazz.getSimpleName())){
                                    configData.put( key, remoteConfig.getBoolean(key));
                                }else if (Long.class.getSimpleName().equals(clazz.getSimpleName())){
                                    configData.put( key, remoteConfig.getLong(key));
                                }else if (Double.class.getSimpleName().equals(clazz.getSimpleName())){
                                    configData.put( key, remoteConfig.getDouble(key));
                                }else {
                                    DLog.e("Get Firebase RemoteCofigs Fail, " + key + "'s Class type is not 'String、Boolean、Long or Double'");
                                }
                            }

                            if (back != null){
                                back.onSuccess(configData);
                            }
                        } else {
                            if (back != null){
                                back.onFail("Get Firebase RemoteCofigs Fail, " + task.e().getLocalizedMessage() + "\n" + task.e().getMessage());
                            }
                        }
                    }
                });


    }


    /**
     * Receives the values keyed as requested, or a message when fetching fails or the module is
     * not set up.
     */
    public interface FetchConfigBack{
        void onSuccess(Map<String, Object> configData);
        void onFail(String errMsg);
    }
}
