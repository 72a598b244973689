// Stand-in for Firebase's component runtime under its renamed names (not on Maven Central), named by
// the merged callback com.ixtafen.color.DispatchingCallback.
package components;

/** Builds one component from its dependencies. */
public interface ComponentCreator {
    Object create(ComponentResolver component);
}
