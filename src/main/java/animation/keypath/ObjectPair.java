/*
 * A mutable pair of two objects. Its equals only accepts androidx Pair instances and compares both
 * components by identity first and then by the other pair's equals. hashCode XORs the two
 * component hashes and counts null as 0.
 */
package animation.keypath;

import androidx.core.util.Pair;

public final class ObjectPair {
    public Object first;
    public Object second;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        Object pairFirst = pair.first;
        if (pairFirst != this.first && (pairFirst == null || !pairFirst.equals(this.first))) {
            return false;
        }
        Object pairSecond = pair.second;
        if (pairSecond != this.second && (pairSecond == null || !pairSecond.equals(this.second))) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        Object obj = this.first;
        int i10 = 0;
        if (obj == null) {
            hashCode = 0;
        } else {
            hashCode = obj.hashCode();
        }
        Object obj2 = this.second;
        if (obj2 != null) {
            i10 = obj2.hashCode();
        }
        // Example: component hashes 6 and 3 give 6 ^ 3 = 5; swapping the components gives the same
        // hash.
        return hashCode ^ i10;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
