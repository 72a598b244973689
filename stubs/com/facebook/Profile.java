// Stand-in for the Facebook Login SDK (not served by Maven Central; the real one signs in through
// Facebook's servers): only the members the app calls. Nobody is signed in: a login is cancelled,
// unless test code has set a user through the test-only LoginManager.testUser (package-private).
package com.facebook;

public class Profile {
    private static Profile current;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }

    public static Profile getCurrentProfile() { return current; }
    public static void setCurrentProfile(Profile profile) { current = profile; }
}
