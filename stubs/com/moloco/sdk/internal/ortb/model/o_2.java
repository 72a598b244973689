// Stand-in for a Moloco SDK internal under its renamed name, carried only (a holder of the share request's merged shape names it).
package com.moloco.sdk.internal.ortb.model;

public class o_2 {
}
