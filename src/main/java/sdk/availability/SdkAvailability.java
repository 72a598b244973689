/*
 * Records, once at class initialization, which optional libraries can be used. The results stay
 * fixed for the rest of the process. Each probe touches the library's classes inside a try block.
 * Any Throwable, such as a NoClassDefFoundError from a class that cannot be loaded, sets that flag
 * to false instead of failing initialization.
 */
package sdk.availability;

import com.ixtafen.debugger.DebuggerDataManager;
import com.ixtafen.sdkx.SdkxKt;
import com.fineboost.sdk.cconfig.YFRemoteConfig;
import com.fineboost.sdk.cconfig.listener.ConfigStatusChangedListener;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

public abstract class SdkAvailability {
  public static final boolean baseAvailable;
  public static final boolean debuggerAvailable;
  public static final boolean fineboostConfigAvailable;
  public static final boolean sdkxAvailable;
  public static final boolean umengConfigAvailable;

  // Probes which optional SDKs are present at runtime.
  static {
    boolean fineboost;
    boolean sdkx;
    boolean debugger;
    boolean umeng;
    // All three classes must resolve for the first config library to count as present.
    try {
      Class<RemoteConfigSettings> settingsClass = RemoteConfigSettings.class;
      Class<UMRemoteConfig> configClass = UMRemoteConfig.class;
      Class<OnConfigStatusChangedListener> listenerClass = OnConfigStatusChangedListener.class;
      umeng = true;
    }
    catch (Throwable throwable) {
      umeng = false;
    }
    umengConfigAvailable = umeng;
    // Same three-class check for the second config library, whose classes share simple names with
    // the first.
    try {
      Class<com.fineboost.sdk.cconfig.RemoteConfigSettings> settingsClass = com.fineboost.sdk.cconfig.RemoteConfigSettings.class;
      Class<YFRemoteConfig> configClass = YFRemoteConfig.class;
      Class<ConfigStatusChangedListener> listenerClass = ConfigStatusChangedListener.class;
      fineboost = true;
    }
    catch (Throwable throwable) {
      fineboost = false;
    }
    fineboostConfigAvailable = fineboost;
    try {
      // This probe calls the accessor instead of naming a class, so an exception from the call
      // also marks the library absent.
      SdkxKt.getSdkX().getClass();
      sdkx = true;
    }
    catch (Throwable throwable) {
      sdkx = false;
    }
    sdkxAvailable = sdkx;
    try {
      Class<DebuggerDataManager> managerClass = DebuggerDataManager.class;
      debugger = true;
    }
    catch (Throwable throwable) {
      debugger = false;
    }
    debuggerAvailable = debugger;
    // Always true; only the other flags depend on the probes.
    baseAvailable = true;
  }

  public static boolean isDebuggerAvailable() {
    return debuggerAvailable;
  }
}
