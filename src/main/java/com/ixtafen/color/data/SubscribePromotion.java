/*
 * Builds a subscription promotion from a JSON config. It picks a banner for the device locale,
 * decides whether the offer is live from either a countdown or a date range, and assigns a lasting
 * W, M or Y symbol. The countdown start and the symbol are kept in preferences under "nupst" and
 * "periodSymbol", so they hold across calls. Any parse error leaves the promotion disabled.
 */
package com.ixtafen.color.data;

import android.content.Context;
import android.text.TextUtils;

import com.ixtafen.color.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

public class SubscribePromotion {
    public boolean enable;
    public int duration;
    public String period;
    public String banner;
    public long remind;

    //保存订阅周期
    public String symbol;
    public int week;

    public static SubscribePromotion fromJson(Context context, String json, boolean isDuration) {
        SubscribePromotion promotion = new SubscribePromotion();
        // Empty or null input returns a disabled promotion with no banner or symbol.
        if(TextUtils.isEmpty(json)){
            return promotion;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);

            //加载促销的图片
            JSONObject bannerObject = jsonObject.optJSONObject("banner");
            if (bannerObject != null) {
                // Lookup goes language-country, then language, then "default"; for example, pt and
                // BR try "pt-BR" first. If none exists, optString gives an empty string.
                String country = Locale.getDefault().getLanguage();
                String countryCode = Locale.getDefault().getCountry();

                if (bannerObject.has(country + "-" + countryCode)) {
                    country += "-" + countryCode;
                } else if (!bannerObject.has(country)) {
                    country = "default";
                }

                promotion.banner = bannerObject.optString(country);
            }

            promotion.enable = jsonObject.getInt("enable")==1;
            if(promotion.enable) {
                String symbol = PrefsUtils.getStringValue(context, "periodSymbol");
                if(isDuration){
                    promotion.duration = jsonObject.getInt("duration");
                    // The first countdown call stores the current time, so the countdown keeps
                    // running across launches.
                    long nupst = PrefsUtils.getLongValue(context, "nupst");
                    if(nupst == 0){
                        nupst = System.currentTimeMillis();
                        PrefsUtils.setLongValue(context, "nupst", nupst);
                    }
                    // Example: duration 48 with nupst 10 hours ago leaves 38 hours in
                    // milliseconds; once the duration has passed, remind goes non-positive and the
                    // promotion turns off.
                    promotion.remind = promotion.duration * 3600 * 1000L - (System.currentTimeMillis() - nupst);
                    promotion.enable = promotion.remind > 0;
                }else{
                    promotion.period = jsonObject.getString("period");
                    long nupst = System.currentTimeMillis();
                    if (nupst > 0) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                        // period holds one yyyy.MM.dd date or two joined by a dash; one date means
                        // a one-day window, and a parse failure reaches the outer catch.
                        String[] strArr = promotion.period.split("-");
                        Calendar calendar = Calendar.getInstance();
                        Date d1 = sdf.parse(strArr[0]);
                        Date d2;
                        if (strArr.length > 1) {
                            d2 = sdf.parse(strArr[1]);
                        } else {
                            d2 = new Date(d1.getTime());
                        }
                        calendar.setTime(d2);
                        // Adding a day makes the end date inclusive, up to the next midnight in
                        // the default time zone.
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                        Date d = calendar.getTime();
                        promotion.enable = (d1.getTime() <= nupst) && (nupst < d.getTime());
                        promotion.remind = d.getTime() - nupst;

                    } else {
                        promotion.enable = false;
                    }
                }

                // rand is 0 to 99: below week gives W, else below month gives M, else Y; for
                // example, week 20, month 50 and rand 35 give M. The symbol is drawn only once,
                // then reused.
                if(TextUtils.isEmpty(symbol)) {
                    int week = jsonObject.optInt("week");
                    int month = jsonObject.optInt("month");
                    int rand = new Random().nextInt(100);
                    if (rand < week) {
                        promotion.symbol = "W";
                    } else if(rand < month) {
                        promotion.symbol = "M";
                    }else{
                        promotion.symbol = "Y";
                    }
                    PrefsUtils.setStringValue(context, "periodSymbol", promotion.symbol);
                } else {
                    promotion.symbol = symbol;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            promotion.enable = false;
        }
        return promotion;
    }
}
