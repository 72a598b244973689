/*
 * ConfigValue built from a source number and optional text. computeValue returns the text, or an
 * empty string when the text is null or when source 1 has no text. isValid and getKind parse the
 * value after StringSearch.trim as a boolean and an int, and computeCount returns the source
 * number.
 */
package app.values;

import androidx.annotation.NonNull;

import strings.StringSearch;

public final class SourcedValue extends ConfigValue {

    public final int source;

    public final String text;

    public SourcedValue(final int source, final String text) {
        super();
        this.source = source;
        if (null != text)
            //noinspection ResultOfMethodCallIgnored
            text.length();
        this.text = text;
    }

    @Override
    public final boolean isValid() {
        // Source 1 with missing or empty text short-circuits to false before any parsing.
        if ((source == 1) &&
                ((null == text) || (text.length() <= 0)))
            return
                    false;
        @NonNull final String value = StringSearch.trim(computeValue()).toString();
        try {
            // Boolean.parseBoolean gives true only for a case-insensitive "true"; values such as
            // "yes" or "1" give false.
            return Boolean.parseBoolean(value);
        } catch (NumberFormatException nfe) {
            throw new
                    IllegalArgumentException(
                    String.format(
                            "[Value: %s] cannot be converted to a %s.",
                            new Object[]{value, "boolean"}
                    ),
                    nfe
            );
        }
    }

    @Override
    public final int getKind() {
        // Source 1 with no text returns 0 without parsing. Otherwise a non-numeric value such as
        // "abc" raises an IllegalArgumentException that wraps the NumberFormatException.
        if ((source == 1) &&
                ((null == text) || (text.length() <= 0)))
            return
                    0;
        @NonNull final String value = StringSearch.trim(computeValue()).toString();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            throw new
                    IllegalArgumentException(
                    String.format(
                            "[Value: %s] cannot be converted to a %s.",
                            new Object[]{value, "int"}
                    ),
                    nfe
            );
        }
    }

    /**
     * Both branches yield a non-null string, so equals, hashCode and toString in ConfigValue never
     * receive null.
     */
    @Override
    public final String computeValue() {
        // Source 1 without text yields an empty value
        return (
                (source == 1) &&
                        ((null == text) || (text.length() <= 0))
        ) ?
                "" : ((null != text) ? text : "")
                ;
    }

    @Override
    public final int computeCount() {
        return source;
    }

    @NonNull
    @Override
    public final String toString() {
        return computeValue();
    }

}
