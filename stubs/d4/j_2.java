// Stand-in for Firebase's FirebaseApp under its renamed name, as the messaging token step reads it: the app's name and persistence key.
package d4;

public class j_2 {
    public String b = "[DEFAULT]";

    /** Checks that the app was not deleted. */
    public void b() {
    }

    public String g() {
        return b;
    }
}
