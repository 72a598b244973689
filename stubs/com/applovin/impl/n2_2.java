// Stand-in for an AppLovin full-screen ad presenter under its renamed name (carried only).
package com.applovin.impl;

public class n2_2 {
}
