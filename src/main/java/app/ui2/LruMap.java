/*
 * Insertion-ordered map that drops its oldest entry once a put pushes the size past four.
 */
package app.ui2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
	public final int maxSize;
	
	public LruMap() {
		maxSize = 4;
	}
	
	@Override
	public final boolean removeEldestEntry(Map.Entry eldest) {
		if (this.size() > this.maxSize) {
			return true;
		}
		return false;
	}
}
