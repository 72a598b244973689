// Stands in for the Kotlin standard library's two-argument function type (kotlin.jvm.functions
// Function2, as a suspend lambda's type) under the name the renaming build gave it.
package functions;

public interface LaunchCallback {
    Object invoke(Object p1, Object p2);
}
