/*
 * Collects the report fields: the product, channel and key passed in, plus the device model, the
 * package name, and the primary locale's country and language. Selection, subject, extra, terminal
 * and extras stay mutable; ChoiceButtonClick and SubOptionClick write selection and terminal.
 */
package app.ui2;

public final class FeedbackInfo {
    public final String appId, channel, deviceModel, country, appKey, language,
            referrer, packageName;
    public final java.util.ArrayList attachments = new java.util.ArrayList();
    public String selection, subject, extra;
    public boolean terminal;
    public java.util.Map extras;
    public FeedbackInfo(android.content.Context ctx, String productName, String channel, String appKey) {
        this.appId = java.util.Objects.requireNonNull(productName);
        this.channel = java.util.Objects.requireNonNull(channel);
        this.appKey = java.util.Objects.requireNonNull(appKey);
        this.deviceModel = android.os.Build.MODEL;
        android.content.res.Configuration configuration = ctx.getResources().getConfiguration();
        java.util.Locale locale = null;
        this.referrer = null;
        // On API 24 and later, the first LocaleList entry is used; older versions, or an empty
        // list, fall back to configuration.locale.
        if(android.os.Build.VERSION.SDK_INT >= 24) {
            android.os.LocaleList localeList = configuration.getLocales();
            if(!localeList.isEmpty()) locale = localeList.get(0);
        }
        if(locale == null) locale = configuration.locale;
        this.country = locale.getCountry();
        this.language = locale.getLanguage();
        this.packageName = ctx.getPackageName();
    }
}
