// Stand-in for Firebase Auth: accounts in the shared store (localserver.Backend "auth/"), e-mail
// sign-in checked against them, credential sign-in (from the sign-in stand-in's token) making or
// finding the account. Renamed members as the app calls them: f current user, d_3 the
// auth-state listeners, u the executor, f(user, refresh) the id token, i and l the tenant and
// recaptcha values passed to the e-mail sign-in operation (l4.p_2).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.zzaf;

import localserver.Backend;
import localserver.Tasks2;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    /** The signed-in user, or null. */
    public zzaf f;
    public final List<Object> d_3 = new CopyOnWriteArrayList<>();
    public final Executor u = Runnable::run;
    public String i;
    public String l;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    public void signOut() {
        f = null;
        notifyListeners();
    }

    public void addAuthStateListener(Object listener) {
        d_3.add(listener);
        u.execute(() -> call(listener));
    }

    public void removeAuthStateListener(Object listener) {
        d_3.remove(listener);
    }

    /** Signs in with a password account kept in the store. */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return Tasks2.run(() -> {
            Map account = (Map) Backend.get("auth/accounts/" + key(email));
            if (account == null || !password.equals(account.get("password"))) {
                throw new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The email or password is invalid.");
            }
            return signedIn((String) account.get("uid"), email, (String) account.get("name"));
        });
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return Tasks2.run(() -> {
            String path = "auth/accounts/" + key(email);
            if (Backend.get(path) != null) {
                throw new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use.");
            }
            String uid = key("password:" + email);
            Backend.set(path, Map.of("uid", uid, "password", password, "email", email));
            return signedIn(uid, email, null);
        });
    }

    /** Signs in with a Google or Facebook credential: the provider's token names the account. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks2.run(() -> {
            if (credential == null || credential.token == null || credential.token.isEmpty()) {
                throw new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed.");
            }
            return signedIn(key(credential.provider + ":" + credential.token), null, null);
        });
    }

    /** getIdToken(forceRefresh): a token naming the user. */
    public Task<Object> f(FirebaseUser user, boolean forceRefresh) {
        return Tasks2.run(() -> {
            if (user == null) {
                throw new FirebaseAuthException("ERROR_NO_SIGNED_IN_USER", "No user is signed in.");
            }
            return new auth.TokenResult("local." + user.getUid() + "." + System.currentTimeMillis());
        });
    }

    private AuthResult signedIn(String uid, String email, String name) {
        f = new zzaf(uid, email, name);
        notifyListeners();
        return new AuthResult(f);
    }

    private void notifyListeners() {
        for (Object listener : d_3) {
            u.execute(() -> call(listener));
        }
    }

    /** Listeners are the app's own types; each has onAuthStateChanged(FirebaseAuth). */
    private void call(Object listener) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.getName().equals("onAuthStateChanged") && m.getParameterCount() == 1) {
                try {
                    m.invoke(listener, this);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
    }

    static String key(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int k = 0; k < 14; k++) {
                sb.append(String.format("%02x", d[k]));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ID-token listeners and the auth-state listeners under their renamed names. */
    public final java.util.concurrent.CopyOnWriteArrayList c = new java.util.concurrent.CopyOnWriteArrayList();
    public final java.util.List<Object> b = new java.util.concurrent.CopyOnWriteArrayList<>();
    public Object a;
    public G4.o_2 j;

    /** The reCAPTCHA Enterprise config, once made. */
    public synchronized G4.o_2 i() {
        return j;
    }
}
