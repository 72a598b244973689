package com.ixtafen.color.data;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.List;

/**
 * The user record SyncService keeps at users/<uid>: the backed-up works, completed missions and
 * unlocked patterns, the name and ticket count.
 */
@IgnoreExtraProperties
public class UserData {
    public String name;
    public long ticketCount;
    public List<Work> works;
    public List<String> completeMissions;
    public List<String> unlockPatterns;
    public long createdAt;
    public long updatedAt;
}
