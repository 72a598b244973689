/*
 * Carries a dispatcher with one int and one long so that an event notifier can forward them, plus
 * the receiving AdLoader, to AdLoaderUtils. The constructor's parameter order selects the
 * callback: (int, long) sets variant 1 for notifyCount, and (long, int) sets variant 0 for
 * notifyTiming.
 */
package ad.callback;

import com.adsurge.adn.loader.AdLoader;
import com.adsurge.adn.loader.AdLoaderUtils;

public final class ParamsTask implements com.adsurge.adn.event.EventNotifier.EventListener2 {
    public final com.adsurge.adn.loader.AdLoader.Dispatcher target;
    public final int intArg;
    public final long longArg;
    public final int variant;

    public ParamsTask(com.adsurge.adn.loader.AdLoader.Dispatcher target, int intArg, long longArg) {
        variant = 1;
        this.target = target;
        this.intArg = intArg;
        this.longArg = longArg;
    }

    public ParamsTask(com.adsurge.adn.loader.AdLoader.Dispatcher target, long longArg, int intArg) {
        variant = 0;
        this.target = target;
        this.longArg = longArg;
        this.intArg = intArg;
    }

    @Override
    public final void onEvent(Object receiver) {
        // Both constructors fix the variant, so only 0 and 1 ever reach this switch.
        switch (variant) {
            case 0 -> AdLoaderUtils.notifyTiming(target, longArg, intArg, (AdLoader) receiver);
            default -> AdLoaderUtils.notifyCount(target, intArg, longArg, (AdLoader) receiver);
        }
    }
}
