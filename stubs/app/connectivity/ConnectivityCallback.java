// Stand-in for The connectivity monitor's network callback.
package app.connectivity;

public class ConnectivityCallback extends android.net.ConnectivityManager.NetworkCallback {
}
