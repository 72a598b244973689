// Stand-in for a Kotlin lazy holder of a parameter list under its renamed name: the list, made on first read.
package holders;

import java.util.ArrayList;

public class LazyList {
    private Object value;

    public Object getValue() {
        if (value == null) {
            value = new ArrayList<Object>();
        }
        return value;
    }
}
