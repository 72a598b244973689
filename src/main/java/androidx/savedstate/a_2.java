/*
 * Observes lifecycle events and acts by kind: kind 0 hands each event to SavedStateRegistry.a, and
 * any other kind sets the target's resumed flag true on resume and false on pause.
 */
package androidx.savedstate;

import state.StateFlowOwner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class a_2 implements LifecycleEventObserver {
  public final int b;

  public final Object c;

  public a_2(Object target, int kind) {
    this.b = kind;
    this.c = target;
  }

  @Override
  public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
    switch (this.b) {
      case 0:
        SavedStateRegistry.a((SavedStateRegistry) this.c, owner, event);
        return;
      default:
        break;
    } 
    // ordinal 2 is ON_RESUME, ordinal 3 is ON_PAUSE
    int ordinal = event.ordinal();
    // Events other than resume and pause leave the flag unchanged.
    if (ordinal != 2) {
      if (ordinal != 3)
        return; 
      ((StateFlowOwner) this.c).resumed.set(Boolean.FALSE);
      return;
    } 
    ((StateFlowOwner) this.c).resumed.set(Boolean.TRUE);
  }
}
