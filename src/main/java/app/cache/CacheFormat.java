/*
 * Lists the two cache file formats; toString returns each format's file suffix.
 */
package app.cache;

public enum CacheFormat {
  Json(".json"),
  Zip(".zip"),;

  public final String suffix;

  CacheFormat(String suffix) {
    this.suffix = suffix;
  }

  @Override public final String toString() {
    return suffix;
  }
}
