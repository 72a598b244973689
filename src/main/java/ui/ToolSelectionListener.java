/*
 * Callback that receives a HistoryAction together with a boolean flag.
 */
package ui;

public interface ToolSelectionListener {
    void onToolSelected(HistoryAction historyAction, boolean z);
}
