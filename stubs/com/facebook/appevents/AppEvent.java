// Stand-in for the Facebook SDK's app event (carried only: no event leaves the machine).
package com.facebook.appevents;

public class AppEvent {
}
