// Stands in for an SDK value-extracting function interface (renamed values.ValueExtractor).
package values;

public interface ValueExtractor {
    Object extract(Object value);
}
