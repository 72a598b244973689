// Stand-in for Firebase Crashlytics' FileStore under a renamed name: its directory.
package storage;

import java.io.File;

public class FeedbackState {
    public final Object directory;

    public FeedbackState(File directory) {
        this.directory = directory;
    }
}
