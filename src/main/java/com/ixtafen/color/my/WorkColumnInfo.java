package com.ixtafen.color.my;

/**
 * A small value holder the app uses twice under one name: a user's shown name and photo uri (the
 * profile header), and a file download's url and local path.
 */
public class WorkColumnInfo {
    public String name;
    public String photoUri;
    public String url;
    public String path;
}
