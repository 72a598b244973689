// Stand-in for an InMobi SDK value (a key with its value) that the app's build put under app.model; carried only.
package app.model;

public class KeyValuePair {
}
