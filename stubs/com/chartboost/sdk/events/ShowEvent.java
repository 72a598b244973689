// Stand-in for Chartboost SDK (not on Maven Central): a show event, carried only.
package com.chartboost.sdk.events;

public class ShowEvent {
}
