// Stand-in for Unity Ads' SCAR (Google ads bridge) adapter internals: no ad network here.
package com.unity3d.scar.adapter.common;

/** The adapter's ad-load configuration (no members are called). */
public class c {
}
