// Stand-in for Firebase Crashlytics internals under their renamed names (not used by the app's own code): a report event, carried only.
package w4;

public class L0_2 {
}
