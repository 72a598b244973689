// Stand-in for Ktor's empty Parameters under its renamed name: holds no names.
package http;

import java.util.List;

public final class EmptyQuery implements Parameters {
    public static final EmptyQuery INSTANCE = new EmptyQuery();

    private EmptyQuery() {
    }

    @Override
    public List<String> getAll(String name) {
        return null;
    }
}
