// Stand-in for Ktor's shared empty value list under its renamed name.
package base;

import java.util.Collections;
import java.util.List;

public final class FormConstants {
    public static final List<String> EMPTY_VALUES = Collections.emptyList();

    private FormConstants() {
    }
}
