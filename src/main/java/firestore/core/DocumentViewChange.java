/*
 * Pairs one document with the kind of change it went through in a query view.
 */
package firestore.core;

import model.Document;

/** Represents a change to a single document for a particular query view. */
public final class DocumentViewChange {

  public final ChangeType changeType;
  public final Document document;

  public DocumentViewChange(ChangeType changeType, Document document) {
    this.changeType = changeType;
    this.document = document;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof DocumentViewChange)) {
      return false;
    }
    DocumentViewChange other = (DocumentViewChange) o;
    return this.changeType.equals(other.changeType) && this.document.equals(other.document);
  }

  @Override
  public int hashCode() {
    // The hash mixes the change type with the document's key path and data, multiplying by 31 at
    // each step.
    int result = changeType.hashCode() + 1891;
    result = 31 * result + document.key.path.hashCode();
    result = 31 * result + document.data.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "DocumentViewChange(" + document + "," + changeType + ")";
  }
}
