// Stand-in for an AdSurge SDK media item (not on Maven Central): carried only.
package com.adsurge.adn.model;

public class MediaItem {
}
