/*
 * Ad record read from config, holding texts, package, market info and media entries, plus helpers
 * that choose media to show. Image paths are relative and are joined to BaseConfig.imageHost on
 * every lookup. cacheImage starts downloads, while the image pickers and hasImageExists consider
 * only files ImageCache already holds, so they return nothing until a download has finished.
 * Videos are filtered by ConditionUtils.check and, in getRandomVideo, narrowed to the highest
 * priority before a random pick.
 */
package com.ew.sdk.adboost.model;

import com.fineboost.core.base.BaseConfig;
import com.fineboost.core.rule.ConditionUtils;
import com.fineboost.utils.ImageCache;
import com.fineboost.utils.LogUtils;
import com.fineboost.utils.RandomUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SelfAdData implements Serializable, Cloneable {
    private static final long serialVersionUID = -2411396001395229608L;

    public String name;
    public int coins = 1;
    public String icon;
    public String adtype;
    public String title;
    public String pkgname;
    public String sdesc;
    public String ldesc;
    public String offer_title;
    public String offer_sdesc;
    public String offer_ldesc;
    public String feature;
    public String page;
    public String res;
    public List<SelfImageInfo> img = new ArrayList<SelfImageInfo>();
    public List<SelfVideoInfo> video = new ArrayList<SelfVideoInfo>();
    public SelfMarketInfo market;
    public int videoenable;
    public String condition;
    public int duration;
    public String tasktype;
    public String ad_pubid;
    public String socialid;
    public String action;
    public String pageid;
    public String uri;
    public String pub_account;
    public String iconurl;
    public String weburl;
    public Integer weight = 1;

    /**
     * Task start in seconds since the epoch; TaskData compares it with currentTimeMillis()/1000.
     */
    public long taskStartTime;

    /**
     * 开始缓存广告图片
     */
    public void cacheImage() {
        // Downloads at most one image of type "l" and one of type "p" per call, each picked at
        // random among those not yet cached, so repeated calls fill the cache step by step. Other
        // types are ignored.
        if (img != null && img.size() > 0) {
            List<SelfImageInfo> list1 = new ArrayList<SelfImageInfo>();
            List<SelfImageInfo> list2 = new ArrayList<SelfImageInfo>();
            for (SelfImageInfo info : img) {
                if ("l".equals(info.imgtype)) {
                    String url = BaseConfig.buildUrl(BaseConfig.imageHost, info.imgurl);
                    if (!ImageCache.getInstance().exists(url)) {
                        list1.add(info);
                    }
                }
                if ("p".equals(info.imgtype)) {
                    String url = BaseConfig.buildUrl(BaseConfig.imageHost, info.imgurl);
                    if (!ImageCache.getInstance().exists(url)) {
                        list2.add(info);
                    }
                }
            }
            if (list1.size() > 0) {
                int index = RandomUtils.nextIndex(list1.size());
                String url = BaseConfig.buildUrl(BaseConfig.imageHost, list1.get(index).imgurl);
                if (!ImageCache.getInstance().exists(url)) {
                    LogUtils.log("image download url=>" + url);
                    ImageCache.getInstance().download(url);
                }
            }
            if (list2.size() > 0) {
                int index = RandomUtils.nextIndex(list2.size());
                String url = BaseConfig.buildUrl(BaseConfig.imageHost, list2.get(index).imgurl);
                if (!ImageCache.getInstance().exists(url)) {
                    LogUtils.log("image download url=>" + url);
                    ImageCache.getInstance().download(url);
                }
            }
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Shallow copy from Object.clone: the img and video lists and market are shared with the
        // original.
        return super.clone();
    }

    /**
     * 随机获取一条图片信息
     */
    public SelfImageInfo getRandomImage() {
        // Any type, cached only; returns null while nothing is cached.
        List<SelfImageInfo> list = new ArrayList<>();
        if (img != null && img.size() > 0) {
            for (SelfImageInfo info : img) {
                String url = BaseConfig.buildUrl(BaseConfig.imageHost, info.imgurl);
                if (ImageCache.getInstance().exists(url)) {
                    list.add(info);
                }
            }
        }

        if (list.size() > 0) {
            int index = new Random().nextInt(list.size());
            return list.get(index);
        }
        return null;
    }

    /**
     * 根据类型随机获取一条图片信息
     */
    public SelfImageInfo getRandomImageByType(String type) {
        List<SelfImageInfo> list = new ArrayList<>();
        if (img != null && img.size() > 0) {
            for (SelfImageInfo info : img) {
                // type must not be null, since equals is called on it.
                if (type.equals(info.imgtype)) {
                    String url = BaseConfig.buildUrl(BaseConfig.imageHost, info.imgurl);
                    if (ImageCache.getInstance().exists(url)) {
                        list.add(info);
                    }

                }
            }
        }

        if (list.size() > 0) {
            int index = new Random().nextInt(list.size());
            return list.get(index);
        }
        return null;
    }

    /**
     * 随机获取一条视频信息
     */
    public SelfVideoInfo getRandomVideo() {
        List<SelfVideoInfo> list = new ArrayList<>();
        if (video != null && video.size() > 0) {
            for (SelfVideoInfo info : video) {
                if (ConditionUtils.check(info.condition, null, null, null)) {
                    list.add(info);
                }
            }
        }
        // Trace: passing videos with priorities 1, 3, 3 give a maximum of 3, the 1 is dropped, and
        // one of the two is chosen. If none pass, priority stays -1 and null is returned.
        // videoenable is not checked here; hasVideo checks it.
        int priority = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).priority > priority) {
                priority = list.get(i).priority;
            }
        }
        // i advances only when nothing was removed, because remove shifts the next element into
        // slot i.
        for (int i = 0; i < list.size(); ) {
            if (list.get(i).priority != priority) {
                list.remove(i);
            } else {
                i++;
            }
        }

        if (list.size() > 0) {
            int index = new Random().nextInt(list.size());
            return list.get(index);
        }
        return null;
    }

    /**
     * 判断是否存在指定类型的图片
     */
    public boolean hasImageByType(String type) {
        // Checks the config only, not the cache; like both hasImageExists methods, it expects img
        // to be non-null.
        for (SelfImageInfo info : img) {
            if (type.equals(info.imgtype)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only if a matching image is already in ImageCache.
     */
    public boolean hasImageExists(String type) {
        for (SelfImageInfo info : img) {
            if (type.equals(info.imgtype)) {
                String url = BaseConfig.buildUrl(BaseConfig.imageHost, info.imgurl);
                if (ImageCache.getInstance().exists(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasVideo() {
        // True only when videoenable is exactly 1 and at least one entry passes its condition, the
        // same filter getRandomVideo uses.
        if (videoenable != 1) {
            return false;
        }
        if (video != null && video.size() > 0) {
            for (SelfVideoInfo info : video) {
                if (ConditionUtils.check(info.condition, null, null, null)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Only name and pkgname, for logs.
        StringBuffer buffer = new StringBuffer();
        buffer.append("[name]=");
        buffer.append(name);
        buffer.append(" ");
        buffer.append("[pkgname]=");
        buffer.append(pkgname);
        return buffer.toString();
    }

    /**
     * 判断是否存在对应的图片
     */
    public boolean hasImageExists() {
        for (SelfImageInfo info : img) {
            String url = BaseConfig.buildUrl(BaseConfig.imageHost, info.imgurl);
            if (ImageCache.getInstance().exists(url)) {
                return true;
            }
        }
        return false;
    }
}
