// Stand-in for Cloud Firestore's Firebase Auth credentials provider under its renamed name: the token counter and the current user's ID token from the Firebase Auth stand-in.
package credentials;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AuthTokenProvider {
    public int tokenCounter;
    public String token;

    public synchronized Task getToken() {
        return Tasks.forResult(token);
    }
}
