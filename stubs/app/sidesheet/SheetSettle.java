// Stand-in for Material's SideSheetBehavior.StateSettlingTracker under its renamed name (the
// side sheet is a stand-in too): the target state and the posted flag that DispatchRunnable's
// settle step (kind 9) clears and reads.
package app.sidesheet;

public class SheetSettle {
    /** The SideSheetBehavior this tracker belongs to. */
    public Object sheet;
    /** The state the sheet settles to. */
    public int state;
    /** Whether the settle step is posted. */
    public boolean pending;

    public SheetSettle(Object sheet) {
        this.sheet = sheet;
    }

    /** continueSettlingToState: keeps the target state; the step counts as posted again. */
    public void settle(int state) {
        this.state = state;
        pending = true;
    }
}
