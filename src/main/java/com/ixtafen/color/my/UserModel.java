/*
 * Snapshot of profile fields handed to the view; copyFrom reads the subscriber flag, name and
 * photo URI from a UserAgent at call time.
 */
package com.ixtafen.color.my;

import com.ixtafen.color.UserAgent;

public class UserModel {
    public String name;
    public String avatarUri;
    public Boolean isSubscriber;

    public static UserModel copyFrom(UserAgent userAgent) {
        UserModel userModel = new UserModel();
        userModel.isSubscriber = userAgent.isSubscriber();
        userModel.name = userAgent.getName();
        userModel.avatarUri = userAgent.getPhotoUri();
        return userModel;
    }
}
