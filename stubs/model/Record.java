// Stands in for a Firestore type (renamed model.Record) that ValueHolder is made with; no member of
// it is called.
package model;

public class Record {
}
