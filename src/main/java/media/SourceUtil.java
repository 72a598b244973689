/*
 * unwrap hands back its argument unchanged, and emptyList ignores its argument and returns the
 * static G0_2.f list.
 */
package media;

import X3.G0_2;
import X3.P;
import X3.U_2;

import com.adsurge.adn.x.n_2;

import java.util.List;

public abstract class SourceUtil {
    public static n_2 unwrap(n_2 obj) {
        return obj;
    }

    public static List emptyList(n_2 obj) {
        P ignored = U_2.c;
        return G0_2.f;
    }
}
