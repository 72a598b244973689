/*
 * Three actions handed to ToolSelectionListener.onToolSelected; declaration order fixes their
 * ordinal values.
 */
package ui;

public enum HistoryAction {
    UNDO,
    REDO,
    DONE
}
