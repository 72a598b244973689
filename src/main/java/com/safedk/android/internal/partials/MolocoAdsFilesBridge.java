/*
 * Opens a FileOutputStream for a file on behalf of the caller. Once SafeDK is initialized, it logs
 * the open and hands the stream, tagged with "com.moloco" and the file path, to
 * CreativeInfoManager. The caller receives whatever that call returns in place of the raw stream.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.n_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class MolocoAdsFilesBridge {
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("MolocoAdsFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/MolocoAdsFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        {
            // Before SafeDK is initialized, a plain stream is returned with no logging and no
            // hand-off to CreativeInfoManager.
            if (!SafeDK.ab()) {
                Logger.d("SafeDKFiles", "fileOutputStreamCtor started SafeDK not initialized");
                return new FileOutputStream(file);
            }
            // Logging sits in its own try, so a failure while building the message (for example in
            // n_2.c()) is logged and the file is still opened.
            try {
                Logger.d("SafeDKFiles", "fileOutputStreamCtor started, file = " + (file != null ? file.getPath() :
                        "NA") + ", isOnUiThread = " + n_2.c());
            } catch (Throwable e) {
                Logger.d("SafeDKFiles", "fileOutputStreamCtor Exception : " + e.getMessage());
            }

            FileOutputStream fileOutputStream = new FileOutputStream(file);

            // file is non-null here, because the FileOutputStream constructor above throws
            // NullPointerException on a null File.
            return CreativeInfoManager.a("com.moloco", file.getPath(), fileOutputStream);
        }
    }
}
