package com.ixtafen.color.my;

/**
 * One file download: the URL it comes from and the local path it is saved to.
 */
public class WorkColumnInfo {
    public String url;
    public String path;
}
