package com.ixtafen.color.my;

/**
 * The screen a ProfileController shows the user's profile on (MyFragment).
 */
public interface ProfileView {
    void handleEvent(Object event);
}
