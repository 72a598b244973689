// Stand-in for Cloud Firestore's Query under its renamed name, carried only.
package firestore.core;

public class u_2 {
}
