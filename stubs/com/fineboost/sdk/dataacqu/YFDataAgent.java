// Stand-in for the YF data agent (com.fineboost, the publisher family's analytics SDK, outside code not
// in the tree and not on Maven Central): only the members the app calls. Events and user
// properties are recorded in memory and sent nowhere.
package com.fineboost.sdk.dataacqu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.fineboost.sdk.dataacqu.listener.AcquInitCallBack;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class YFDataAgent {
    /** The SDK's renamed state flag, read by the app's availability probe. */
    public static int a;
    /** Every event tracked in this process (shared and named instances), name and parameters. */
    public static final List<Map.Entry<String, Map<String, ?>>> events = new CopyOnWriteArrayList<>();
    public static final Map<String, Object> userProperties = new ConcurrentHashMap<>();
    private static final Map<String, YFDataAgent> instances = new HashMap<>();
    private static boolean logSwitch;

    private final String appKey;

    private YFDataAgent(String appKey) {
        this.appKey = appKey;
    }

    /** Starts at once: the callback hears success on the main looper. */
    public static void init(Context context, final AcquInitCallBack callBack) {
        a = 1;
        if (callBack != null) new Handler(Looper.getMainLooper()).post(callBack::onInitSuccess);
    }

    /** The SDK's renamed flush call; nothing is queued here. */
    public static void a() {}

    public static void setLogSwitch(boolean on) { logSwitch = on; }

    public static void trackEvents(String eventName, Map<String, ?> params) {
        events.add(new AbstractMap.SimpleEntry<>(eventName, params));
    }

    public static void trackUserSet(Map<String, ?> properties) {
        userProperties.putAll(properties);
    }

    public static void trackUserSetOnce(Map<String, ?> properties) {
        for (Map.Entry<String, ?> e : properties.entrySet()) userProperties.putIfAbsent(e.getKey(), e.getValue());
    }

    public static synchronized YFDataAgent sharedInstance(String appKey) {
        YFDataAgent agent = instances.get(appKey);
        if (agent == null) {
            agent = new YFDataAgent(appKey);
            instances.put(appKey, agent);
        }
        return agent;
    }

    public void event(String eventName, Map<String, ?> params) {
        events.add(new AbstractMap.SimpleEntry<>(eventName, params));
    }
}
