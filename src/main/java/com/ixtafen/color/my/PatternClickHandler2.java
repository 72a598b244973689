/*
 * Base for handlers that react to a tapped artwork and keep a reference to the adapter they serve.
 */
package com.ixtafen.color.my;

import app.color.ui.ArtworkItem;

abstract public class PatternClickHandler2 {
    public MyWorkAdapter adapter;

    public abstract void onPatternClick(ArtworkItem item);
}
