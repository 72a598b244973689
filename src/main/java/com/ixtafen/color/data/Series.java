/*
 * A named series with an id, ordered by its localized name.
 */
package com.ixtafen.color.data;

import androidx.annotation.NonNull;

import com.ixtafen.util.LocalizeUtils;

import java.text.Collator;

public class Series implements Comparable<Series> {

    /**
     * A single Collator shared by all instances, taken for the default locale when the class
     * loads, gives a language-aware order.
     */
    private static Collator collator = Collator.getInstance();

    public String name;
    public int id;

    public Series(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public Series() {

    }

    @Override
    public int compareTo(@NonNull Series another) {
        // Both names are localized before comparing, so the order follows what the user sees, not
        // the raw names.
        return collator.compare(LocalizeUtils.getLocalString(name), LocalizeUtils.getLocalString(another.name));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Series series = (Series) o;

        // Equality needs both the same id and the same name, and a null name equals only another
        // null name.
        if (id != series.id) return false;
        return name != null ? name.equals(series.name) : series.name == null;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + id;
        return result;
    }
}
