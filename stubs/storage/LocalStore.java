// Stands in for Firestore's LocalStore (renamed storage.LocalStore); no member of it is called.
package storage;

public class LocalStore {
}
