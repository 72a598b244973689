package com.ixtafen.color;

import android.app.Dialog;
import android.content.DialogInterface;

import java.io.File;

/** The OK button of the settings' "delete cache" prompt: empties the app's cache directory. */
public final class CacheClearListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        delete(((Dialog) dialog).getContext().getCacheDir(), false);
    }

    static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
