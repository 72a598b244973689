// Stand-in for Firestore's Supplier under its renamed name (the shape of MultiTaskAction's get()).
package ui;

public interface UiCallback {
    Object get();
}
