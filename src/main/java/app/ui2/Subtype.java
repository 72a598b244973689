/*
 * Value type for one subtype: an id, a selectable flag, and a description map that starts empty,
 * with no child list.
 */
package app.ui2;

import androidx.collection.ArrayMap;

public final class Subtype {
    public final String id;
    public final ArrayMap descriptions;
    public final boolean selectable;
	
	@Override
    public final String toString() {
        return "Subtype{id=" + this.id + ", descriptions=" + this.descriptions + '}';
    }
	
	public Subtype(String id, boolean selectable) {
		this.descriptions = new ArrayMap();
		this.id = id;
		this.selectable = selectable;
	}
}
