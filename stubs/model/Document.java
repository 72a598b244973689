// Stand-in for Cloud Firestore's Document under its renamed name, carried only (the query filters match against it).
package model;

public class Document {
}
