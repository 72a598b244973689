package policy.dialog

/**
 * Why a real-name check failed. The first three are found on the device before any call; the
 * others come from the identity service. errorTitle and errorMessage carry the service's own text.
 */
enum class AuthFailure {
    REX_ERROR,
    AGE_ERROR,
    CHECK_CODE_ERROR,
    SERVE_ERROR,
    NETWORK_ERROR,
    TOKEN_ERROR,
    MATCH_ERROR;

    @JvmField
    var errorTitle: String? = null

    @JvmField
    var errorMessage: String? = null
}
