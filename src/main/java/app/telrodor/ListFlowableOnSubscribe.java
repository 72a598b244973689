package app.telrodor;

import io.reactivex.FlowableOnSubscribe;
import io.realm.B_2;

/**
 * Carries the B_2 that TelroDorFactory hands to Flowable.create.
 */
public final class ListFlowableOnSubscribe implements FlowableOnSubscribe {
    public final B_2 list;

    public ListFlowableOnSubscribe(B_2 realm) {
        this.list = realm;
    }

}
