// Stand-in for the Facebook SDK's per-session event buffer (carried only).
package com.facebook.appevents;

public class SessionEventsState {
}
