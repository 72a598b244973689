// Stand-in for RxJava's one-argument function (Func1) under the renamed name the merged callback
// com.ixtafen.color.DispatchingCallback implements.
package functions;

public interface MappingFunction {
    Object call(Object value);
}
