package com.moloco.sdk.internal.publisher;

/**
 * Holder of the np_fill and adaptive2 kernels' bitcode. The compiled bitcode is not in the tree:
 * the arrays are empty bitcode of the lengths the ScriptC classes copy, and the host's RenderScript
 * stand-in runs those kernels by name.
 */
public final class MergedHelpers {
    private MergedHelpers() {
    }

    public static byte[] adaptive2Bitcode32Head() {
        return new byte[8192];
    }

    public static byte[] npFillBitcode32() {
        return new byte[6884];
    }

    public static byte[] adaptive2Bitcode64Head() {
        return new byte[8192];
    }

    public static byte[] npFillBitcode64() {
        return new byte[7084];
    }

    public static byte[] adaptive2Bitcode64Tail() {
        return new byte[2192];
    }

    // The feedback module's entry: feedbackFragment gives the activity's fragment that holds the
    // image pickers, showFeedbackDialog opens the feedback dialog for this app.

    public static feedback.ui.FeedbackFragment feedbackFragment(androidx.fragment.app.FragmentActivity activity) {
        androidx.fragment.app.FragmentManager manager = activity.getSupportFragmentManager();
        androidx.fragment.app.Fragment fragment = manager.findFragmentByTag("feedback");
        if (fragment instanceof feedback.ui.FeedbackFragment) {
            return (feedback.ui.FeedbackFragment) fragment;
        }
        feedback.ui.FeedbackFragment created = new feedback.ui.FeedbackFragment();
        manager.beginTransaction().add(created, "feedback").commitNowAllowingStateLoss();
        return created;
    }

    public static void showFeedbackDialog(androidx.fragment.app.FragmentActivity activity, String version, String appId, String appSecret) {
        new feedback.ui.FeedbackDialog(activity, appSecret, appId, version,
                new style.AdCallback(com.ixtafen.android.feedback.R.style.FeedbackDialog), feedbackFragment(activity)).show();
    }

    /** Ignite's service version from its JSON answer (another member merged into this class). */
    public static app.version.ServiceVersion serviceVersion(org.json.JSONObject json) {
        return new app.version.ServiceVersion(json.optBoolean("supported"), json.optString("version"));
    }

    /** Guava's toStringHelper for an object (another member merged into this class). */
    public static app.strings.DescriptionBuilder toStringHelper(Object self) {
        return new app.strings.DescriptionBuilder(self.getClass().getSimpleName());
    }

    public static kotlinx.serialization.descriptors.SerialDescriptor buildSerialDescriptor(String serialName, kotlinx.serialization.descriptors.SerialKind kind, kotlinx.serialization.descriptors.SerialDescriptor[] typeParameters, kotlin.jvm.functions.Function1 builder) {
        return kotlinx.serialization.descriptors.SerialDescriptorsKt.buildSerialDescriptor(serialName, kind, typeParameters, builder);
    }

    public static kotlinx.serialization.descriptors.SerialDescriptor buildSerialDescriptor(String serialName, kotlinx.serialization.descriptors.SerialKind kind, kotlinx.serialization.descriptors.SerialDescriptor[] typeParameters) {
        return buildSerialDescriptor(serialName, kind, typeParameters, (kotlin.jvm.functions.Function1<Object, kotlin.Unit>) builder -> kotlin.Unit.INSTANCE);
    }

    /** Kotlin's createCoroutineUnintercepted: the block as a coroutine on receiver that completes into completion. */
    @SuppressWarnings("unchecked")
    public static kotlin.coroutines.Continuation<kotlin.Unit> createCoroutineUnintercepted(kotlin.jvm.functions.Function2 block, Object receiver, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super Object>, Object> function = block;
        return kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(function, receiver, (kotlin.coroutines.Continuation<Object>) completion);
    }
}
