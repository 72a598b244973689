/*
 * Value type for one feedback scene: an id, a selectable flag, and a description map and subtype
 * list that start empty; toString leaves out selectable.
 */
package app.ui2;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public final class Scene {
    public final String id;
    public final ArrayMap descriptions;
    public final ArrayList subtypes;
    public final boolean selectable;
	
	@Override
    public final String toString() {
        return "Scene{id=" + this.id + ", descriptions=" + this.descriptions + ", subtypes=" + this.subtypes + '}';
    }
	
	public Scene(String id, boolean selectable) {
		this.descriptions = new ArrayMap();
		this.subtypes = new ArrayList();
		this.id = id;
		this.selectable = selectable;
	}
}
