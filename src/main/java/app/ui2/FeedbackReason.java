/*
 * Value type for one feedback reason: an id, a selectable flag, and a description map and scene
 * list that start empty and stay mutable after construction.
 */
package app.ui2;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public final class FeedbackReason {
    public final String id;
    public final ArrayMap descriptions;
    public final ArrayList scenes;
    public final boolean selectable;
	
	@Override
    public final String toString() {
        return "FeedbackReason{id=" + this.id + ", descriptions=" + this.descriptions + ", scenes=" + this.scenes + '}';
    }
	
	public FeedbackReason(String id, boolean selectable) {
		this.descriptions = new ArrayMap();
		this.scenes = new ArrayList();
		this.id = id;
		this.selectable = selectable;
	}
}
