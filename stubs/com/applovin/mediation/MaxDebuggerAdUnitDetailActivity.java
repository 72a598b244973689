// Stand-in for AppLovin's mediation debugger screen; no debugger runs here.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
