// Stand-in for AppLovin SDK internals under their renamed names: carried only.
package com.applovin.impl;

public class u_2 {
}
