/*
 * Holds a dispatcher and a ThreadPool so that an event notifier can pass them, together with the
 * receiving AdLoader, to AdLoaderUtils. Variant 0 calls notifyPayloadChanged and every other value
 * calls notifyPayloadStarted, which is the reverse of the 0-means-started mapping in DetailTask
 * and RangeTask.
 */
package ad.callback;

import com.adsurge.adn.common.ThreadPool;
import com.adsurge.adn.loader.AdLoader;
import com.adsurge.adn.loader.AdLoaderUtils;

public final class PayloadTask implements com.adsurge.adn.event.EventNotifier.EventListener2 {
    public final com.adsurge.adn.loader.AdLoader.Dispatcher target;
    public final ThreadPool payload;
    public final int variant;

    public PayloadTask(com.adsurge.adn.loader.AdLoader.Dispatcher target, ThreadPool payload, int variant) {
        this.variant = variant;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onEvent(Object receiver) {
        switch (variant) {
            case 0 -> AdLoaderUtils.notifyPayloadChanged(target, payload, (AdLoader) receiver);
            default -> AdLoaderUtils.notifyPayloadStarted(target, payload, (AdLoader) receiver);
        }
    }
}
