// Stand-in for AppLovin's shaded OkHttp: the event listener and its factory.
package com.applovin.shadow.okhttp3;

public class EventListener {
    public interface Factory {
        EventListener create(Call call);
    }
}
