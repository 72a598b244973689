/*
 * An AbstractHelper subclass with no fields or methods of its own, so it adds nothing to the base
 * class.
 */
package app.image.cache;

import app.colors.AbstractHelper;

public final class CacheControlType extends AbstractHelper {
}
