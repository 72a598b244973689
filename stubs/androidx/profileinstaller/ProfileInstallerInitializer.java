// Stand-in for androidx.profileinstaller's initializer (not in this build): its renamed install step does nothing, no profile is written here.
package androidx.profileinstaller;

import android.content.Context;

public class ProfileInstallerInitializer {
    public static void a(ProfileInstallerInitializer initializer, Context context) {
    }
}
