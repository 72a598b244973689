// Stand-in for Ktor's Parameters under its renamed name: a set of query names, each with its values.
package http;

import java.util.List;

public interface Parameters {
    List<String> getAll(String name);
}
