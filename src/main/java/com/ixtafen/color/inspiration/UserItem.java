/*
 * Plain holder of the uid and display name for one hot artist.
 */
package com.ixtafen.color.inspiration;

public final class UserItem {
    public String uid;
    public String name;
}
