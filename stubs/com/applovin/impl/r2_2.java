// Stand-in for AppLovin SDK internals under their renamed names: an adapter result, carried only.
package com.applovin.impl;

public class r2_2 {
}
