// Stand-in for Ktor's header value parameter under its renamed name: a name and its value.
package params;

public final class Entry {
    public final String name;
    public final String value;

    public Entry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
