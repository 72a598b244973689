// Stands in for the Firebase app object under the name the renaming build gave it (d4.j_2): the
// default app's name (b), its active check (b()) and persistence key (g()).
package d4;

import android.util.Base64;

import com.google.firebase.FirebaseApp;

public class j_2 extends FirebaseApp {
    public final String b = "[DEFAULT]";

    public void b() {
        ensureActive();
    }

    public String g() {
        return Base64.encodeToString(b.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + "+";
    }
}
