// Stand-in for the owner of a RemoteCallback, under a renamed name.
package query;

import remote.RemoteCallback;

public interface CallbackOwner {
    RemoteCallback getCallback();
}
