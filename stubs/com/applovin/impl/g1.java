// Stand-in for AppLovin SDK internals under their renamed names (not on Maven Central): a value carried only.
package com.applovin.impl;

public class g1 {
}
