// Stand-in for Chartboost SDK internals under their renamed names: an ad unit, carried only.
package com.chartboost.sdk.impl;

public class l {
}
