/*
 * Four overlay choices; declaration order fixes each constant's ordinal.
 */
package ui;

public enum OverlayType {
    CLEAR,
    GRID,
    CROSS,
    POINTS
}
