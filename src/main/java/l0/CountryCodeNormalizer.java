package l0;

import android.icu.util.TimeZone;

public final class CountryCodeNormalizer {
    private CountryCodeNormalizer() {
    }

    /** The country of a time-zone id ("Europe/Paris" gives "FR"), or null when it names none. */
    public static String normalize(String zoneId) {
        if (zoneId == null || zoneId.isEmpty()) {
            return null;
        }
        try {
            String region = TimeZone.getRegion(zoneId);
            return region.length() == 2 && Character.isLetter(region.charAt(0)) ? region : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
