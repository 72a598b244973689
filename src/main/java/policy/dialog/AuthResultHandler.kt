package policy.dialog

import app.dialog.DialogBuilder

/** Holds the builder of the real-name dialog, whose context and slots the success path uses. */
open class AuthResultHandler(
    @JvmField val controller: DialogBuilder,
    @JvmField val skipAuthModeTracking: Boolean
)
