// Stand-in for the in-house ad card SDK's settings object (debug flag, app id, channel); it keeps what it is given.
package app.adsdk;


public final class AdCardSdk {

    public static final AdCardSdk instance = new AdCardSdk();

    public boolean debug;

    public String ixtafenAppId;

    public String channel;

    public AdCardSdk setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AdCardSdk setIxtafenAppId(String appId) {
        this.ixtafenAppId = appId;
        return this;
    }

    public AdCardSdk setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
