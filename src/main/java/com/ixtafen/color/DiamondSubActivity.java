/*
 * Base screen for a "create" action that costs either one ticket or 100 diamonds. Ticket and
 * diamond counts are copied from UserSession into fields in onPostCreate, then compared again and
 * refreshed in onResume. A click on the create button spends a ticket first and diamonds second,
 * writes the new value back to the session and then calls the subclass's onDiamondSpent. If
 * neither is enough, the diamond store opens instead. A SKU picked in the store is passed to the
 * billing controller.
 */
package com.ixtafen.color;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;

import com.ixtafen.color.util.DiamondUtils;

import butterknife.BindView;

public abstract class DiamondSubActivity extends BaseActivity implements DiaAdapter.ItemClickListener {
    @BindView(R.id.diamond) protected TextView diamond;
    @BindView(R.id.remindAnimator) protected ViewAnimator remindAnimator;
    @BindView(R.id.b_create) protected View button;
    @BindView(R.id.diamonds) protected TextView diamonds;
    @BindView(R.id.mask) protected View mask;
    @BindView(R.id.create_label) protected TextView createLabel;

    /**
     * Local copy of the session's ticket count, narrowed to int.
     */
    private int ticketCount;
    /**
     * Local copy of the session's diamond total, checked against the 100-diamond cost.
     */
    int diamondCount;

    /**
     * Button state for onPostCreate to apply. Subclasses are expected to set it before then.
     */
    protected boolean buttonEnabled;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only for request code 100 with result code 1. Any other result is
        // passed to super and otherwise ignored.
        if (requestCode == 100 && resultCode == 1) {
            finish();
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        // These actions require a signed-in user
        if ((id == R.id.remind || id == R.id.b_create) && !UserSession.getInstance(this).isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            Toast.makeText(this, R.string.diamond_login, Toast.LENGTH_SHORT).show();
        } else {
            if (id == R.id.b_create) {
                if (ticketCount > 0) {
                    // Decrements the local count, then passes its difference from the stored
                    // count. For example, 3 local and 3 stored gives 2 − 3 = −1.
                    UserSession.getInstance(this).addTickets(--ticketCount - UserSession.getInstance(this).getTicketCount());
                    updateTicketLabel();
                    // False means a ticket paid for this action.
                    onDiamondSpent(false);
                } else if (diamondCount >= 100) {
                    // Subtracts 100 from the local count first, then stores the reduced value. For
                    // example, 250 becomes 150.
                    UserSession.getInstance(this).setDiamonds(diamondCount -= 100);
                    updateDiamondCount(UserSession.getInstance(this).getTotalDiamonds());
                    onDiamondSpent(true);
                } else {
                    DiamondUtils.showDiamondStore(this, this);
                }
            } else if (id == R.id.diamond) {
                DiamondUtils.showDiamondStore(this, this);
            }
        }
    }

    @Override
    public void onItemClick(String sku) {
        SubscribeActivity.billingController.buyInApp(this, sku);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        diamond.setText(String.valueOf(UserSession.getInstance(this).getTotalDiamonds()));
        ticketCount = (int) UserSession.getInstance(this).getTicketCount();
        diamondCount = UserSession.getInstance(this).getTotalDiamonds();
        remindAnimator.setDisplayedChild(1);
        // Applies buttonEnabled only on a fresh start, or always for Doodle2MasterpieceActivity.
        // Otherwise the button keeps its restored state.
        if (savedInstanceState == null || this instanceof Doodle2MasterpieceActivity) {
            setButtonEnabled(buttonEnabled);
        }
        updateTicketLabel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session may hold counts that differ from the cached fields, so only changed values
        // are refreshed.
        int ticket = (int) UserSession.getInstance(this).getTicketCount();
        if (ticket != ticketCount) {
            ticketCount = ticket;
            updateTicketLabel();
        }
        int diamond = UserSession.getInstance(this).getTotalDiamonds();
        if (diamond != diamondCount) {
            updateDiamondCount(diamond);
        }
    }

    @Override
    protected void updateDiamondCount(int count) {
        // Updates the field and the views on the UI thread, so this method may be called from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                diamondCount = count;
                diamond.setText(String.valueOf(count));
                updateTicketLabel();
            }
        });
    }

    protected void updateTicketLabel() {
        // With no tickets, shows the 100-diamond price, flagged by whether the current total
        // covers it. With tickets, shows only the remaining ticket count.
        if (ticketCount <= 0) {
            createLabel.setText(R.string.create_art);
            diamonds.setText(DiamondUtils.formatDiamondCost(this, 100, diamondCount >= 100));
        } else {
            createLabel.setText("");
            diamonds.setText(getString(R.string.create_times, String.valueOf(ticketCount)));
        }
    }

    protected abstract void onDiamondSpent(boolean isPaid);

    protected void setButtonEnabled(boolean enabled) {
        button.setEnabled(enabled);
    }
}
