// Stand-in for AppLovin SDK internals under their renamed names: an ad request, carried only.
package com.applovin.impl;

public class n_2 {
}
