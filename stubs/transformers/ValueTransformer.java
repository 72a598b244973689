// Stand-in for a renamed single-argument function interface of the encoders the merged callback
// com.ixtafen.color.DispatchingCallback implements.
package transformers;

public interface ValueTransformer {
    Object apply(Object input);
}
