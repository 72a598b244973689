/*
 * Empty, stateless source that TelroDorFactory hands to Observable.create for single-object
 * streams.
 */
package app.telrodor;

import io.reactivex.ObservableOnSubscribe;

public final class ObjectObservableOnSubscribe implements ObservableOnSubscribe {}
