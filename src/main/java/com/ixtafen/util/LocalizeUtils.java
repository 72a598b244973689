/*
 * Looks up translations in a JSON object set by update, where each top-level key is a source
 * string that maps to an object keyed by "lang" or "lang-COUNTRY". getLocalString prefers the
 * exact key and falls back to a case-insensitive match. It returns the input unchanged when no
 * entry matches.
 */
package com.ixtafen.util;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class LocalizeUtils {
    private static JSONObject localJson;

    public static String getLocalString(String str){
        // update must run before this, since localJson starts null.
        JSONObject ljson=localJson.optJSONObject(str);
        if(ljson==null){
            Iterator<String> iterator=localJson.keys();
            while(iterator.hasNext()){
                String next=iterator.next();
                // The scan does not stop at a match, so the last matching key wins.
                if(next.equalsIgnoreCase(str)){
                    ljson=localJson.optJSONObject(next);
                }
            }
        }

        if(ljson==null)
            return str;
        String lang= Locale.getDefault().getLanguage();
        String re = Locale.getDefault().getCountry();
        // For a zh_CN default locale, "zh-CN" is tried before "zh".
        if(ljson.has(lang +"-"+re))
            lang+="-"+re;
        else if(!ljson.has(lang))
            lang=null;

        return lang == null ? str : ljson.optString(lang);
    }
    public static void update(String json){
        try {
            localJson = new JSONObject(json);
        }catch (Exception e){
            e.printStackTrace();
            // Invalid JSON leaves an empty object, so every lookup returns its input.
            localJson=new JSONObject();
        }
    }
}
