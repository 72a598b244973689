// Stands in for RxJava's BiFunction interface (renamed rxhooks.BiMapper).
package rxhooks;

public interface BiMapper {
    Object combine(Object first, Object second);
}
