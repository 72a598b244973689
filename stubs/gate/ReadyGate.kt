// Stand-in for an ad SDK's renamed initialisation gate gate.ReadyGate (SwitchLambda's default kind
// opens it): isReady once opened, onReady the callback run once at that moment.
package gate

object ReadyGate {
    @JvmField
    var isReady: Boolean = false

    @JvmField
    var onReady: (() -> Unit)? = null
}
