package app.telrodor;

import io.reactivex.FlowableOnSubscribe;
import io.realm.g_2;

/**
 * Carries the g_2 that TelroDorFactory hands to Flowable.create.
 */
public final class ObjectFlowableOnSubscribe implements FlowableOnSubscribe {
    public final g_2 object;

    public ObjectFlowableOnSubscribe(g_2 object) {
        this.object = object;
    }
}
