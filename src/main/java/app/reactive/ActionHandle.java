/*
 * Adds no methods to SingleArgAction and only gives that function type another name.
 */
package app.reactive;

import util.functional.SingleArgAction;

public interface ActionHandle extends SingleArgAction { }
