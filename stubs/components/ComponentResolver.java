// Stand-in for Firebase's component runtime under its renamed names (not on Maven Central), named by
// the merged callback com.ixtafen.color.DispatchingCallback.
package components;

/** What a component factory reads its dependencies from. */
public interface ComponentResolver {
}
