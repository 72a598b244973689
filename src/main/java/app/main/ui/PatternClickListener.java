/*
 * Callback contract for clicks on a pattern page, an artist, or a VIP-only pattern in the main
 * lists.
 */
package app.main.ui;

import com.ixtafen.color.data.Artist;
import com.ixtafen.color.data.Pattern;

public interface PatternClickListener {
    void onPageClick(Pattern pattern);
    void onArtistClick(Artist artist);
    void onVipPatternClick(Pattern pattern);
}
