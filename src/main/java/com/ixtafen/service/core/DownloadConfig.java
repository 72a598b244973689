/*
 * Declares an empty interface; FileDownloader only stores an instance of it in config.
 */
package com.ixtafen.service.core;

public interface DownloadConfig {

}
