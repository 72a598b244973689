/*
 * Firebase database model of a user profile; IgnoreExtraProperties lets stored records carry
 * fields this class lacks without failing the mapping.
 */
package com.ixtafen.color.data;

import com.google.firebase.database.IgnoreExtraProperties;

import java.util.List;

@IgnoreExtraProperties
public class User {
    public String name;

    public long createdAt;
    public long updatedAt;

    public long ticketCount;

    public List<Work> works;
    public List<String> completeMissions;
    public List<String> unlockPatterns;
}
