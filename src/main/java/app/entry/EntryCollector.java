/*
 * Accumulates objects into one list: the values passed to visit, or "key=value" strings from add.
 * Only mode 2 prints the list from toString.
 */
package app.entry;

import app.common.FillTool;
import app.repo.FeedbackController;

import java.util.ArrayList;

// Collects the values it visits, or "key=value" lines added through add().
public final class EntryCollector implements FillTool {
  public final int mode;
  public final ArrayList items;

  public EntryCollector(int mode) {
    this.mode = mode;
    switch (mode) {
      case 2:
        items = new ArrayList<>();
        return;
      default:
        items = new ArrayList<>();
        return;
    }
  }

  /**
   * Keeps the caller's list rather than a new one, so additions appear there; mode 1 gives the
   * default toString.
   */
  public EntryCollector(ArrayList items) {
    mode = 1;
    this.items = items;
  }

  public void add(String key, Object value) {
    items.add(key + "=" + value);
  }

  @Override
  public Object visit(FeedbackController path, Object value, Object extra) {
    Void unused = (Void) extra;
    items.add(value);
    return null;
  }

  @Override
  public String toString() {
    switch (mode) {
      case 2:
        return items.toString();
      default:
        return super.toString();
    }
  }
}
