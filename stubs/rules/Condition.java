// Stands in for RxJava's Predicate interface (renamed rules.Condition).
package rules;

public interface Condition {
    boolean evaluate(Object value);
}
