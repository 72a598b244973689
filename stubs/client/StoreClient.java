// Stand-in for Cloud Firestore's FirestoreClient under its renamed name: it keeps what it is built from; the Firestore stand-in (com.google.firebase.firestore) does the reads and writes.
package client;

import android.content.Context;

import async.ColorPalette;
import messaging.ValueHolder;
import remote.DefaultSourceProvider;
import sources.LocalSource;
import sources.RemoteSource;

public class StoreClient {
    public final Context context;
    public final ValueHolder databaseInfo;
    public final LocalSource localSource;
    public final RemoteSource remoteSource;
    public final ColorPalette credentials;
    public final DefaultSourceProvider metadataProvider;
    public final BaseFragment components;

    public StoreClient(Context context, ValueHolder databaseInfo, LocalSource localSource, RemoteSource remoteSource,
            ColorPalette credentials, DefaultSourceProvider metadataProvider, BaseFragment components) {
        this.context = context;
        this.databaseInfo = databaseInfo;
        this.localSource = localSource;
        this.remoteSource = remoteSource;
        this.credentials = credentials;
        this.metadataProvider = metadataProvider;
        this.components = components;
    }
}
