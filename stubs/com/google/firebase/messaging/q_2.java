// Stand-in for a Firebase internal under its renamed name: the version extractor of a library
// version component (it reads a version from the context). kind keeps the merged variants apart.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.pm.PackageManager;

public class q_2 {
    public final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    public String c(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
