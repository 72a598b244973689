/*
 * Runs A/B tests and resolves named parameter values for the app. Tests are registered from a
 * parsed configuration or one at a time; each eligible one gets a weighted random plan, and the
 * result is kept in abInfos and saved as JSON in the "ab-test" preference cache. getString
 * resolves a key through several layers in order: active infos, a per-key value cache, fixed
 * values, earlier test results, the first plan of tests the user is not in, and finally remote
 * config. The static maps are shared across threads and are written back to preferences after each
 * change, either inline on SDK-named threads or on a serial executor.
 */
package com.ixtafen.lib.config;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtafen.lib.config.abtest.config.ABConfig;
import com.ixtafen.lib.config.abtest.config.ABCtrl;
import com.ixtafen.lib.config.abtest.config.ABFixed;
import com.ixtafen.lib.config.abtest.config.ABPlan;
import com.ixtafen.lib.config.abtest.config.ABTestConfig;
import com.ixtafen.lib.config.abtest.info.ABValueInfo;
import com.ixtafen.lib.core.config.SdkLocalConfig;
import com.ixtafen.lib.log.IxtafenLog;
import com.ixtafen.sdkx.EventEndPoint;
import com.ixtafen.sdkx.SdkxKt;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.PrefsWriteTask;
import com.safedk.android.utils.Logger;

