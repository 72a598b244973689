/*
 * Holds one ad's data in public fields and finds its cached media file. getAdFileDescriptor()
 * looks up the cached file for img or video, depending on type. If that file is missing, it looks
 * for a default file built from defHash and a suffix taken from mime. An open stream is wrapped in
 * an AdFileDescriptor, and the caller must call close() on it to release that stream. copy()
 * overwrites this instance's fields from another one and returns this.
 */
package com.ixtafen.ad.card.info;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import com.ixtafen.lib.log.IxtafenLog;
import com.ixtafen.service.core.FileDownloader;
import com.ixtafen.service.core.info.Mime;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class AdInfo {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;

    public static final String FILE_TYPE_IMG_LOCAL = "img_local";
    public static final String FILE_TYPE_IMG_ONLINE = "img_online";
    public static final String FILE_TYPE_VIDEO_LOCAL = "vid_local";
    public static final String FILE_TYPE_VIDEO_ONLINE = "vid_online";

    public int weight = 1;
    public String adType;
    public String caption;
    public String desc;
    public String adId;
    public String link = null;
    public String video = null;
    public String img = null;
    public String title = null;
    public String pkg = "";
    public boolean localFirst = false;
    /**
     * -1 matches neither type constant, and getAdFileDescriptor treats every value other than
     * TYPE_IMAGE as video, so -1 looks up the video URL.
     */
    public int type = -1;
    public String button;
    public boolean isCurrentItem = false;
    /**
     * Set to one of the online constants by getAdFileDescriptor(File) whenever a file is opened,
     * even when it is the default-hash file; copy() does not carry it over.
     */
    public String ad_material_type = "";
    public String ad_material_id = "";
    public String ad_group_id = "";
    public String url;

    @Mime
    public String mime;
    public String hash;
    public String defHash;

    private int getResId(Context context) {
        // Raw resource names cannot contain dots, so "com.foo.bar" is looked up as "com_foo_bar";
        // getIdentifier returns 0 when no such resource exists.
        String name = pkg.replace(".", "_");
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    public String getVideoUrl(Context context) {
        // If pkg has no matching raw resource, the URI ends in "/0".
        return "android.resource://" + context.getPackageName() + "/" + getResId(context);
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        // Returns caption; the separate title field is not read here.
        return caption;
    }

    public AdFileDescriptor getAdFileDescriptor() {
        // Picks img for TYPE_IMAGE and video for any other type.
        File file = FileDownloader.getFile(type == TYPE_IMAGE ? img : video);
        if(file.exists()) {
            return getAdFileDescriptor(file);
        } else {
            IxtafenLog.i("缓存不存在,尝试找默认缓存:" + file.getName());
            // The fallback depends on getSuffix(), so mime must be set before this branch is
            // reached.
            file = FileDownloader.getFileByHash(this.defHash, getSuffix());
            if(file.exists()) {
                return getAdFileDescriptor(file);
            } else {
                IxtafenLog.i("尝试找默认缓存（不存在）:" + file.getName());
                return null;
            }
        }
    }

    public AdFileDescriptor getAdFileDescriptor(File file) {
        if(file.exists()) {
            // The file's existence is checked again here because this overload is public and may
            // be called with any file.
            ad_material_type = type == TYPE_IMAGE ? FILE_TYPE_IMG_ONLINE : FILE_TYPE_VIDEO_ONLINE;
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                return new AdFileDescriptor(fileInputStream, fileInputStream.getFD(), 0, file.length(), file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Describes either a slice of an APK asset or a whole file opened through a stream; close()
     * releases whichever of the two is held.
     */
    public static class AdFileDescriptor {
        public FileDescriptor fileDescriptor;
        public long start;
        public long length;
        public String path;
        private AssetFileDescriptor assetFileDescriptor;
        private FileInputStream fileInputStream = null;

        public AdFileDescriptor(AssetFileDescriptor afd, String assetName) {
            assetFileDescriptor = afd;
            fileDescriptor = assetFileDescriptor.getFileDescriptor();
            start = assetFileDescriptor.getStartOffset();
            length = assetFileDescriptor.getLength();
            // Reports the asset in WebView-style asset URL form rather than as a filesystem path.
            path = "file:///android_asset/" + assetName;
        }

        public AdFileDescriptor(FileInputStream fis, FileDescriptor fd, long start, long length, String realPath) {
            fileDescriptor = fd;
            this.start = start;
            this.length = length;
            this.path = "file://" + realPath;
            this.fileInputStream = fis;
        }

        /**
         * Each resource is closed separately, so a failure on one still lets the other close;
         * IOExceptions are printed, not thrown.
         */
        public void close() {
            if(assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String getSuffix() {
        // mime must be non-null. Unlisted types return a dot and the text after the first slash, e.g.
        // "image/webp" gives ".webp". A mime with no slash throws ArrayIndexOutOfBoundsException.
        switch (mime) {
            case "image/png":
                return ".png";
            case "image/jpeg":
                return ".jpg";
            case "video/mp4":
                return ".mp4";
            default:
                return "." + mime.split("/")[1];
        }
    }

    /**
     * Not copied: adType, isCurrentItem, ad_material_type and hash, which keep their current
     * values in the target.
     */
    public AdInfo copy(AdInfo adInfo) {
        this.weight = adInfo.weight;
        this.pkg = adInfo.pkg;
        this.caption = adInfo.caption;
        this.desc = adInfo.desc;
        this.adId = adInfo.adId;
        this.link = adInfo.link;
        this.video = adInfo.video;
        this.img = adInfo.img;
        this.title = adInfo.title;
        this.localFirst = adInfo.localFirst;
        this.button = adInfo.button;
        this.type = adInfo.type;
        this.ad_group_id = adInfo.ad_group_id;
        this.ad_material_id = adInfo.ad_material_id;
        this.mime = adInfo.mime;
        this.defHash = adInfo.defHash;
        this.url = adInfo.url;
        return this;
    }
}
