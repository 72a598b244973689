// Stand-in for a combine step of a fold under a renamed name.
package values;

import options.Option;

public interface Combiner {
    Object combine(Object value, Option option);
}
