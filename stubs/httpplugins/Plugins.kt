// Stand-in for Ktor client plugins under their renamed names (httpplugins.*): the user-agent
// settings, the send and response plugins and the response interceptor SwitchLambda installs.
package httpplugins

import httpclient.ClientInstance

class AgentSettings {
    var agent: String? = null
}

object PluginLogging {
    @JvmField
    val logger: java.util.logging.Logger = java.util.logging.Logger.getLogger("HttpClient")
}

class ResponseInterceptor(val client: ClientInstance, val continuation: Any?)

class SendPlugin {
    companion object {
        @JvmField
        val instance = SendPlugin()
    }
}

class ResponsePlugin {
    companion object {
        @JvmField
        val instance = ResponsePlugin()
    }
}
