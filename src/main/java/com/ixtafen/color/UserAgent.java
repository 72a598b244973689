package com.ixtafen.color;

import android.content.Context;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * The older view of the user that the "my" screens and data sources use. It reads and writes the
 * same records as UserSession: identity, login state, the subscription state, tickets and the
 * block list; and keeps the avatar file.
 */
public class UserAgent {
    private static UserAgent instance;

    private final UserSession session;

    private UserAgent(UserSession session) {
        this.session = session;
    }

    public static synchronized UserAgent getInstance(Context context) {
        if (instance == null) {
            instance = new UserAgent(UserSession.getInstance(context));
        }
        return instance;
    }

    /** The agent over the session that the app made at start. */
    public static synchronized UserAgent getInstance() {
        if (instance == null) {
            instance = new UserAgent(UserSession.getInstance());
        }
        return instance;
    }

    public String getUid() {
        return session.getUid();
    }

    public void setUid(String uid) {
        session.setUid(uid);
    }

    public String getName() {
        return session.getName();
    }

    public void setName(String name) {
        session.setName(name);
    }

    public String getPhotoUri() {
        return session.prefs.getString("photoUri", "");
    }

    public void setPhotoUri(String photoUri) {
        session.prefs.edit().putString("photoUri", photoUri).apply();
    }

    /** The sign-in provider's user id. */
    public String getPlatformUid() {
        return session.prefs.getString("providerId", "");
    }

    public void setProviderId(String providerId) {
        session.prefs.edit().putString("providerId", providerId).apply();
    }

    public boolean isLogin() {
        return session.isAuthLogin();
    }

    public void setLogin(boolean login) {
        session.setAuthLogin(login);
    }

    public boolean isLoggedIn() {
        return session.isAuthLogin();
    }

    public boolean isSubscriber() {
        return session.isSubscribed();
    }

    public static boolean isSubscribe() {
        return getInstance().isSubscriber();
    }

    public boolean isBlockUser(String uid) {
        return session.isBlocked(uid);
    }

    public long getTicketCount() {
        return session.getTicketCount();
    }

    public void addTicket(int count) {
        session.addTickets(count);
    }

    /** The avatar kept in the app's files. */
    public File getLocalAvatarFile() {
        return new File(session.context.getFilesDir(), "avatar.png");
    }

    /** Keeps a copy of the current avatar beside it, taken before a new one is uploaded. */
    public void backupAvatarFile() {
        File avatar = getLocalAvatarFile();
        if (avatar.exists()) {
            try {
                FileUtils.copyFile(avatar, new File(avatar.getParentFile(), "avatar_backup.png"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void addBlockUser(String uid) {
        session.loadBlockList();
        session.blockList.add(uid);
        session.prefs.edit().putStringSet("blockList", new java.util.HashSet<>(session.blockList)).apply();
    }

    public void setHasRated(boolean hasRated) {
        session.hasRated = hasRated;
        session.prefs.edit().putBoolean("hasRated", hasRated).apply();
    }
}
