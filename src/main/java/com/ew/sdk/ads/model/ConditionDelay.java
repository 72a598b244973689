/*
 * Plain model adding four string-valued delay settings to its base fields.
 */
package com.ew.sdk.ads.model;

import com.fineboost.core.a.g_2;

public class ConditionDelay extends g_2
{
	public String delaytype;
	public String startpos;
	public String posweight;
	public String delaytime;

}
