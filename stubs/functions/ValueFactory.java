// Stands in for the renamed Kotlin Function0 that app.callstate.UnaryClientCall keeps as the
// factory of a default value.
package functions;

public interface ValueFactory {
    Object invoke();
}
