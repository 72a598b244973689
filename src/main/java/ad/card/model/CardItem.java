package ad.card.model;

/**
 * One promoted app of the ad card, as parsed from the card config: its package, link, texts and
 * material (image or video), plus the state the card pager keeps for it.
 */
public class CardItem {
    public int weight;
    public String packageName;
    public String caption;
    public String alternativeText;
    public String adId;
    public String link;
    public String videoUrl;
    public String previewUrl;
    public String buttonText;
    /** 1 for an image, 0 for a video, -1 before parsing. */
    public int mediaType;
    public String adGroupId;
    public String materialId;
    public String materialType;
    public String mime;
    public String enHash;
    public String url;
    /** The first item added while parsing. */
    public boolean first;
    /** The card the pager shows as current. */
    public boolean active;
    /** 0 while the card plays normally. */
    public int state;
    /** Clicks counted on this card since it was last marked. */
    public int clicks;
}
