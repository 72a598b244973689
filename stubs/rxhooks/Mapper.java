// Stands in for RxJava's Function interface (renamed rxhooks.Mapper).
package rxhooks;

public interface Mapper {
    Object map(Object value);
}
