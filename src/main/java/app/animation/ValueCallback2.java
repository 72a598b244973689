/*
 * Returns a fixed value and records the two arguments of each resolve call in one shared
 * ValuePair.
 */
package app.animation;

import com.airbnb.lottie.A_2;

final public class ValueCallback2 {
    final public ValuePair holder = new ValuePair();
    final public Object value;

    public ValueCallback2(A_2 value) {
        this.value = value;
    }

    public final Object resolve(Object first, Object second) {
        // The holder is overwritten on every call, so it only ever holds the latest pair.
        holder.first = first;
        holder.second = second;
        return value;
    }
}
