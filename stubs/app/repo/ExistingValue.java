// Stand-in for Firebase Realtime Database's existing-node source (ServerValues) under a renamed name.
package app.repo;

public class ExistingValue {
    public final app.nodes.DialogClickListener node;

    public ExistingValue(app.nodes.DialogClickListener node) {
        this.node = node;
    }
}
