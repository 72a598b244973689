// Stand-in for Realm Java's OsKeyPathMapping (field names to columns); the in-memory store reads
// fields by name, so it carries nothing.
package io.realm.internal.objectstore;

public class OsKeyPathMapping {
}
