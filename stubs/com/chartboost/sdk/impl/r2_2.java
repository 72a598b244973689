// Stand-in for Chartboost SDK internals under their renamed names: a value carried only.
package com.chartboost.sdk.impl;

public class r2_2 {
}
