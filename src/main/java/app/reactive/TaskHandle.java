/*
 * Adds no methods to ResultFunction and only gives that function type another name.
 */
package app.reactive;

import util.functional.ResultFunction;

public interface TaskHandle extends ResultFunction {
}
