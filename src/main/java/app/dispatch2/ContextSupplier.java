/*
 * Runs one Context-based startup or SDK setup step, chosen by mode, each time invoke is called.
 * Modes 0 and 1 return the results of q_2.a and F.c. Mode 2 initializes the VerifyHelper singleton
 * and mode 3 configures UMConfigure from shared values; both return Unit because those steps have
 * no result. Mode 4 and every other value run StartupTask.
 */
package app.dispatch2;

import android.content.Context;

import com.inmobi.media.q_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.F;
import com.umeng.commonsdk.UMConfigure;
import com.yifants.sdk.purchase.VerifyHelper;

import app.ads2.SdkController;
import app.ads2.SdkHelper;
import app.startup.StartupTask;

import app.functions.Action;

import kotlin.Unit;

public final class ContextSupplier implements Action {
    public final int mode;
    public final Context context;

    public ContextSupplier(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return switch (this.mode) {
            case 0 -> q_2.a(this.context);
            case 1 -> F.c(this.context);
            case 2 -> {
                VerifyHelper.getInstance().init(this.context);
                yield Unit.INSTANCE;
            }
            case 3 -> {
                final Context context = this.context;
                // Within this mode, the policy grant result is submitted first, then
                // UMConfigure.init runs with the stored id and the SdkController channel.
                UMConfigure.submitPolicyGrantResult(context, true);
                String pushSecret = SdkHelper.getSharedValue("sdkX_umengPushSecret");
                // When SdkHelper.isNonEmpty rejects the stored push secret, init receives null in
                // place of that value.
                if (!SdkHelper.isNonEmpty(pushSecret)) {
                    pushSecret = null;
                }
                UMConfigure.init(context, SdkHelper.getSharedValue("sdkX_umengId"), SdkController.channel, 1, pushSecret);
                yield Unit.INSTANCE;
            }
            // Mode 4 and the default branch both call StartupTask.run, so any mode above 3 behaves
            // the same.
            case 4 -> {
                yield StartupTask.run(this.context);
            }
            default -> StartupTask.run(this.context);
        };
    }
}
