// Stands in for the RenderScript runtime (see ShadowRenderScriptHost): registers that shadow with
// Robolectric wherever it runs (tests or the program started under Robolectric), through
// META-INF/services, ahead of Robolectric's own RenderScript shadow (higher priority).
package host.renderscript;

import org.robolectric.internal.ShadowProvider;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Arrays;

@javax.annotation.Priority(1)
public class RenderScriptShadowProvider implements ShadowProvider {
    @Override
    public void reset(org.robolectric.internal.ClassTracker classTracker) {
        // Nothing is dropped between tests: the app keeps one RenderScript for the process
        // (RenderScriptFactory), whose elements and types must outlive a test.
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[]{"android.renderscript"};
    }

    @Override
    public Collection<java.util.Map.Entry<String, String>> getShadows() {
        return Arrays.asList(
                new AbstractMap.SimpleImmutableEntry<>("android.renderscript.RenderScript", ShadowRenderScriptHost.class.getName()),
                new AbstractMap.SimpleImmutableEntry<>("android.renderscript.ScriptC", ShadowScriptCHost.class.getName()));
    }
}
