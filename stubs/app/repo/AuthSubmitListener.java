// Stand-in for Firebase Realtime Database's user-write operation under a renamed name: what it writes and where.
package app.repo;

public class AuthSubmitListener {
    public final Object tree;
    public final boolean visible;
    public final DataPath path;
    public final app.nodes.DialogClickListener value;
    public final long writeId;
    public final app.nodes.DialogClickListener resolved;

    public AuthSubmitListener(Object tree, boolean visible, DataPath path, app.nodes.DialogClickListener value, long writeId,
            app.nodes.DialogClickListener resolved) {
        this.tree = tree;
        this.visible = visible;
        this.path = path;
        this.value = value;
        this.writeId = writeId;
        this.resolved = resolved;
    }
}
