// Stand-in for kotlinx.serialization.json.JsonNames under a renamed name: alternative names of a property.
package S8;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface r_2 {
    String[] names();
}
