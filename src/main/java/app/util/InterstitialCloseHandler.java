/*
 * Forwards a reward close to the listener held in AppHelper.prefsHolder, except when index is 0,
 * where the close is ignored. The slot may be empty, and then nothing happens.
 */
package app.util;

import com.ixtafen.color.RewardAdListener;

public final class InterstitialCloseHandler extends RewardAdListener {
   public final int index;

   public InterstitialCloseHandler(int i) {
      this.index = i;
   }

   private final void reset() {
   }

   @Override     // com.ixtafen.color.RewardAdListener
   public final void onRewardClosed() {
      switch(index) {
         case 0:
            break;
         default:
            // Forward to the currently registered listener, if any
            RewardAdListener listener = AppHelper.prefsHolder;
            if(listener != null) {
               listener.onRewardClosed();
            }
            break;
      }
   }
}
