package com.ixtafen.color;

/**
 * The discounted subscription screen. ContentTouchListener (type 0) marks it closed by the user
 * when a touch lands outside its window.
 */
public class DiscountActivity extends SubscribeActivity {
    public boolean closedByUser;
}
