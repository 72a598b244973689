// Stand-in for Firebase Storage under an older renamed name (a() getInstance, a(gs:// url)
// getReferenceFromUrl): objects go to localserver.Backend, where the local server serves them.
package com.google.firebase.b;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 a() {
        return INSTANCE;
    }

    public h a(String url) {
        String rest = url.replaceFirst("^gs://", "");
        int slash = rest.indexOf('/');
        return new h(slash < 0 ? rest : rest.substring(0, slash), slash < 0 ? "" : rest.substring(slash + 1).replaceAll("/+$", ""));
    }
}
