// Stand-in for A collector of the renamed SDK build (AppLovin's bid-signal collection): the collected data and the error.
package app.support;

public class CacheFileNames {
    public Object data;
    public Object error;
}
