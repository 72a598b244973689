// Stand-in for Cloud Firestore's client under a renamed name: the owner of the credential-change listener; carried only.
package firestore.core;

public class TextureApplyListener {
    public SyncEngine syncEngine;
}
