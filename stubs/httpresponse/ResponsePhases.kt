// Stand-in for Ktor's response pipeline phases under the renamed httpresponse.ResponsePhases.
package httpresponse

object ResponsePhases {
    @JvmField
    val receivePhase: Any = "Receive"
}
