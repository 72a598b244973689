// Stand-in for AppLovin SDK internals under their renamed names: a mediated ad, carried only.
package com.applovin.impl;

public class j2_2 {
}
