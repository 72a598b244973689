/*
 * Empty, stateless source that TelroDorFactory hands to Observable.create for list streams.
 */
package app.telrodor;

import io.reactivex.ObservableOnSubscribe;

public final class ListObservableOnSubscribe implements ObservableOnSubscribe {}
