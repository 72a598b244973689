// Stand-in for com.aurelhubert:ahbottomnavigation (AHBottomNavigationItem), which Maven Central
// serves only in an old version built on the Android support library: one tab's title and icon.
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {
    public final int titleRes;
    public final int drawableRes;

    public AHBottomNavigationItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }
}
