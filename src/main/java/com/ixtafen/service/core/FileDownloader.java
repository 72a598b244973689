/*
 * Schedules downloads of http URLs into files under homePath and reuses a cached file when a
 * CacheFactory reports it as not expired. download() settles non-http URLs and unexpired cache
 * hits at once, through downloadQueue and the callback. Other URLs become DownloadTasks pushed
 * onto a stack, and startNextTask() hands the newest eligible task to the executor while
 * runningUrls stays under threadMaxSize. The stack, runningUrls and the executor are static and
 * shared by every instance, while stopped and the limits belong to each instance. init() should
 * run first, because file paths are homePath plus a name.
 */
package com.ixtafen.service.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.SmallHelpers;
import com.ixtafen.color.my.WorkColumnInfo;
import com.ixtafen.lib.log.IxtafenLog;

import app.activity.ActivityUtils;
import app.core.TypedHolder;
import app.support.ColorStopReader;
import app.task2.DispatchTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文件下载器
 */
public class FileDownloader {

    /**
     * A core size of 0, a maximum of 1 and an unbounded queue give at most one worker thread. It
     * is created on demand and ends after one idle second, so submitted tasks run one at a time.
     */
    public final static ThreadPoolExecutor executor;

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory(0);
        // Mode 0 leaves counter unset, so it must be assigned before the first thread is made.
        // Threads are named IxtafenAd-01, IxtafenAd-02 and so on.
        threadFactory.counter = new AtomicInteger(1);
        executor = new ThreadPoolExecutor(0, 1, 1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                threadFactory);
    }

    /**
     * Guarded by synchronizing on itself. Tasks are scanned from the top, so the newest pending
     * task is tried first.
     */
    public final static Stack<DownloadTask> pendingTasks = new Stack<>();
    /**
     * startNextTask adds each dispatched url here and compares the list's size with threadMaxSize.
     */
    public final static List<String> runningUrls = SmallHelpers.synchronizedList();
    public final DownloadConfig config;
    /**
     * startNextTask stops dispatching once runningUrls holds this many entries.
     */
    public int threadMaxSize = 3;
    public boolean canDownloadSyncLikeFile = false;
    public CacheFactory cacheFactory;
    /**
     * Receives the results that download() settles without a task: non-http URLs and unexpired
     * cache hits.
     */
    public final TypedHolder downloadQueue = new TypedHolder(this, 16);
    //保存文件的父文件夹
    public static String homePath = "";
    /**
     * stop() sets this flag and every download() call clears it. While it is true, startNextTask
     * dispatches nothing, but tasks still pile up on the stack.
     */
    public boolean stopped = false;

    // 返回后缀
    @Nullable
    public static String getPrefix(@androidx.annotation.Nullable String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        int index = url.lastIndexOf(".");
        if (index != -1 && url.length() > index + 1) {
            String prefix = url.substring(index + 1);
            if (!prefix.contains("/")) {
                if (prefix.contains("?")) {
                    return prefix.substring(0, prefix.indexOf("?"));
                }
                return prefix;
            }
        }
        return null;
    }

    @Nullable
    public static String getUrlMd5(String url) {
        try {
            // A null url throws here and the exception is caught. The MD5 step then skips it, so
            // the method returns null; an empty url also ends as null.
            int index0 = url.lastIndexOf("/");
            int index1 = url.indexOf("?");
            int index2 = url.indexOf("\\");
            int prefixIndex = url.lastIndexOf(".");

            if (prefixIndex > 0) {
                if (index0 > 0) {
                    return url.substring(index0 + 1, prefixIndex);
                } else if (index2 > 0) {
                    return url.substring(index2 + 1, prefixIndex);
                }
            } else if (index1 > 0) {
                if (index0 > 0) {
                    return url.substring(index0 + 1, index1);
                } else if (index2 > 0) {
                    return url.substring(index2 + 1, index1);
                }
            } else if (index0 > 0) {
                return url.substring(index0 + 1);
            } else if (index2 > 0) {
                return url.substring(index2 + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback gives 32 lowercase hex digits of the UTF-8 MD5. Adding 256 maps a negative byte
        // such as -1 to 255, which becomes "ff", and single digits get a leading zero.
        try {//计算md5
            if (url != null && !url.isEmpty()) {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(url.getBytes(StandardCharsets.UTF_8));
                byte[] bytes = messageDigest.digest();
                StringBuilder sb = new StringBuilder();
                for (byte aByte : bytes) {
                    int item = aByte;
                    if (aByte < 0)
                        item += 256;
                    String str = Integer.toHexString(item);
                    if (str.length() < 2)
                        str = "0" + str;
                    sb.append(str);
                }
                return sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static WorkColumnInfo createDownloadInfo(String url, String path) {
        WorkColumnInfo info = new WorkColumnInfo();
        info.url = url;
        info.path = path;
        return info;
    }

    public FileDownloader() {
        this(null);
    }

    public FileDownloader(@Nullable DownloadConfig config) {
        this.config = config;
    }

    /**
     * Sets homePath only while it is still empty. The value is the app files directory plus
     * "ixtafenAd" and a trailing separator, and it is passed to ActivityUtils.ensureDir.
     */
    public static void init(@NonNull Context context) {
        if (homePath.isEmpty()) {
            //保存文件的父文件夹
            homePath = context.getFilesDir().getPath() + File.separator + "ixtafenAd" + File.separator;
            ActivityUtils.ensureDir(homePath);
            IxtafenLog.i(homePath);
        }
    }

    public void setCacheFactory(CacheFactory cacheFactory) {
        this.cacheFactory = cacheFactory;
    }

    /**
     * A url without an extension yields a name ending in ".null". Two URLs that share a last
     * segment, such as .../x/img.png and .../y/img.png, map to the same file.
     */
    public static File getFile(String url) {
        String md5 = getUrlMd5(url);
        String prefix = getPrefix(url);
        return new File(homePath + md5 + "." + prefix);
    }

    /**
     * No dot is inserted here, so prefix must include its own leading dot.
     */
    public static File getFileByHash(String urlHash, String prefix) {
        return new File(homePath + urlHash + prefix);
    }

    public static boolean exists(String url) {
        return getFile(url).exists();
    }

    public static String getHomePath() {
        return homePath;
    }

    public void download(String url) {
        download(url, null);
    }

    public void download(String url, @Nullable DownloadCallback callback) {
        stopped = false;
        TypedHolder handler = downloadQueue;
        // A null or non-http url finishes at once with no task, and the same stop reason goes to
        // downloadQueue and to the callback.
        if (url == null || !url.startsWith("http")) {
            WorkColumnInfo info = createDownloadInfo(url, null);
            ColorStopReader stopReason = new ColorStopReader(0, 5, false);
            handler.delegateDownload(createDownloadInfo(url, null), stopReason);
            if (callback != null) {
                callback.onResult(info, stopReason);
            }
            return;
        }
        File file = cacheFactory != null ? cacheFactory.getCacheFile(url) : getFile(url);
        // An existing file is reused only through a CacheFactory. Without one, a file already on
        // disk is downloaded again.
        if (cacheFactory != null && file.exists()) {
            if (cacheFactory.isExpired(file, url)) {
                IxtafenLog.logLibInfo("IxtafenService", "缓存文件超时,重新下载:" + file.getName());
                startDownloadThread(url, file.getAbsolutePath(), callback);
            } else {
                IxtafenLog.logLibInfo("IxtafenService", "缓存文件有效:" + file.getName());
                WorkColumnInfo info = createDownloadInfo(url, file.getAbsolutePath());
                ColorStopReader stopReason = new ColorStopReader(5, (byte) 0);
                handler.delegateDownload(info, stopReason);
                if (callback != null) {
                    callback.onResult(info, stopReason);
                }
            }
        } else {
            if (cacheFactory == null) {
                IxtafenLog.logLibInfo("IxtafenService", "未开启文件缓存,重新下载:" + file.getName());
            } else {
                IxtafenLog.logLibInfo("IxtafenService", "缓存文件不存在,重新下载:" + file.getName());
            }
            startDownloadThread(url, file.getAbsolutePath(), callback);
        }
    }

    /**
     * Turning this on forces threadMaxSize to 1; turning it off leaves the current limit.
     */
    public void setCanDownloadSyncLikeFile(boolean canDownloadSyncLikeFile) {
        this.canDownloadSyncLikeFile = canDownloadSyncLikeFile;
        if (canDownloadSyncLikeFile) {
            setThreadMaxSize(1);
        }
    }

    public void setThreadMaxSize(int threadMaxSize) {
        this.threadMaxSize = threadMaxSize;
    }

    /**
     * Drops any pending task for the same url, so its callback is never called and only the latest
     * path and callback remain. It then pushes the new task on top and tries to dispatch.
     */
    public synchronized void startDownloadThread(String url, String path, @Nullable DownloadCallback callback) {
        synchronized (pendingTasks) {
            for (int i = pendingTasks.size() - 1; i >= 0; i--) {
                DownloadTask task = pendingTasks.get(i);
                if (task.url.equals(url)) {
                    pendingTasks.remove(task);
                }
            }
            DownloadTask task = new DownloadTask();
            task.url = url;
            task.path = path;
            task.callback = callback;
            pendingTasks.push(task);
            startNextTask();
        }
    }

    /**
     * Called recursively until the stack is empty, runningUrls reaches threadMaxSize, or only
     * tasks for running URLs remain.
     */
    public final synchronized void startNextTask() {
        if (stopped) {
            return;
        }
        synchronized (pendingTasks) {
            if (pendingTasks.isEmpty()) {
                return;
            }
            if (runningUrls.size() >= threadMaxSize) {
                return;
            }
            DownloadTask next = null;
            for (int i = pendingTasks.size() - 1; i >= 0 && next == null; i--) {
                DownloadTask candidate = pendingTasks.get(i);
                // A url that is already running is dispatched again only if canDownloadSyncLikeFile is
                // set. Otherwise its task stays pending.
                if (canDownloadSyncLikeFile || !runningUrls.contains(candidate.url)) {
                    next = candidate;
                }
            }
            if (next == null) {
                return;
            }
            // The url is recorded as running before execute, so the recursive call below counts it
            // against threadMaxSize.
            pendingTasks.remove(next);
            String url = next.url;
            runningUrls.add(url);
            executor.execute(new DispatchTask(12, this, false, next));
            startNextTask();
        }
    }

    /**
     * Only blocks startNextTask. Pending tasks stay on the stack, and the next download() call
     * clears the flag.
     */
    public void stop() {
        stopped = true;
    }

}
