// Stands in for Firestore's AsyncQueue.TimerId under the name the renaming build gave it.
package app.colors;

public enum TimerKind {
    GARBAGE_COLLECTION
}
