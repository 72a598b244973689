// Stand-in for Jetpack Compose's semantics (not on Maven Central; the ad SDKs' Compose screens in
// SwitchLambda set these): a receiver that keeps the properties set on it; reading one throws, as
// in Compose.
package androidx.compose.ui.semantics

interface SemanticsPropertyReceiver {
    operator fun set(key: String, value: Any?)
}

var SemanticsPropertyReceiver.contentDescription: String
    get() = throw UnsupportedOperationException("You cannot retrieve a semantics property directly")
    set(value) = set("ContentDescription", value)

var SemanticsPropertyReceiver.testTag: String
    get() = throw UnsupportedOperationException("You cannot retrieve a semantics property directly")
    set(value) = set("TestTag", value)
