// Stand-in for an MRAID screen-metrics holder (Rects) under a renamed name.
package config;

public class ScreenMetrics {
    public Object screenSize;
    public Object maxSize;
    public Object currentPosition;
    public Object defaultPosition;
}
