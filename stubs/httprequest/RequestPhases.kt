// Stand-in for Ktor's request pipeline phases under the renamed httprequest.RequestPhases.
package httprequest

object RequestPhases {
    @JvmField
    val sendPhase: Any = "Send"
}
