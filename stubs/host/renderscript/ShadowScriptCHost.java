// Stands in for the RenderScript runtime (see ShadowRenderScriptHost): ScriptC's check for a device
// ABI and API level that can run compiled scripts passes here, since the host runs the kernels in Java.
package host.renderscript;

import android.renderscript.ScriptC;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ScriptC.class, isInAndroidSdk = false)
public class ShadowScriptCHost {
    @Implementation
    protected static void throwExceptionIfScriptCUnsupported() {
    }
}
