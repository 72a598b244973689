package firestore.core;

import model.Document;

import java.util.List;

/** Represents a filter to be applied to query. */
public abstract class Filter {

  /** Returns the filters that make up this filter. */
  public abstract List getFilters();

  /**
   * Returns a "flattened" list of the filters in this filter. This recursively expands any
   * composite filters found within this filter.
   */
  public abstract List getFlattenedFilters();

  /** A canonical string identifying the filter. */
  public abstract String canonicalId();

  /**
   * Returns whether the document satisfies this filter.
   */
  public abstract boolean matches(Document document);
}
