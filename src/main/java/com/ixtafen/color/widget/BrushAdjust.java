/*
 * Three adjustment values, BRUSH, BUCKET and GRADIENT, with no fields or methods.
 */
package com.ixtafen.color.widget;

public enum BrushAdjust {
	BRUSH, BUCKET, GRADIENT
}
