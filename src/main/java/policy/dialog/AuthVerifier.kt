package policy.dialog

/** Decides whether an ID number that passes the checksum is accepted without the service. */
interface AuthVerifier {
    fun useLocalCheck(): Boolean
}
