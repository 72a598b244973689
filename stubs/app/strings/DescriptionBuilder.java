// Stand-in for Guava's ToStringHelper under a renamed name: class name and values.
package app.strings;

public class DescriptionBuilder {
    public final String className;
    public final app.text.Node head = new app.text.Node(0);
    public Object tail = head;

    public DescriptionBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        String separator = "";
        for (app.text.Node node = head.next; node != null; node = node.next) {
            // Only values are printed here, whereas Guava's helper writes name=value for each
            // named entry.
            builder.append(separator).append(node.value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
