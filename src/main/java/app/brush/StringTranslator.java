/*
 * Translates text through per-locale JSON tables in sTranslations, preferring a language-country
 * key such as "pt-BR" over the bare language, and returns the input unchanged when neither table
 * exists.
 */
package app.brush;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public abstract class StringTranslator {
    public static final HashMap sTranslations = new HashMap();

    public static String translate(String sEnglishText) {
        return translateFor(sEnglishText, Locale.getDefault());
    }

    public static String translateFor(String sText, Locale locale) {
        String sLang = locale.getLanguage();
        String sCountry = locale.getCountry();
        String sLocale = null;
        if (sTranslations.containsKey(sLang + "-" + sCountry)) {
            sLocale = sLang + "-" + sCountry;
        } else if (sTranslations.containsKey(sLang)) {
            sLocale = sLang;
        }

        if (sLocale == null) return sText;
        String sTranslated = ((JSONObject) sTranslations.get(sLocale)).optString(sText);
        // optString yields an empty string for absent keys, so a missing or empty entry also
        // returns the input.
        return TextUtils.isEmpty(sTranslated) ? sText : sTranslated;
    }
}
