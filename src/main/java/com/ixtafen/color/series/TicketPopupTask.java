/*
 * Deferred locked-pattern action: run shows the USE_TICKET popup on the fragment's
 * FragmentManager, used when the video unlock does not apply.
 */
package com.ixtafen.color.series;

import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.color.popup.PopupType;

class TicketPopupTask implements Runnable {
    final SeriesClickHandler handler;
    TicketPopupTask(SeriesClickHandler handler) {
        this.handler = handler;
    }
    @Override
    public void run() {
        PopupFragment.show(PopupType.USE_TICKET, handler.fragment.getFragmentManager());
    }
}
