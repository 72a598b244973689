package app.telrodor;

import io.reactivex.FlowableOnSubscribe;
import io.realm.Realm;

/**
 * Carries the Realm that TelroDorFactory hands to Flowable.create.
 */
public final class ListFlowableOnSubscribe implements FlowableOnSubscribe {
    public final Realm list;

    public ListFlowableOnSubscribe(Realm realm) {
        this.list = realm;
    }

}
