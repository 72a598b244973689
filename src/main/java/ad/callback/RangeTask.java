/*
 * Captures a dispatcher, a string key and a start and end long so that an event notifier can
 * forward them, with the receiving AdLoader, to AdLoaderUtils.
 */
package ad.callback;

import com.adsurge.adn.loader.AdLoader;
import com.adsurge.adn.loader.AdLoaderUtils;

public final class RangeTask implements com.adsurge.adn.event.EventNotifier.EventListener2 {
    public final com.adsurge.adn.loader.AdLoader.Dispatcher target;
    public final String key;
    public final long start;
    public final long end;
    public final int variant;

    public RangeTask(com.adsurge.adn.loader.AdLoader.Dispatcher target, String key, long start, long end, int variant) {
        this.variant = variant;
        this.target = target;
        this.key = key;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onEvent(Object receiver) {
        // Variant 0 reports the range as started and any other value reports it as changed, with
        // key, start and end passed through unmodified.
        switch (variant) {
            case 0 -> AdLoaderUtils.notifyRangeStarted(target, key, start, end, (AdLoader) receiver);
            default -> AdLoaderUtils.notifyRangeChanged(target, key, start, end, (AdLoader) receiver);
        }
    }
}
