// Stand-in for Firebase's component runtime under its renamed names (not on Maven Central), named by
// the merged callback com.ixtafen.color.DispatchingCallback.
package componentruntime;

import components.ComponentResolver;

public interface ScopedResolver extends ComponentResolver {
}
