// Stand-in for Crashlytics' analytics logger under its renamed name: g(params) logs the app-exception event; it keeps the events (no Analytics here).
// Under the same name, kind 4: Firebase Auth's reCAPTCHA continuation, which hands the token to its owner's requestTask(token).
package e7;

public class g_2 implements com.google.android.gms.tasks.Continuation<Object, com.google.android.gms.tasks.Task<Object>> {
    public final java.util.List<android.os.Bundle> logged = new java.util.ArrayList<>();

    public void g(android.os.Bundle params) {
        logged.add(params);
    }

    public int kind;
    /** Kind 4: the object whose requestTask(String) takes the token. */
    public Object owner;

    public g_2() {
    }

    public g_2(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public com.google.android.gms.tasks.Task<Object> then(com.google.android.gms.tasks.Task<Object> task) throws Exception {
        if (!task.isSuccessful()) {
            return com.google.android.gms.tasks.Tasks.forException(task.getException());
        }
        // The owner is an app class that may not be in the build; it is reached by its method name.
        return (com.google.android.gms.tasks.Task<Object>) owner.getClass().getMethod("requestTask", String.class)
                .invoke(owner, (String) task.getResult());
    }
}
