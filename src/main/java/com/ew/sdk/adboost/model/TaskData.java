/*
 * Ad record that tracks a user task of type "follow" or "install" begun at taskStartTime, in
 * seconds. hasTaskResult detects completion and sends the install event. checkEvent only sends
 * that event. The event flag keeps the install event to one report per object.
 */
package com.ew.sdk.adboost.model;

import com.ew.sdk.adboost.utils.EventUtils;
import com.fineboost.core.base.BaseConfig;
import com.fineboost.core.base.CoreData;
import com.fineboost.utils.AppUtils;
import com.fineboost.utils.LogUtils;

import java.io.Serializable;

public class TaskData extends SelfAdData implements Serializable {
    /**
     * Hides the inherited adtype; the code here reads this field.
     */
    public String adtype;//广告类型
    public boolean result;//任务是否完成
    public boolean event = false;//是否已经上报

    public void checkEvent() {
        if ("install".equals(tasktype)) {
            if (System.currentTimeMillis() / 1000 - taskStartTime <= 30 * 24 * 60 * 60) {//确保在30天之内
                if (AppUtils.isInstalled(CoreData.context, pkgname) || BaseConfig.installedPackages.contains(pkgname)) {
                    try {
                        LogUtils.logAd("adboost", adtype, page, "install==>" + pkgname);
                        if (!event) {
                            EventUtils.event(adtype, page, "install", this);
                            event = true;
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }
            }
        }
    }

    /**
     * 是否有任务结果
     */
    public boolean hasTaskResult() {
        // Returns true only on the call that first detects completion; after that result is true
        // and this returns false. "follow" completes after duration seconds, and "install"
        // completes within 30 days (2,592,000 s) once the package is found. If reporting throws,
        // result stays false and the next call retries.
        if (result) {
            return false;
        }
        long currentTime = System.currentTimeMillis() / 1000;
        if ("follow".equals(tasktype)) {
            if (currentTime - taskStartTime >= duration) {
                result = true;
                return true;
            }
        } else if ("install".equals(tasktype)) {
            if (currentTime - taskStartTime <= 30 * 24 * 60 * 60) {//确保在30天之内
                if (AppUtils.isInstalled(CoreData.context, pkgname) || BaseConfig.installedPackages.contains(pkgname)) {
                    try {
                        LogUtils.logAd("adboost", adtype, page, "install==>" + pkgname);
                        if (!event) {
                            EventUtils.event(adtype, page, "install", this);
                            event = true;
                        }
                        result = true;
                        return true;
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }
            }
        }
        return result;
    }
}
