// Stand-in for AndroidX Browser's custom tabs session: carried only; no browser is bound here.
package androidx.browser.customtabs;

public final class CustomTabsSession {
}
