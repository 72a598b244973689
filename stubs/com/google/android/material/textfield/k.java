// Stand-in for Material's dropdown end-icon delegate under its renamed name (the build's Material
// names it k; Material 1.4.0 from Maven Central has no class of that name): the toggle time, the
// dismissed flag and the popup toggle that TouchDispatcher (kind 4) uses.
package com.google.android.material.textfield;

public class k {
    /** dropdownPopupDirty: the popup was dismissed by the touch that reopens it. */
    public boolean m;
    /** dropdownPopupActivatedAt: uptime of the last toggle. */
    public long o = Long.MAX_VALUE;
    /** Whether the dropdown popup shows. */
    public boolean showing;

    /** showHideDropdown: a dismissed-by-this-touch popup stays closed, else it toggles. */
    public void t() {
        if (m) {
            m = false;
            return;
        }
        showing = !showing;
    }

    /** endIconView: the end icon its fade animation (AnimationUpdateListener, mode 4) changes. */
    public android.view.View d;
}
