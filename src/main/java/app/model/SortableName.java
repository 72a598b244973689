/*
 * Name-and-id pair that sorts by locale collation of the translated name, while equality and
 * hashing use the raw name plus the id. Two entries can therefore compare as 0 yet be unequal, for
 * example the same name with different ids.
 */
package app.model;

import app.brush.StringTranslator;

import java.text.Collator;
import java.util.Objects;

public final class SortableName implements Comparable<SortableName>{
    /**
     * Collator for the default locale, created once at class load and shared by every instance.
     */
    private static Collator collator = Collator.getInstance();
    public String name;
    public int id;

    public SortableName() {
    }

    public SortableName(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public int compareTo(SortableName another) {
        return collator.compare(StringTranslator.translate(name), StringTranslator.translate(another.name));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SortableName that = (SortableName) o;

        if (id != that.id) return false;
        return Objects.equals(name, that.name);

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + id;
        return result;
    }
}