import ads.AdManager;
import appinfo.AppInfo;
import env.AppEnv;
import executor.SerialExecutors;
import listener.ABTestListener;
import reflect.ClassChecker;
import remoteconfig.HuaweiRemoteConfig;
import remoteconfig.UmengRemoteConfig;
import storage.AsyncQueue;
import tracking.PendingUserProperties;
import app.util2.GsonProvider;
import app.util2.PrefsCache;
import app.util2.TaskDispatcher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class IxtafenABTest {
  /**
   * abInfos maps test name to ABValueInfo and is saved under "ab_test_ab_history_v3";
   * parameterOverrides maps key to its remote-config result and is saved under
   * "ab_test_parameter_history"; parameterValues caches resolved values per key; activeInfos is
   * searched first by getString. Only activeInfos is null-checked here, so the other three must be
   * assigned before these methods run.
   */
  public static ConcurrentHashMap abInfos, parameterOverrides, parameterValues, activeInfos;
  public static final AppInfo appInfo = AppEnv.appInfo;
  /**
   * Guarded by synchronizing on the list itself in the add and remove methods.
   */
  public static final ArrayList listeners = new ArrayList();
  public static final ABTestConfig config = new ABTestConfig();
  public static boolean initConfigSuccess = false;
  /**
   * Read by isInit; addTest refuses every test while it is false, and init does nothing once it is
   * true.
   */
  public static final AtomicBoolean initialized = new AtomicBoolean(false);
  /**
   * Maps a plan index to a label: index 0 is "A" and index 15 is "P"; getPlanLetter handles
   * indexes past the end.
   */
  public static final String[] planLetters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P"};

  /**
   * Picks one plan at random in proportion to its weight, records the result as a valid
   * ABValueInfo in abInfos and saves the whole map. Only non-empty parameter values are copied
   * into the result.
   */
  public static ABValueInfo pickPlan(ABConfig config) {
    int weight, maxWeight = 0;
    for(ABPlan plan : config.getData()) {
      // The total includes every weight, including zero or negative ones, and it sets the range of
      // the random draw.
      maxWeight += plan.weight;
    }
    // Yields an integer in [0, total); for weights {1, 3} the draw is 0 to 3.
    int current = (int)(Math.random()*(double)maxWeight);
    maxWeight = 0;
    int position = 0;
    Iterator<ABPlan> iterator = config.getData().iterator();
    // 循环所有方案逐一累加权重，直到随机值在对应方案的权重值范围内则命中该方案
    while(true) {
      if(!iterator.hasNext()) {
        position = -1;
        break;
      }
      weight = iterator.next().weight;
      // A plan with weight zero or less adds nothing, so it can never be hit. With weights {2, 0,
      // 3} and a draw of 3, the running sums are 2, 2 and 5, so position 2 is chosen.
      if(weight > 0) {
        maxWeight += weight;
      }
      if(current < maxWeight) {
        break;
      }
      ++position;
    }
    ABValueInfo abInfo = new ABValueInfo(config.name, config.desc);
    abInfo.position = position;
    abInfo.isValid = true;
    // Reads the chosen plan's map directly; empty or null values are skipped so they never mask a
    // value from another source.
    Map<String, String> parameterMap = ((ABPlan)config.getData().get(position)).parameter;
    for(String key : parameterMap.keySet()) {
      String value = parameterMap.get(key);
      if(value != null && !value.isEmpty()) {
        abInfo.parameterMap.put(key, value);
      }
    }
    // Stored under the test name, which replaces any earlier result for the same test.
    abInfos.put(config.name, abInfo);
    String json = GsonProvider.createGson().toJson(abInfos);
    PrefsCache cacheX = AsyncQueue.prefsCache;
    cacheX.putCached(json, "ab_test_ab_history_v3");
    // The same JSON is written to the in-memory cache first, so reads see it before the write task
    // has run.
    PrefsWriteTask runnable = new PrefsWriteTask(cacheX, "ab_test_ab_history_v3", json, 24);
    // save on the SDK thread directly, otherwise on the single background executor
    // The cache entry was already updated on the calling thread above; only the PrefsWriteTask is
    // run inline or queued here.
    if(Thread.currentThread().getName().startsWith("IxtafenSdk")) {
      runnable.run();
    } else {
      SerialExecutors.single().execute(runnable);
    }
    return abInfo;
  }

  /**
   * Removing before adding keeps each listener in the list once; re-registering moves it to the
   * end.
   */
  public static void addOnABTestListener(@Nullable ABTestListener listener) {
    synchronized(listeners) {
      listeners.remove(listener);
      listeners.add(listener);
    }
  }

  /**
   * Registers a test and, if the user qualifies, assigns a plan. The checks run in a fixed order
   * and each failure logs a reason and returns false; true means a plan was picked, cached and
   * reported.
   */
  public static boolean addTest(ABConfig config) {
    if(!isInit()) {
      logError("不参与，请先调用初始化方法");
      return false;
    } else if(config == null) {
      logError("不参与，空的ABTest配置");
      return false;
    } else {
      // init must run before check so that check sees the prepared config.
      config.init();
      if(!config.check()) {
        logError("不参与，空的ABTest配置");
        return false;
      } else if(IxtafenABTest.config.findTest(config.name) != null) {
        logError("不参与，存在的测试:" + config.name);
        return false;
      } else {
        // The config is added to abList before the eligibility checks, so a test the user is
        // refused still stays registered, and getString can later fall back to its first plan.
        IxtafenABTest.config.abList.add(config);
        String name = config.name;
        ABFixed fixed = IxtafenABTest.config.getFixed(name);
        ABValueInfo fixedInfo;
        // Whenever a fixed entry with parameters exists under this name, fixedInfo ends up
        // non-null: either a new fixed info, or, for an only-new fixed entry, the stored history
        // info. Either way the test is refused below.
        if(fixed != null && !fixed.parameterMap.isEmpty()) {
          if(!fixed.isOnlyNew || (fixedInfo = getTestInfo(name)) == null) {
            fixedInfo = new ABValueInfo(name, fixed.desc);
            fixedInfo.position = -1;
            fixedInfo.isValid = false;
            fixedInfo.parameterMap = fixed.parameterMap;
          }
        } else {
          fixedInfo = null;
        }

        if(fixedInfo != null) {
          logError("不参与，已经有固定值:" + config.name);
          return false;
        } else if(getTestInfo(config.name) != null) {
          logError("不参与，之前参与过该AB了:" + config.name);
          return false;
        } else {
          // Only valid results count, so fixed and default infos do not use up the maxABSize
          // quota.
          int size = getValidCount();
          if(size >= IxtafenABTest.config.maxABSize) {
            logError("不参与，超过最大测试参与次数限制:" + config.name + "," + size);
            return false;
          }
          ABCtrl ctrl = config.ctrl;
          // A null ctrl counts as passing; a present ctrl must pass its own check.
          if(config.getData() != null && (ctrl == null || ctrl.check())) {
            // Only-new tests need versionCode equal to installVersion, plus either an exact match
            // with appVer or at least appVer. Other tests compare installVersion alone; with
            // installVersion 10 and appVer 12, the user is refused.
            if(config.isOnlyNew) {
              if(config.isOnlyEqualVer) {
                if(appInfo.versionCode != appInfo.installVersion || appInfo.versionCode != config.appVer) {
                  logError("不参与，不满足当前ABTest条件:" + config.name);
                  return false;
                }
              } else if(appInfo.versionCode != appInfo.installVersion || appInfo.versionCode < config.appVer) {
                logError("不参与，不满足当前ABTest条件:" + config.name);
                return false;
              }
            } else if(config.isOnlyEqualVer) {
              if(appInfo.installVersion != config.appVer) {
                logError("不参与，不满足当前ABTest条件:" + config.name);
                return false;
              }
            } else if(appInfo.installVersion < config.appVer) {
              logError("不参与，不满足当前ABTest条件:" + config.name);
              return false;
            }

            if(!config.ignoreGetHistory) {
              boolean passGetHistoryCheck;
              if(config.getData() == null) {
                passGetHistoryCheck = false;
              } else {
                boolean usedBefore = false;
                for(ABPlan plan : config.getData()) {
                  for(String key : plan.parameter.keySet()) {
                    // Refuses the test if any of its parameter keys already has a value the user
                    // may have seen: a fixed value, a value in any stored test result, or a
                    // recorded remote-config lookup.
                    if(fixValue(key) != null || findInfoByParameter(key) != null || parameterOverrides.containsKey(key)) {
                      usedBefore = true;
                    }
                  }
                }
                passGetHistoryCheck = !usedBefore;
              }

              if(!passGetHistoryCheck) {
                logError("不参与，之前已经获取过相同参数的值:" + config.name);
                return false;
              }
            }

            // pickPlan also saves the result, and cacheParameters copies its values into
            // parameterValues only for keys not yet cached.
            ABValueInfo abValueInfo = pickPlan(config);
            cacheParameters(abValueInfo);
            String planLetter = getPlanLetter(abValueInfo.position);
            logInfo("参与了测试【" + config.name + "】【" + planLetter + "】方案\n" + abValueInfo.toParameterString());
            // getPlanFullName combines the test name and plan letter, for example "t_B", and this
            // is sent as the "abtest" user property.
            String planFullName = getPlanFullName(config.name);
            if(planFullName != null) {
              SdkLocalConfig localConfig = AppEnv.localConfig;
              if(localConfig.getPluginConfig().yfEnabled && ClassChecker.isAvailable("com.fineboost.sdk.dataacqu.YFDataAgent")) {
                HashMap map = new HashMap();
                map.put("abtest", planFullName);
                // The property goes straight to the SdkX component when that class is present.
                // Otherwise it is tracked directly when canInitEvent is false, or held in
                // PendingUserProperties when it is true.
                if(ClassChecker.isAvailable("com.ixtafen.sdkx.SdkXComponent")) {
                  for(String propertyKey : (Set<String>) map.keySet()) {
                    Object propertyValue = map.get(propertyKey);
                    SdkxKt.getSdkX().setUserProperty(EventEndPoint.YF, propertyKey, propertyValue);
                  }
                } else if(!localConfig.canInitEvent()) {
                  YFDataAgent.trackUserSet(map);
                } else {
                  PendingUserProperties.properties.putAll(map);
                }
                IxtafenLog.i("【设置用户属性】key=abtest,value=" + planFullName);
              }
            }

            Iterator iterator = listeners.iterator();
            if(iterator.hasNext()) {
              ABTestListener listener = (ABTestListener) iterator.next();
              // notifying a registered listener fails with a NullPointerException
              throw new NullPointerException();
            }

            return true;
          } else {
            logError("不参与，不满足当前ABTest条件:" + config.name);
            return false;
          }
        }
      }
    }
  }

  /**
   * Returns null for tests with no stored result; the result may be valid or invalid.
   */
  public static ABValueInfo getTestInfo(String testName) {
    return abInfos.containsKey(testName) ? (ABValueInfo)abInfos.get(testName) : null;
  }

  /**
   * Returns the first stored result whose parameter map holds the key; which one comes first
   * follows the map's iteration order.
   */
  public static ABValueInfo findInfoByParameter(String parameterKey) {
    Iterator iterator = abInfos.keySet().iterator();
    while(iterator.hasNext()) {
      String key = (String)iterator.next();
      ABValueInfo info = (ABValueInfo)abInfos.get(key);
      if(info != null && info.parameterMap.containsKey(parameterKey)) {
        return info;
      }
    }
    return null;
  }

  /**
   * True only for a stored result with isValid set, so fixed, default and invalid infos give
   * false.
   */
  public static boolean canTest(String testName) {
    ABValueInfo info = getTestInfo(testName);
    return info != null && info.isValid();
  }

  /**
   * Builds a test named after the key with one weight-1 plan per value, each mapping the key to
   * that value. One value is picked at random and recorded as invalid. An existing result for the
   * key is returned unchanged.
   */
  public static ABValueInfo createInvalidABTest(String key, List<String> values) {
    ABValueInfo info = getTestInfo(key);
    if(info == null) {
      ABConfig key2 = new ABConfig();
      key2.name = key;
      ArrayList<ABPlan> abPlans = new ArrayList<>();
      for(int i = 0; i < values.size(); ++i) {
        ABPlan plan = new ABPlan();
        HashMap<String, String> value = new HashMap<>();
        value.put(key, values.get(i));
        plan.weight = 1;
        plan.parameter = value;
        abPlans.add(plan);
      }
      key2.setData(abPlans);
      info = pickPlan(key2);
      info.isValid = false;
      // pickPlan already saved the info as valid, so the map is serialized and saved again to
      // record isValid as false.
      String json = GsonProvider.createGson().toJson(abInfos);
      AsyncQueue.prefsCache.putCached(json, "ab_test_ab_history_v3");
      SerialExecutors.single().execute(new PrefsWriteTask(AsyncQueue.prefsCache, "ab_test_ab_history_v3", json, 24));
    }
    return info;
  }

  /**
   * Returns a fixed info for the first fixed entry whose map holds the key. Entries limited to new
   * users are skipped unless isNewUser is true. The result has position -1 and is marked invalid.
   */
  public static ABValueInfo fixValue(String key) {
    for(String fixedName : config.fixed.keySet()) {
      ABFixed fixed = config.fixed.get(fixedName);
      if(fixed == null || fixed.parameterMap.isEmpty()) {
        continue;
      }
      // Read as (only-new and not a new user) or key absent; either case skips the entry.
      if(fixed.isOnlyNew && !isNewUser() || !fixed.parameterMap.containsKey(key)) {
        continue;
      }
      ABValueInfo abValueInfo = new ABValueInfo(fixedName, fixed.desc);
      abValueInfo.position = -1;
      abValueInfo.isValid = false;
      abValueInfo.parameterMap = fixed.parameterMap;
      return abValueInfo;
    }
    return null;
  }

  /**
   * A negative position, used for fixed, default and invalid infos, maps to "A", the same label as
   * plan 0.
   */
  public static String getPlanLetter(int position) {
    if(position <= -1) {
      return "A";
    } else {
      String[] letters = planLetters;
      if(position < letters.length) {
        return letters[position];
      } else {
        // Past the 16 letters, the label is the 1-based number, so position 16 gives "17".
        String letter = String.valueOf(position + 1);
        return letter;
      }
    }
  }

  public static void event(String key, String value) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("data", value);
    event(key, map);
  }

  public static void event(String key, Map<String, Object> value) {

  }

  /**
   * The loop's update clause runs after the body assigns info, so each stored result adds 1 only
   * if valid.
   */
  public static int getValidCount() {
    int count = 0;

    ABValueInfo info;
    for(Iterator iterator = abInfos.values().iterator(); iterator.hasNext(); count = count + (info.isValid()?1:0)) {
      info = (ABValueInfo)iterator.next();
    }

    return count;
  }

  public static void fixValue(@NonNull String key, @NonNull ABFixed fixed) {
    IxtafenABTest.config.fixed.put(key, fixed);
  }

  /**
   * This overload always limits the fixed value to new users.
   */
  public static void fixValue(@NonNull String key, @NonNull Map<String, String> parameter) {
    ABFixed fixed = new ABFixed();
    fixed.isOnlyNew = true;
    fixed.parameterMap = parameter;
    IxtafenABTest.config.fixed.put(key, fixed);
  }

  public static void fixValue(@NonNull String key, @NonNull Map<String, String> parameter, boolean onlyNewUser) {
    ABFixed fixed = new ABFixed();
    fixed.isOnlyNew = onlyNewUser;
    fixed.parameterMap = parameter;
    IxtafenABTest.config.fixed.put(key, fixed);
  }

  public static void logError(String message) {
    IxtafenLog.e("【ABTest】" + message);
  }

  public static List<ABValueInfo> getAllTest() {
    return new ArrayList(abInfos.values());
  }

  @NonNull
  public static AppInfo getAppInfo() {
    return appInfo;
  }

  /**
   * Resolves through getString with the default as text. Boolean.parseBoolean yields false for any
   * text other than "true" (case ignored), and a stored null marker returns null, which leads back
   * to def.
   */
  public static boolean getBoolean(@NonNull String key, boolean def) {
    String value = getString(key, String.valueOf(def));
    if(value != null && !value.isEmpty()) {
      try {
        return Boolean.parseBoolean(value);
      } catch (Exception e) {
        e.printStackTrace();
        return def;
      }
    } else {
      return def;
    }
  }

  public static float getFloat(@NonNull String key, float def) {
    String value = getString(key, String.valueOf(def));
    if(value != null && !value.isEmpty()) {
      try {
        return Float.parseFloat(value);
      } catch (Exception e) {
        e.printStackTrace();
        return def;
      }
    } else {
      return def;
    }
  }

  /**
   * Uses null as the default, so a missing, empty or unparseable value all give null.
   */
  @Nullable
  public static <T> T getFormJson(@NonNull String key, Class<T> clazz) {
    String value = getString(key, null);
    if(value != null && !value.isEmpty()) {
      try {
        return GsonProvider.createGson().fromJson(value, clazz);
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    } else {
      return null;
    }
  }

  @Nullable
  public static <T> T getFormJson(@NonNull String key, Type type) {
    String value = getString(key, null);
    if(value != null && !value.isEmpty()) {
      try {
        return GsonProvider.createGson().fromJson(value, type);
      } catch (Exception e) {
        e.printStackTrace();
        return null;
      }
    } else {
      return null;
    }
  }

  /**
   * A value that is not a valid int, such as "1.5", is caught and def is returned.
   */
  public static int getInt(@NonNull String key, int def) {
    String value = getString(key, String.valueOf(def));
    if(value != null && !value.isEmpty()) {
      try {
        return Integer.parseInt(value);
      } catch (Exception e) {
        e.printStackTrace();
        return def;
      }
    } else {
      return def;
    }
  }

  public static long getLong(@NonNull String key, long def) {
    String value = getString(key, String.valueOf(def));
    if(value != null && !value.isEmpty()) {
      try {
        return Long.parseLong(value);
      } catch (Exception e) {
        e.printStackTrace();
        return def;
      }
    } else {
      return def;
    }
  }

  /**
   * An absent or invalid result gives the "A" label, for example "t_A".
   */
  public static String getPlanFullName(String testName) {
    ABValueInfo valueInfo = getTestInfo(testName);
    return valueInfo != null && valueInfo.isValid() ? new StringBuilder(testName).append("_").append(getPlanLetter(valueInfo.position)).toString() : new StringBuilder(testName).append("_").append(getPlanLetter(-1)).toString();
  }

  public static String getPlanName(String testName) {
    ABValueInfo info = getTestInfo(testName);
    return info != null && info.isValid() ? getPlanLetter(info.position) : getPlanLetter(-1);
  }

  /**
   * Resolves a parameter through layers in a fixed order; the first layer that holds the key
   * decides the value. Apart from the active-info and cached-value layers, every path also records
   * what it found, in abInfos, parameterValues or parameterOverrides, and saves it.
   */
  @Nullable
  public static String getString(@NonNull String key, @Nullable String def) {
    ABValueInfo valueInfo = null;
    if(activeInfos != null) {
      Iterator iterator = activeInfos.keySet().iterator();

      while(iterator.hasNext()) {
        String activeName = (String)iterator.next();
        ABValueInfo result = (ABValueInfo) activeInfos.get(activeName);
        if(result != null && !result.parameterMap.isEmpty() && result.parameterMap.containsKey(key)) {
          valueInfo = result;
          break;
        }
      }
    }

    String result1;
    if(valueInfo == null) {
      // The per-key cache wins over fixed values and history once a key has been cached.
      boolean hasValue = parameterValues.containsKey(key);
      if(!hasValue) {
        // Fixed values come before earlier results, so a later fixed value overrides a stored one.
        ABValueInfo fixedInfo = fixValue(key);
        if(fixedInfo == null) {
          ABValueInfo historyInfo = findInfoByParameter(key);
          if(historyInfo == null) {
            ABValueInfo defaultInfo = null;

            // Falls back to plan 0 of the first registered test that holds the key and in which
            // the user has no valid result.
            for(ABConfig abConfig : config.abList) {
              if(abConfig == null || canTest(abConfig.name) || abConfig.getData() == null || abConfig.getData().size() <= 0) {
                continue;
              }
              Map<String, String> parameterMap = ((ABPlan) abConfig.getData().get(0)).parameter;
              if(!parameterMap.containsKey(key)) {
                continue;
              }
              // Writes the recorded remote value into plan 0's own map, so the config object
              // itself now carries it.
              if(parameterOverrides.containsKey(key)) {
                parameterMap.put(key, (String) parameterOverrides.get(key));
              }

              defaultInfo = new ABValueInfo(abConfig.name, abConfig.desc);
              defaultInfo.position = -1;
              defaultInfo.isValid = false;
              defaultInfo.parameterMap = parameterMap;
              break;
            }

            // Nothing local holds the key, so the configured mode chooses which remote source is
            // asked.
            if(defaultInfo == null) {
              SdkLocalConfig localConfig = AppEnv.localConfig;
              String configMode = localConfig.getConfigMode();
              int mode = -1;
              switch(configMode) {
                case "huawei":
                  mode = 0;
                  break;
                case "firebase":
                  mode = 1;
                  break;
                case "qixun":
                  mode = 2;
                  break;
                case "umeng":
                  mode = 3;
                  break;
                default:
                  break;
              }

              String onlineParam;
              // Modes 2 and 0 fall through to the next case when their provider class is absent.
              // Unknown modes try each source in turn, treat an empty result as missing, and end
              // with def.
              switch(mode) {
                case 2:
                  if(ClassChecker.isAvailable("com.yifants.sdk.SDKAgent")) {
                    onlineParam = AdManager.getOnlineParam(key);
                    if(onlineParam == null || onlineParam.isEmpty()) {
                      onlineParam = def;
                    }
                    break;
                  }
                  // falls through to the Huawei lookup
                case 0:
                  if(ClassChecker.isAvailable("com.huawei.agconnect.remoteconfig.AGConnectConfig")) {
                    onlineParam = HuaweiRemoteConfig.getValue(key);
                    if(onlineParam == null || onlineParam.isEmpty()) {
                      onlineParam = def;
                    }
                    break;
                  }
                  // falls through to trying every source in turn
                default:
                  onlineParam = null;
                  if(ClassChecker.isAvailable("com.google.firebase.remoteconfig.FirebaseRemoteConfig") && localConfig.getPluginConfig().firebaseEnabled) {
                    onlineParam = FirebaseRemoteConfig.getInstance().getString(key);
                  }
                  if(onlineParam != null && !onlineParam.isEmpty()) {
                    break;
                  }

                  onlineParam = null;
                  if(ClassChecker.isAvailable("com.umeng.cconfig.RemoteConfigSettings") && localConfig.getPluginConfig().umengEnabled) {
                    onlineParam = UmengRemoteConfig.getValue(key);
                  }
                  if(onlineParam != null && !onlineParam.isEmpty()) {
                    break;
                  }

                  onlineParam = null;
                  if(ClassChecker.isAvailable("com.yifants.sdk.SDKAgent")) {
                    onlineParam = AdManager.getOnlineParam(key);
                  }
                  if(onlineParam != null && !onlineParam.isEmpty()) {
                    break;
                  }

                  onlineParam = null;
                  if(ClassChecker.isAvailable("com.huawei.agconnect.remoteconfig.AGConnectConfig")) {
                    onlineParam = HuaweiRemoteConfig.getValue(key);
                  }
                  if(onlineParam != null && !onlineParam.isEmpty()) {
                    break;
                  }

                  onlineParam = def;
                  break;
                // Mode 1 uses only Firebase Remote Config and returns def when it is unavailable
                // or gives an empty string.
                case 1:
                  if(ClassChecker.isAvailable("com.google.firebase.remoteconfig.FirebaseRemoteConfig") && localConfig.getPluginConfig().firebaseEnabled) {
                    onlineParam = FirebaseRemoteConfig.getInstance().getString(key);
                    if(onlineParam.isEmpty()) {
                      onlineParam = def;
                    }
                    break;
                  }
                  onlineParam = def;
                  break;
                // Mode 3 uses only the Umeng source; an empty or null result falls back to def.
                case 3:
                  if(ClassChecker.isAvailable("com.umeng.cconfig.RemoteConfigSettings") && localConfig.getPluginConfig().umengEnabled) {
                    onlineParam = UmengRemoteConfig.getValue(key);
                    if(onlineParam != null && !onlineParam.isEmpty()) {
                      break;
                    }
                  }
                  onlineParam = def;
                  break;
              }

              synchronized(parameterOverrides) {
                // ConcurrentHashMap rejects null values, so a null result is stored as the
                // "*#null#*" marker. Every read path turns that marker back into null.
                parameterOverrides.put(key, onlineParam == null?"*#null#*":onlineParam);
                String onlineParam1 = GsonProvider.createGson().toJson(parameterOverrides);
                PrefsCache cacheX = AsyncQueue.prefsCache;
                cacheX.putCached(onlineParam1, "ab_test_parameter_history");
                PrefsWriteTask saveTask = new PrefsWriteTask(cacheX, "ab_test_parameter_history", onlineParam1, 24);
                if(Thread.currentThread().getName().startsWith("IxtafenSdk")) {
                  saveTask.run();
                } else {
                  SerialExecutors.single().execute(saveTask);
                }

                // The remote result is returned without going into parameterValues; only
                // parameterOverrides records it.
                return onlineParam;
              }
            }

            // Recording the default info means later lookups for this key are answered from
            // history at the findInfoByParameter step.
            abInfos.put(defaultInfo.name, defaultInfo);
            String onlineParam2 = GsonProvider.createGson().toJson(abInfos);
            PrefsCache cacheX2 = AsyncQueue.prefsCache;
            cacheX2.putCached(onlineParam2, "ab_test_ab_history_v3");
            PrefsWriteTask saveTask2 = new PrefsWriteTask(cacheX2, "ab_test_ab_history_v3", onlineParam2, 24);
            if(Thread.currentThread().getName().startsWith("IxtafenSdk")) {
              saveTask2.run();
            } else {
              SerialExecutors.single().execute(saveTask2);
            }

            cacheParameters(defaultInfo);
            result1 = defaultInfo.parameterMap.get(key);
            if("*#null#*".equals(result1)) {
              result1 = null;
            }
            return result1;
          } else {
            // Earlier results are re-cached so that later calls stop at the parameterValues step.
            cacheParameters(historyInfo);
            result1 = historyInfo.parameterMap.get(key);
            if("*#null#*".equals(result1)) {
              result1 = null;
            }
            return result1;
          }
        } else {
          // Stored under the fixed entry's name with isValid false, so it does not count toward
          // maxABSize.
          abInfos.put(fixedInfo.name, fixedInfo);
          String historyJson = GsonProvider.createGson().toJson(abInfos);
          PrefsCache cach = AsyncQueue.prefsCache;
          cach.putCached(historyJson, "ab_test_ab_history_v3");
          PrefsWriteTask saveTask3 = new PrefsWriteTask(cach, "ab_test_ab_history_v3", historyJson, 24);
          if(Thread.currentThread().getName().startsWith("IxtafenSdk")) {
            saveTask3.run();
          } else {
            SerialExecutors.single().execute(saveTask3);
          }

          cacheParameters(fixedInfo);
          result1 = fixedInfo.parameterMap.get(key);
          if("*#null#*".equals(result1)) {
            result1 = null;
          }
          return result1;
        }
      } else {
        // A cached empty value is treated as missing: def is cached in its place and returned.
        result1 = (String)parameterValues.get(key);
        if(result1 != null && !result1.isEmpty()) {
          if("*#null#*".equals(result1)) {
            result1 = null;
          }
          return result1;
        } else {
          parameterValues.put(key, def == null?"*#null#*":def);
          // A cache miss on an empty value also queues an ABTestTask built with 1.
          TaskDispatcher.execute(new ABTestTask(1));
          return def;
        }
      }
    } else {
      result1 = valueInfo.parameterMap.get(key);
      if("*#null#*".equals(result1)) {
        result1 = null;
      }
      return result1;
    }
  }

  public static void logInfo(String log) {
    IxtafenLog.i("【ABTest】" + log);
  }

  /**
   * Copies values into parameterValues only for keys not yet cached, so the first value cached for
   * a key stays. Null values are skipped.
   */
  public static void cacheParameters(ABValueInfo abValueInfo) {
    for(String key : abValueInfo.parameterMap.keySet()) {
      String value = abValueInfo.parameterMap.get(key);
      if(value != null && !parameterValues.containsKey(key)) {
        parameterValues.put(key, value);
      }
    }
  }

  /**
   * Sets up the "ab-test" preference cache and queues an ABTestTask built with 0; initialized is
   * not set here.
   */
  public static void init(Context context, boolean debug) {
    if(!initialized.get()) {
      AsyncQueue.prefsCache = PrefsCache.getInstance(context, "ab-test");
      TaskDispatcher.execute(new ABTestTask(0));
    }
  }

  /**
   * Merges a parsed config into the shared one, then registers its tests. maxABSize is always
   * copied, while listenEvent is copied only when non-empty.
   */
  public static void initConfig(ABTestConfig config) {
    IxtafenABTest.config.maxABSize = config.maxABSize;

    List<String> listenEvent = config.listenEvent;
    if(listenEvent != null && !listenEvent.isEmpty()) {
      IxtafenABTest.config.listenEvent = config.listenEvent;
    }

    for(String key : config.fixed.keySet()) {
      ABFixed fixed = config.fixed.get(key);
      if(fixed != null) {
        IxtafenABTest.config.fixed.put(key, fixed);

        for(String key2 : fixed.parameterMap.keySet()) {
          String value = fixed.parameterMap.get(key2);
          if(value != null) {
            // Fixed values overwrite parameterValues directly, unlike cacheParameters, so they
            // replace values cached earlier.
            parameterValues.put(key2, value);
          }
        }
      }
    }

    // Each test goes through addTest, so the current isInit state and every eligibility rule
    // apply.
    if(!config.abList.isEmpty()) {
      for(ABConfig key1 : config.abList) {
        addTest(key1);
      }
    }

    logInfo("解析ABTest在线配置成功");
    initConfigSuccess = true;
  }

  /**
   * Parses JSON only until a parse succeeds. Null, empty or malformed input leaves
   * initConfigSuccess false, so a later call can try again.
   */
  public static void initConfig(@Nullable String config) {
    if(!initConfigSuccess) {
      if(config != null && !config.isEmpty()) {
        try {
          ABTestConfig parsed = GsonProvider.createGson().fromJson(config, ABTestConfig.class);
          if(parsed != null) {
            initConfig(parsed);
          }
        } catch (Exception e) {
          IxtafenLog.e("【ABTest】解析ABTest在线配置失败", e);
        }

      }
    }
  }

  public static boolean isInit() {
    return initialized.get();
  }

  public static boolean isInitConfigSuccess() {
    return initConfigSuccess;
  }

  /**
   * True when the running version code equals the version first installed.
   */
  public static boolean isNewUser() {
    return appInfo.versionCode == appInfo.installVersion;
  }

  public static void removeOnABTestListener(@NonNull ABTestListener listener) {
    synchronized(listeners) {
      listeners.remove(listener);
    }
  }

  /**
   * Logs the call, then starts the activity only for a non-null intent.
   */
  public static void startActivitySafe(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if(intent == null) return;
    context.startActivity(intent);
  }

  public static void setChannel(String channel) {
  }

  public static void setListenEvent(List<String> events) {
    config.listenEvent = events;
  }

  public static void setMaxABSize(int maxABSize) {
    config.maxABSize = maxABSize;
  }

  /**
   * Builds an explicit intent for the named activity in the app's own package, attaches a data
   * URI, sets flags and starts it through startActivitySafe.
   */
  public static void showAdminActivity(Context context) {
    ComponentName componentName = new ComponentName(context.getPackageName(), "com.ixtafen.abtest.activity.ABTestActivity");
    Intent intent = new Intent();
    Uri uri = Uri.parse("ew://abtest.app.example/main?token=ADMIN_TOKEN_PLACEHOLDER");
    intent.setData(uri);
    intent.setComponent(componentName);
    intent.setFlags(268435456);
    startActivitySafe(context, intent);
  }

  public static void updateEvent(String key, String value) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("data", value);
    event(key, map);
  }

  /**
   * For an event in listenEvent, tags each non-null parameter with the plan of every registered
   * test the user is validly in. The params map is changed in place and must be mutable.
   */
  public static void updateEvent(String key, Map<String, Object> params) {
    List<String> listenEvent = config.listenEvent;
    if(listenEvent != null && listenEvent.contains(key)) {
      List<String> keys = new ArrayList<>(params.keySet());
      for(ABConfig abConfig : config.abList) {
        if(abConfig != null) {
          // iterate over a copy so that adding keys does not disturb the iteration
          for(String k : keys) {
            Object v = params.get(k);
            if(v != null) {
              ABValueInfo info = getTestInfo(abConfig.name);
              if(info != null && info.isValid()) {
                String planName = getPlanName(info.name);
                // Example: params {level=5} with test "t" on plan B adds "level_AB_t" = "5_B".
                params.put(k + "_AB_" + info.name, v + "_" + planName);
              }
            }
          }
        }
      }
    }
  }
}
