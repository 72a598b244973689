/*
 * Holds two encoder instances created once, when the class loads.
 */
package app.misc;

import encoding.TextEncoder;

public final class EncoderTables {
  public static final ThemeSyncHelper c40Encoder = new ThemeSyncHelper(0);
  public static final TextEncoder textEncoder = new TextEncoder(14);
}
