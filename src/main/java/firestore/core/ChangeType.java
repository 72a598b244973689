package firestore.core;

/**
 * The kinds of change to a single document within a view.
 */
public enum ChangeType {
  /**
   * Declaration order fixes ordinal(); reordering changes any comparison by ordinal.
   */
  REMOVED,
  ADDED,
  MODIFIED,
  METADATA,
}
