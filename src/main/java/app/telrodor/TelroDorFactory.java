/*
 * Builds RxJava streams for Realm objects and lists. When r() on the source returns true, the
 * stream is a single immediate item. Otherwise a new source is created and both subscribed and
 * unsubscribed on a MainThreadScheduler made for the calling thread. Observables emit ObjectChange
 * wrappers, while flowables emit the model itself with LATEST backpressure.
 */
package app.telrodor;

import android.os.Handler;
import android.os.Looper;

import app.scheduling.MainThreadScheduler;
import app.scheduling.SchedulerRegistry;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.j_2;
import io.realm.g_2;

public final class TelroDorFactory implements RxFactory {
    /**
     * LATEST keeps only the newest item when the subscriber falls behind, dropping older ones.
     */
    public static final BackpressureStrategy strategy = BackpressureStrategy.LATEST;

    /**
     * Must run on a thread with a Looper, or it throws IllegalStateException. Every observe method
     * that is not on its immediate path therefore needs one.
     */
    public static MainThreadScheduler createScheduler() {
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            throw new IllegalStateException("No looper found");
        }
        int i = SchedulerRegistry.initFlag;
        new Handler(myLooper);
        return new MainThreadScheduler();
    }

    @Override
    public final Observable observeObjectChanges(g_2 object, j_2 realmObjectModel) {
        // When r() is true no scheduler is built, so this path works on threads without a Looper.
        if (object.r()) {
            return Observable.just(new ObjectChange(realmObjectModel));
        }
        MainThreadScheduler scheduler = createScheduler();
        // The same scheduler is used for subscribeOn and unsubscribeOn, so setup and teardown
        // happen on the same thread.
        return Observable.create(new ObjectObservableOnSubscribe()).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }

    @Override
    public final Observable observeListChanges(Realm listRealmModel, RealmModel realmObjectModel) {
        if (listRealmModel.r()) {
            return Observable.just(new ObjectChange(realmObjectModel));
        }
        MainThreadScheduler scheduler = createScheduler();
        return Observable.create(new ListObservableOnSubscribe()).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }

    @Override
    public final Flowable observeObjectFlowable(g_2 object, j_2 realmObjectModel) {
        if (object.r()) {
            // Unlike the Observable variants, the model is emitted unwrapped.
            return Flowable.just(realmObjectModel);
        }
        MainThreadScheduler scheduler = createScheduler();
        return Flowable.create(new ObjectFlowableOnSubscribe(object), strategy).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }

    @Override
    public final Flowable observeListFlowable(Realm realmModel, RealmModel realmObjectModel) {
        if (realmModel.r()) {
            return Flowable.just(realmObjectModel);
        }
        MainThreadScheduler scheduler = createScheduler();
        return Flowable.create(new ListFlowableOnSubscribe(realmModel), strategy).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }

    /**
     * All instances are interchangeable: each equals any other TelroDorFactory and shares one
     * constant hash.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TelroDorFactory;
    }

    @Override
    public final int hashCode() {
        // Constant so it agrees with equals, which treats all instances as equal.
        return 37;
    }

}
