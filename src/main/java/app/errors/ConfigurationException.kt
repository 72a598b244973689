package app.errors

/** A setting the app needs (an app id, a secret, a policy account) is missing; code says which area. */
class ConfigurationException(message: String?, val code: Int) : RuntimeException(message)
