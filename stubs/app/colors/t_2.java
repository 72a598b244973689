// Stand-in for Firestore's Supplier under a second renamed name.
package app.colors;

public interface t_2 {
    Object get();
}
