package compat;

/**
 * Mutable int box. The field is public and not synchronized.
 */
public final class ValueHolder {
    public int value;
}
