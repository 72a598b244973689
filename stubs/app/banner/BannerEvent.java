// Stand-in for An InMobi banner event of the renamed build, carried only.
package app.banner;

public class BannerEvent {
}
