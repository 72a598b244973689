/*
 * Holds int identifiers for array resources under type byte 0x03; frameNames at 2130903096 is
 * 0x7F030038, entry 56.
 */
package com.ixtafen.common1;

public final class R$array {
  public static final int frameNames = 2130903096;
  public static final int frameThumbs = 2130903097;
  public static final int frames = 2130903098;
  public static final int textureNames = 2130903155;
  public static final int textureThumbs = 2130903156;
  public static final int textures = 2130903173;
}
