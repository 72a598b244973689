// Stand-in for the in-house analytics library's record of one delivery (app.tracking.EventRecord):
// its source and kind (1 an event, 2 a user property), as app.analytics.AnalyticsAction makes it.
package app.tracking

class EventRecord(@JvmField val source: Int, @JvmField val kind: Int)
