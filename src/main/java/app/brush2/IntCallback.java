/*
 * Single-method callback that receives one int value.
 */
package app.brush2;

public interface IntCallback {
    void onValue(int value);
}
