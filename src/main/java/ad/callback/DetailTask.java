/*
 * Packages a dispatcher, request and response so that an event notifier can later pass them,
 * together with the receiving AdLoader, to AdLoaderUtils. The variant chosen at construction picks
 * the callback: 0 routes to notifyDetailStarted and any other value to notifyDetailChanged.
 */
package ad.callback;

import com.adsurge.adn.loader.AdLoader;
import com.adsurge.adn.loader.AdLoaderUtils;
import com.adsurge.adn.request.AdResponse;

public final class DetailTask implements com.adsurge.adn.event.EventNotifier.EventListener2 {
    public final com.adsurge.adn.loader.AdLoader.Dispatcher target;
    public final com.adsurge.adn.request.AdRequest2 source;
    public final AdResponse detail;
    public final int variant;
    public DetailTask(com.adsurge.adn.loader.AdLoader.Dispatcher target, com.adsurge.adn.request.AdRequest2 source, AdResponse detail, int variant) {
        this.variant = variant;
        this.target = target;
        this.source = source;
        this.detail = detail;
    }

    @Override
    public final void onEvent(Object receiver) {
        // The receiver is cast to AdLoader, so a receiver of any other type throws
        // ClassCastException here.
        switch (variant) {
            case 0 -> AdLoaderUtils.notifyDetailStarted(target, source, detail, (AdLoader) receiver);
            default -> AdLoaderUtils.notifyDetailChanged(target, source, detail, (AdLoader) receiver);
        }
    }
}
