/*
 * Declares a chainable binding step: bind pairs a class with a fill tool and returns a
 * ComponentBinder.
 */
package app.binding;

import app.fill.FillTool;

public interface ComponentBinder {
    ComponentBinder bind(Class<?> k, FillTool tool);
}
