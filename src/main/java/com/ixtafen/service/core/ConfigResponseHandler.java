/*
 * Handles the outcome of the rule-config download. On count 2 it reads the downloaded file's text,
 * loads it as JSON into RemoteRuleEngine, and answers each waiting callback with its tag's
 * parameter. It then writes configCache as JSON to PrefsCache under
 * "ixtafen_service_config_cache". On count -1 it raises retryCount and answers each waiting
 * callback with null. Callbacks come from the shared pendingCallbacks map and are removed once
 * answered. downloadState is set before any callback runs.
 */
package com.ixtafen.service.core;

import com.ixtafen.color.my.WorkColumnInfo;
import com.ixtafen.lib.log.IxtafenLog;
import com.ixtafen.service.core.info.AdConfigCache;
import com.ixtafen.service.core.info.ValueInfo;

import app.support.ColorStopReader;
import app.util2.PrefsCache;
import firebase.timestamp.BitmapUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//根据下载条件是否通过来执行不同操作
public final class ConfigResponseHandler extends DownloadCallback {

    @Override
    public final void onResult(WorkColumnInfo info, ColorStopReader stopReason) {
        // Only counts 2 and -1 are handled; any other stop reason leaves the state and the pending
        // callbacks untouched.
        switch (stopReason.count) {
            case 2: {//下载成功,进行解析
                //获取文件的本地路径
                String localPath = info.path;
                String json = BitmapUtils.readText(localPath);//读取解析文本
                boolean testMode = IxtafenServiceConfig.testMode;
                // Null text is only logged. The callbacks below still run and read whatever
                // parameters the engine currently holds.
                if (json == null) {
                    IxtafenLog.logLibError("IxtafenService",
                            "空的规则配置");
                } else {
                    try {
                        // Any exception, such as malformed JSON, is logged and does not stop the
                        // callbacks below.
                        RemoteRuleEngine.loadRules(new JSONObject(json), testMode);
                    } catch (Exception e) {
                        IxtafenLog.logLibError("IxtafenService",
                                "规则配置失败", e);
                    }
                }
                //回调等待中的监听
                IxtafenServiceConfig.downloadState = 3;
                // Iterating over a copy lets each answered entry be removed from the shared map
                // inside the loop.
                HashMap<String, ConfigCallback> callbackCache = new HashMap<>(IxtafenServiceConfig.pendingCallbacks);
                for (String tag : callbackCache.keySet()) {
                    // A tag with no parameter gets null, the same value that a failed download
                    // gives.
                    ValueInfo value = RemoteRuleEngine.parameters.containsKey(tag) ? RemoteRuleEngine.parameters.get(tag) : null;
                    ConfigCallback callback = callbackCache.get(tag);
                    if (callback != null) {
                        callback.onCallback(value);
                        IxtafenServiceConfig.pendingCallbacks.remove(tag);
                    }
                }
                IxtafenLog.logLibInfo("IxtafenService", "解析路由配置成功");
                //更新配置缓存
                synchronized (IxtafenServiceConfig.class) {
                    // Runs under the class lock. Each non-null entry becomes an object with url,
                    // urlTest, time and timeTest, stored under the entry's key.
                    JSONObject jsonObject = new JSONObject();
                    for (String key : IxtafenServiceConfig.configCache.keySet()) {
                        AdConfigCache cache = IxtafenServiceConfig.configCache.get(key);
                        if (cache != null) {
                            JSONObject config = new JSONObject();
                            try {
                                config.put("url", cache.url);
                                config.put("urlTest", cache.urlTest);
                                config.put("time", cache.time);
                                config.put("timeTest", cache.timeTest);
                                jsonObject.put(key, config);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    PrefsCache.putString("ixtafen_service_config_cache", jsonObject.toString());
                }
                break;
            }
            case -1: {//下载失败
                IxtafenServiceConfig.retryCount += 1;
                IxtafenServiceConfig.downloadState = 4;
                HashMap<String, ConfigCallback> callbackCache = new HashMap<>(IxtafenServiceConfig.pendingCallbacks);
                for (String tag : callbackCache.keySet()) {
                    // The callback is read from the live map, so one that was removed after the
                    // copy was taken is skipped.
                    ConfigCallback callback = IxtafenServiceConfig.pendingCallbacks.get(tag);
                    if (callback != null) {
                        callback.onCallback(null);
                        IxtafenServiceConfig.pendingCallbacks.remove(tag);
                    }
                }
                break;
            }
        }
    }
}
