package app.main.ui;

/**
 * Implemented by the activity that hosts the library fragments (MainFragment, HomeFragment,
 * ColorByNumberFragment); they require it of their host when they attach.
 */
public interface MainActivityCallbacks {
}
