package i18n;

import org.json.JSONObject;

import java.util.Locale;

/**
 * Picks the value for the device language from an object keyed by language ("en", "fr", "zh",
 * "zh_hant" ...): Chinese takes "zh_hant" when the language tag names the Traditional script,
 * otherwise "zh"; other languages their own code. Falls back to "en"; null when neither is there.
 */
public final class LocaleValues {
    private LocaleValues() {
    }

    public static Object forCurrentLocale(JSONObject values) {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage().toLowerCase(Locale.ROOT);
        String key = language;
        if (language.startsWith("zh")) {
            key = locale.toLanguageTag().toLowerCase(Locale.ROOT).contains("hant") ? "zh_hant" : "zh";
        }
        if (values.has(key)) return values.opt(key);
        return values.opt("en");
    }
}
