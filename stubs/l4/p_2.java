// Stand-in for the Firebase Auth e-mail sign-in operation under its renamed name: built with
// (auth, email, false, null, password, tenant); t(auth, tenant, recaptcha) runs it.
package l4;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class p_2 {
    public final String email;
    public final String password;

    public p_2(FirebaseAuth auth, String email, boolean link, Object user, String password, String tenant) {
        this.email = email;
        this.password = password;
    }

    public Task<AuthResult> t(FirebaseAuth auth, String tenant, String recaptcha) {
        return auth.signInWithEmailAndPassword(email, password);
    }
}
