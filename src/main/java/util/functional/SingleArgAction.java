/*
 * Action that takes one untyped argument and returns nothing.
 */
package util.functional;

public interface SingleArgAction {
    void call(Object arg);
}
