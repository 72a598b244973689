// Stand-in for the Ktor HTTP client under its renamed names (httpclient.*), which the ad SDKs in
// SwitchLambda configure: plugins installed and interceptors added to pipelines are kept in order;
// no request is sent through it.
package httpclient

class ClientConfig {
    val plugins = mutableListOf<Pair<Any, Function1<Any?, Any?>>>()

    fun install(plugin: Any, configure: Function1<Any?, Any?>) {
        plugins.add(plugin to configure)
    }
}

class Pipeline {
    val interceptors = mutableListOf<Pair<Any, Any>>()

    fun intercept(phase: Any, block: Any) {
        interceptors.add(phase to block)
    }
}

class ClientInstance {
    val requestPipeline = Pipeline()
    val responsePipeline = Pipeline()
}

class InterceptorBlock(val kind: Int, val arity: Int, val continuation: Any?)
