// Stands in for an SDK predicate interface (renamed rules.Rule).
package rules;

public interface Rule {
    boolean evaluate(Object value);
}
