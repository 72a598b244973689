/*
 * Evaluates remotely delivered JSON rules against facts about the device and app, and picks a
 * value for each named parameter. loadRules drives the whole flow. It restores saved A/B
 * assignments, fills the shared variables map with built-in and random facts, and evaluates each
 * named filter through matchConditions into the filters map. It then resolves each parameter with
 * chooseValue into the parameters map. A condition passes from matchConditions to matchVariable,
 * then to compareValue for scalars or to matchArray and matchSetOperator for arrays, with typed
 * comparison helpers below them. All state lives in static maps that later calls add to and
 * overwrite but never clear as a whole, so variables must be filled before filters, and filters
 * before parameters.
 */
package com.ixtafen.service.core;

import com.ixtafen.lib.log.IxtafenLog;
import com.ixtafen.service.core.info.ValueInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import appinfo.AppInfo;
import executors.SerialExecutors;
import sdk.Sdk;
import app.util2.PrefsCache;
import util.SaveFloatTask;
import versioning.VersionCompare;

import static java.lang.Double.parseDouble;
import static java.lang.Float.parseFloat;
import static java.lang.Integer.parseInt;
import static java.lang.Long.parseLong;

/**
 * Every member is static and the class is abstract, so it is used only through the class itself
 * and never instantiated.
 */
public abstract class RemoteRuleEngine {
    public static final AppInfo appInfo;
    /**
     * Maps a variable name to its value and ValueType. loadRules fills it, and every condition
     * lookup reads it; a condition key that is not in this map counts as an operator, not a
     * variable.
     */
    public static final HashMap<String, RuleConfig.VariableInfo<?>> variables;
    /**
     * Holds the result of each named filter, as computed by loadRules. passesFilters reads it when
     * chooseValue tests a conditional value.
     */
    public static final HashMap<String, Boolean> filters;
    /**
     * Holds the chosen ValueInfo for each parameter name. Each loadRules call that carries a
     * "parameters" object puts into it.
     */
    public static final HashMap<String, ValueInfo> parameters;
    /**
     * Maps a parameter name to the A/B plan ("name_variant") it was assigned. saveAbTestHistory
     * persists it, and loadRules restores it only while the map is empty.
     */
    public static final HashMap<String, RuleConfig.ABTestInfo> abTestHistory;


    static {
        // Runs once at class load. appInfo keeps whatever Sdk.appInfo held at that moment.
        appInfo = Sdk.appInfo;
        variables = new HashMap<>();
        filters = new HashMap<>();
        parameters = new HashMap<>();
        abTestHistory = new HashMap<>();
    }

    /**
     * "$in", "$nin" and "$notIn" use HashSet equality, so a boxed Integer never equals a Long or a
     * String with the same digits. "$between" reads the first two set elements. A set built from
     * [5, 5] holds one element, which then serves as both bounds. Other operators and types return
     * false.
     */
    public static boolean matchSetOperator(Object nativeValue, HashSet<Object> right, String operator, ValueType type) {
        Object[] rightArray;
        Object firstRight;
        Object secondRight;
        switch (operator) {
            case "$nin":
            case "$notIn":
                return !right.contains(nativeValue);
            case "$in":
                return right.contains(nativeValue);
            case "$between":
                // Numeric and Date bounds are ordered with min and max, so either order works:
                // [10, 3] matches 3 through 10 inclusive. The Version case takes the smaller
                // version as the lower bound.
                rightArray = right.toArray();
                // An empty set makes rightArray[0] throw ArrayIndexOutOfBoundsException, and
                // matchArray catches only JSONException.
                firstRight = rightArray[0];
                secondRight = rightArray.length > 1 ? rightArray[1] : firstRight;
                switch (type) {
                    case Float:
                        // Each side is parsed from its String.valueOf form, so a JSON 3 and a
                        // string "3" behave alike. For example, native 2.5 with the set {1, 3}
                        // gives min 1 and max 3, so it matches; a non-numeric entry throws
                        // NumberFormatException.
                        if (parseFloat(String.valueOf(nativeValue)) >= Math.min(parseFloat(String.valueOf(firstRight)), parseFloat(String.valueOf(secondRight))) &&
                                parseFloat(String.valueOf(nativeValue)) <= Math.max(parseFloat(String.valueOf(firstRight)), parseFloat(String.valueOf(secondRight)))) {
                            return true;
                        }
                        break;
                    case Version:
                        String version = String.valueOf(nativeValue);
                        String first = String.valueOf(firstRight);
                        String second = String.valueOf(secondRight);
                        VersionCompare firstVersionCompare = new VersionCompare(first);
                        VersionCompare secondVersionCompare = new VersionCompare(second);
                        // After this swap firstVersionCompare is the lower bound. The test then
                        // requires current >= low and current not greater than high, so both ends
                        // are inclusive: "1.2" lies between "1.5" and "1.0".
                        if (firstVersionCompare.greaterThan(secondVersionCompare)) {
                            VersionCompare swap = firstVersionCompare;
                            firstVersionCompare = secondVersionCompare;
                            secondVersionCompare = swap;
                        }
                        VersionCompare currentVersion = new VersionCompare(version);
                        if ((currentVersion.greaterThan(firstVersionCompare) || currentVersion.equalTo(firstVersionCompare)) &&
                                (!currentVersion.greaterThan(secondVersionCompare))) {
                            return true;
                        }
                        break;
                    case Integer:
                        // parseInt rejects a text such as "3.5" with NumberFormatException rather
                        // than truncating it.
                        if (parseInt(String.valueOf(nativeValue)) >= Math.min(parseInt(String.valueOf(firstRight)), parseInt(String.valueOf(secondRight))) &&
                                parseInt(String.valueOf(nativeValue)) <= Math.max(parseInt(String.valueOf(firstRight)), parseInt(String.valueOf(secondRight)))) {
                            return true;
                        }
                        break;
                    case Double:
                        if (parseDouble(String.valueOf(nativeValue)) >= Math.min(parseDouble(String.valueOf(firstRight)), parseDouble(String.valueOf(secondRight))) &&
                                parseDouble(String.valueOf(nativeValue)) <= Math.max(parseDouble(String.valueOf(firstRight)), parseDouble(String.valueOf(secondRight)))) {
                            return true;
                        }
                        break;
                    case Date:
                        // Date bounds here are read as epoch milliseconds with parseLong, so the
                        // array entries must be numbers. A "yyyy-MM-dd" string throws
                        // NumberFormatException here, whereas compareValue parses such strings
                        // through parseDate.
                        if (parseLong(String.valueOf(nativeValue)) >= Math.min(parseLong(String.valueOf(firstRight)), parseLong(String.valueOf(secondRight))) &&
                                parseLong(String.valueOf(nativeValue)) <= Math.max(parseLong(String.valueOf(firstRight)), parseLong(String.valueOf(secondRight)))) {
                            return true;
                        }
                        break;
                }
                break;
        }
        // Reached by an operator that is not a set operator, by a type with no $between case, or
        // by a value outside the bounds.
        return false;
    }

    /**
     * Applies every operator key in object to the named variable, so {"$gte":"1.2","$lt":"2.0"} on
     * "version" needs both tests to pass. It returns false when the key is not a known variable or
     * its entry is null. An empty operator object returns true for a known variable.
     */
    public static boolean matchVariable(String key, JSONObject object) {
        if (variables.containsKey(key)) {
            RuleConfig.VariableInfo<?> v = variables.get(key);
            if (v != null) {
                boolean result = true;
                Object nativeValue = v.value;
                ValueType type = v.type;
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String operator = iterator.next();
                    try {
                        // An array value goes to the set operators through matchArray. A scalar
                        // value goes to compareValue with its typed comparisons.
                        Object right = object.get(operator);
                        if (right instanceof JSONArray) {
                            result = matchArray(nativeValue, (JSONArray) right, operator, type);
                        } else {
                            result = compareValue(nativeValue, right, operator, type);
                        }
                        // Stops at the first failing operator, so later operators are not
                        // evaluated.
                        if (!result) {
                            return false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        IxtafenLog.e("checkOperator", e);
                    }
                }
                return result;
            }
        }
        return false;
    }

    /**
     * Takes the operator first, while compareFloat and compareLong take it last. An unknown
     * operator gives false, and with NaN on either side every case is false except "$ne".
     */
    public static boolean compareDouble(String operator, double nativeValue, double right) {
        switch (operator) {
            case "$eq":
                return nativeValue == right;
            case "$lte":
                return nativeValue <= right;
            case "$gt":
                return nativeValue > right;
            case "$lt":
                return nativeValue < right;
            case "$ne":
                return nativeValue != right;
            case "$gte":
                return nativeValue >= right;
            default:
                return false;
        }
    }

    /**
     * Every key of conditions must pass (an implicit AND). A variable key takes an operator
     * object, an array (read as "$in"), or a scalar (read as "$eq"); for example
     * {"platform":"android","version":{"$gte":"2.0"}}. Keys that are neither variables nor "$and",
     * "$or" or "$not" are ignored, and an empty object matches.
     */
    public static boolean matchConditions(JSONObject conditions) {
        Iterator<String> iterator = conditions.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (variables.containsKey(key)) {
                try {
                    Object object = conditions.get(key);
                    boolean result;
                    if (object instanceof JSONObject) {
                        result = matchVariable(key, (JSONObject) object);
                    } else if (variables.containsKey(key)) {
                        RuleConfig.VariableInfo<?> v = variables.get(key);
                        if (v != null) {
                            Object nativeValue = v.value;
                            ValueType type = v.type;
                            if (object instanceof JSONArray) {
                                result = matchArray(nativeValue, (JSONArray) object, "$in", type);
                            } else {
                                result = compareValue(nativeValue, object, "$eq", type);
                            }
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                    if (!result) {
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    switch (key) {
                        // The nested object is matched recursively and must pass as a whole.
                        case "$and":
                            if (!matchConditions(conditions.getJSONObject(key))) {
                                return false;
                            }
                            break;
                        // A matching nested object returns true at once, before any later keys of
                        // this level are checked.
                        case "$or":
                            if (matchConditions(conditions.getJSONObject(key))) {
                                return true;
                            }
                        // A matching nested object makes the whole condition set false.
                        case "$not":
                            if (matchConditions(conditions.getJSONObject(key))) {
                                return false;
                            }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Requires every name in the chooser's "filters" array to be present in filters and stored as
     * true. An empty array passes. A missing "filters" key makes getJSONArray throw, which is
     * caught, so the chooser passes.
     */
    public static boolean passesFilters(JSONObject chooser) {
        try {
            JSONArray filter = chooser.getJSONArray("filters");
            for (int i = 0; i < filter.length(); i++) {
                String s = filter.getString(i);
                if (filters.containsKey(s)) {
                    Boolean b = filters.get(s);
                    // A stored null is treated the same as false.
                    if (b == null || !b) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The caller parses right as a float, so a text "0.1" equals a native 0.1f under "$eq". An
     * unknown operator gives false.
     */
    public static boolean compareFloat(float nativeValue, float right, String operator) {
        switch (operator) {
            case "$eq":
                return nativeValue == right;
            case "$lte":
                return nativeValue <= right;
            case "$gt":
                return nativeValue > right;
            case "$lt":
                return nativeValue < right;
            case "$ne":
                return nativeValue != right;
            case "$gte":
                return nativeValue >= right;
            default:
                return false;
        }
    }

    /**
     * Used for Date variables, whose values are epoch milliseconds from parseDate.
     */
    public static boolean compareLong(long nativeValue, long right, String operator) {
        switch (operator) {
            case "$eq":
                return nativeValue == right;
            case "$lte":
                return nativeValue <= right;
            case "$gt":
                return nativeValue > right;
            case "$lt":
                return nativeValue < right;
            case "$ne":
                return nativeValue != right;
            case "$gte":
                return nativeValue >= right;
            default:
                return false;
        }
    }

    /**
     * Chooses the comparison by the variable's ValueType and casts nativeValue directly, so the
     * stored value's runtime class must fit the type: a Float for Float or Double, an Integer, a
     * Long for Date, and a String for String or Version. A mismatch throws ClassCastException,
     * which the JSONException catches in the callers do not handle.
     */
    public static boolean compareValue(Object nativeValue, Object right, String operator, ValueType type) {
        String nativeString;
        String rightString;
        switch (type) {
            case Float:
                // right goes through String.valueOf, so an Integer, a Double or a numeric string
                // all work.
                return compareFloat((float) nativeValue, Float.parseFloat(String.valueOf(right)), operator);
            case Version:
                // The "$eq" and "$ne" cases compare the raw text, ignoring case, and not through
                // VersionCompare. "$regex" uses String.matches, which must match the whole
                // version, so "1\\.2\\..*" accepts "1.2.3".
                nativeString = (String) nativeValue;
                rightString = (String) right;
                VersionCompare nativeVersion = new VersionCompare(nativeString);
                VersionCompare rightVersion = new VersionCompare(rightString);
                switch (operator) {
                    case "$eq":
                        return nativeString.equalsIgnoreCase(rightString);
                    case "$lte":
                        return !nativeVersion.greaterThan(rightVersion);
                    case "$gt":
                        return nativeVersion.greaterThan(rightVersion);
                    case "$lt":
                        return !nativeVersion.greaterThan(rightVersion) && !nativeVersion.equalTo(rightVersion);
                    case "$ne":
                        return !nativeString.equalsIgnoreCase(rightString);
                    case "$gte":
                        return nativeVersion.greaterThan(rightVersion) || nativeVersion.equalTo(rightVersion);
                    case "$regex":
                        return nativeString.matches(rightString);
                    default:
                        return false;
                }
            // Ordering is lexicographic and ignores case, so "Apple" "$lt" "banana" is true.
            // "$regex" is case-sensitive and must match the whole string.
            case String:
                nativeString = (String) nativeValue;
                rightString = (String) right;
                switch (operator) {
                    case "$eq":
                        return nativeString.equalsIgnoreCase(rightString);
                    case "$lte":
                        return nativeString.compareToIgnoreCase(rightString) <= 0;
                    case "$gt":
                        return nativeString.compareToIgnoreCase(rightString) > 0;
                    case "$lt":
                        return nativeString.compareToIgnoreCase(rightString) < 0;
                    case "$ne":
                        return !nativeString.equalsIgnoreCase(rightString);
                    case "$gte":
                        return nativeString.compareToIgnoreCase(rightString) >= 0;
                    case "$regex":
                        return nativeString.matches(rightString);
                    default:
                        return false;
                }
            case Integer:
                // The cast (int) right accepts only a boxed Integer; a JSON 5.0 or "5" throws
                // ClassCastException.
                int nativeInt = (int) nativeValue;
                int rightInt = (int) right;
                switch (operator) {
                    case "$eq":
                        return nativeInt == rightInt;
                    case "$lte":
                        return nativeInt <= rightInt;
                    case "$gt":
                        return nativeInt > rightInt;
                    case "$lt":
                        return nativeInt < rightInt;
                    case "$ne":
                        return nativeInt != rightInt;
                    case "$gte":
                        return nativeInt >= rightInt;
                    default:
                        return false;
                }
            case Double:
                // right is handled by its runtime class. An Integer is widened through
                // parseDouble, a Double goes directly to compareDouble, and a Float goes to
                // compareFloat. Any other class, such as a String or a Long, reaches a reference
                // comparison that is true only when both sides are the same object.
                if (right instanceof Integer) {
                    return compareDouble(operator, (float) nativeValue, parseDouble(String.valueOf(right)));
                } else if (right instanceof Double) {
                    return compareDouble(operator, (float) nativeValue, (double) right);
                } else if (right instanceof Float) {
                    return compareFloat((float) nativeValue, parseFloat(String.valueOf(right)), operator);
                }
                return nativeValue == right;
            case Date:
                // A string condition is turned into local-midnight epoch milliseconds by
                // parseDate, which is the same form the built-in "date" variable holds. A text
                // that cannot be parsed becomes 0, and a right side of any class other than String
                // or Long gives false.
                if (right instanceof String) {
                    long rightLong = parseDate(right.toString());
                    return compareLong((long) nativeValue, rightLong, operator);
                } else if (right instanceof Long) {
                    return compareLong((long) nativeValue, (long) right, operator);
                }
                return false;
            case Boolean:
                return nativeValue == right;
        }
        // A type with no case in this switch passes every operator.
        return true;
    }

    /**
     * Copies the JSON array into a HashSet, so duplicates collapse and the order of elements is
     * lost. That is why "$between" sorts its two bounds rather than relying on their positions.
     */
    public static boolean matchArray(Object nativeValue, JSONArray jsonArray, String operator, ValueType type) {
        int length = jsonArray.length();
        try {
            HashSet<Object> set = new HashSet<>();
            for (int i = 0; i < length; i++) {
                set.add(jsonArray.get(i));
            }
            return matchSetOperator(nativeValue, set, operator, type);
        } catch (JSONException e) {
            e.printStackTrace();
            IxtafenLog.e("checkOperatorArray", e);
        }
        return false;
    }

    /**
     * Walks the conditional values in order and returns the first one that applies. An A/B entry
     * applies when the parameter has no history and its filters pass, and that entry is then
     * recorded and saved. When history exists, only the entry whose "name_variant" equals the
     * saved plan applies, and its filters are not checked again. A plain entry applies when its
     * filters pass. If none applies, a fresh ValueInfo is returned, which loadRules then fills
     * with remark, type and default.
     */
    public static ValueInfo chooseValue(String parameterName, JSONArray values) {
        try {
            int size = values.length();
            logDebug("开始遍历所有value：数量" + size);
            for (int i = 0; i < size; i++) {
                JSONObject value = values.getJSONObject(i);
                // The title is the entry's index as text, for example "2" for the third entry.
                String valueTitle = String.valueOf(i);
                // A missing "value" key throws, and the outer catch ends the whole walk, so the
                // fresh ValueInfo is returned even if later entries would have applied.
                Object o2 = value.get("value");
                String type = value.optString("type");
                if ("abtesting".equals(type)) {
                    String exp = value.getString("name");
                    String variant = value.getString("variant");
                    // For example, name "exp" and variant "B" give "exp_B".
                    String abTestName = exp + '_' + variant;
                    // History is keyed by parameter name, so each parameter keeps at most one plan
                    // across all of its experiments.
                    RuleConfig.ABTestInfo at = abTestHistory.containsKey(parameterName) ? abTestHistory.get(parameterName) : null;
                    if (at == null) {
                        if (passesFilters(value)) {
                            logDebug("第" + i + "个value，条件检查通过，参与ABTest:" + abTestName);
                            at = new RuleConfig.ABTestInfo();
                            at.plan = abTestName;
                            at.name = parameterName;
                            // The put comes before saveAbTestHistory, so the saved JSON already
                            // holds this new assignment.
                            abTestHistory.put(parameterName, at);
                            saveAbTestHistory();
                            ValueInfo info = new ValueInfo();
                            info.valueTitle = valueTitle;
                            info.exp = exp;
                            info.name = exp;
                            info.variant = variant;
                            info.isABTest = true;
                            info.abTestName = abTestName;
                            info.value = o2;
                            return info;
                        }
                        logDebug("第" + i + "个value，条件检查不通过，继续判断下个:" + abTestName);
                    } else {
                        if (at.plan.equals(abTestName)) {
                            logDebug("已参与的ABTest:" + abTestName);
                            ValueInfo info = new ValueInfo();
                            info.isABTest = true;
                            info.valueTitle = valueTitle;
                            info.exp = exp;
                            info.name = exp;
                            info.variant = variant;
                            info.abTestName = abTestName;
                            info.value = o2;
                            return info;
                        }
                        // Only this entry is skipped; a later plain entry can still be chosen.
                        logDebug("拒绝参与ABTest:" + abTestName + "，因为已参与ABTest:" + at.plan);
                    }
                } else {
                    if (passesFilters(value)) {
                        logDebug("第" + i + "个value，条件检查通过");
                        ValueInfo info = new ValueInfo();
                        info.isABTest = false;
                        info.valueTitle = valueTitle;
                        info.value = o2;
                        return info;
                    }
                    logDebug("第" + i + "个value，条件检查不通过，继续判断下个value");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            IxtafenLog.e("chooseFilter", e);
        }
        return new ValueInfo();
    }

    /**
     * Parses a "yyyy-MM-dd" text in the default time zone to epoch milliseconds at local midnight,
     * and returns 0 when the text cannot be parsed. The formatter is lenient by default, so a
     * month of 13 rolls into the next year, and parse(String) ignores text after the date. A new
     * formatter is built on each call, so none is shared between threads.
     */
    public static long parseDate(String date) {
        SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH);
        dateFormat.applyPattern("yyyy-MM-dd");
        try {
            Date d = dateFormat.parse(date);
            if (d != null) return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The order of steps carries the dependencies. History is restored first, because chooseValue
     * reads it; variables come next, because filters are evaluated from them; and parameters come
     * last, because they test filters. Entries from earlier calls stay in every map unless this
     * call overwrites them.
     */
    public static void loadRules(JSONObject json, boolean isTest) {
        if (abTestHistory.isEmpty()) {
            // The stored history is a JSON object keyed by parameter name, each entry holding
            // "name", "plan" and "filter", as written by saveAbTestHistory.
            String history = PrefsCache.instance.getString("ixtafen_service_ab_test_history", null);
            if (history != null) {
                try {
                    JSONObject json1 = new JSONObject(history);
                    Iterator<String> iterator = json1.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        // A non-object entry throws here. The catch sits outside the loop, so
                        // later entries are not restored, while those already put stay.
                        JSONObject js = json1.getJSONObject(key);
                        String name = null, plan = null, filter = null;
                        // Each field is optional, and a missing one stays null; saveAbTestHistory
                        // omits null fields in the same way.
                        if (js.has("name")) {
                            try {
                                name = js.getString("name");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (js.has("plan")) {
                            try {
                                plan = js.getString("plan");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        if (js.has("filter")) {
                            try {
                                filter = js.getString("filter");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        RuleConfig.ABTestInfo abTestInfo = new RuleConfig.ABTestInfo();
                        abTestInfo.name = name;
                        abTestInfo.plan = plan;
                        abTestInfo.filter = filter;
                        abTestHistory.put(key, abTestInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Built-in variables are rewritten on every call. Custom entries from "variables" are put
        // after them, so a custom entry with the same name replaces a built-in one.
        variables.put("version", new RuleConfig.VariableInfo<>(appInfo.versionName, ValueType.Version));
        variables.put("platform", new RuleConfig.VariableInfo<>("android", ValueType.String));
        variables.put("channel", new RuleConfig.VariableInfo<>(Sdk.localConfig.getChannel(), ValueType.String));
        variables.put("first_channel", new RuleConfig.VariableInfo<>(Sdk.appInfo.firstChannel, ValueType.String));
        // Today is formatted and then parsed back, which yields local midnight in the same form
        // parseDate gives condition strings, so "$eq" against today's text matches.
        variables.put("date", new RuleConfig.VariableInfo<>(parseDate(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date())), ValueType.Date));
        variables.put("region", new RuleConfig.VariableInfo<>(Locale.getDefault().getCountry().toLowerCase(), ValueType.String));
        // Whole days since the first date, truncated by integer division: three days and five
        // hours give 3. An unparsable first date makes parseDate return 0, so the count runs from
        // the epoch.
        variables.put("days", new RuleConfig.VariableInfo<>((int) ((System.currentTimeMillis() - parseDate(appInfo.firstDate)) / 1000 / 3600 / 24), ValueType.Integer));
        variables.put("first_version", new RuleConfig.VariableInfo<>(appInfo.firstVersionName, ValueType.Version));
        variables.put("isTest", new RuleConfig.VariableInfo<>(isTest, ValueType.Boolean));

        if (json.has("variables")) {
            try {
                JSONObject variable = json.getJSONObject("variables");
                Iterator<String> iterator = variable.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object o = variable.get(key);
                    if (o instanceof JSONObject) {
                        JSONObject js = variable.getJSONObject(key);
                        // A "$random" pair [min, max] draws an integer once and stores it under
                        // the key, and later calls reuse it. Math.random() is below 1, so [0, 100]
                        // yields 0 to 99 and max itself is never drawn.
                        if (js.has("$random")) {
                            JSONArray array = js.getJSONArray("$random");
                            // An array of any other length sets no variable for this key.
                            if (array.length() == 2) {
                                int r = PrefsCache.getInt(-1, "com.service.value_" + key);
                                // A stored negative value counts as unset, so a range whose draws
                                // are negative is drawn again on every call.
                                if (r < 0) {
                                    int min = array.getInt(0);
                                    int max = array.getInt(1);
                                    r = (int) (Math.random() * (max - min) + min);
                                    PrefsCache.putInt(r, "com.service.value_" + key);
                                }
                                variables.put(key, new RuleConfig.VariableInfo<>(r, ValueType.Integer));
                            }
                        }
                    } else if (o instanceof String) {
                        // The text "$rand" draws a float in [0, 1) once per key, keeps it, and
                        // exposes it with type Double, which compareValue reads as a Float.
                        if ("$rand".equals(variable.getString(key))) {
                            String cacheKey = "com.service.value_" + key;
                            PrefsCache store = PrefsCache.instance;
                            // The in-memory cache is checked first; a miss reads the preferences
                            // with -1 meaning unset, then caches what was read so the next lookup
                            // skips the preferences.
                            Object cached = store.values.get(cacheKey);
                            if (cached == null) {
                                cached = store.prefs.getFloat(cacheKey, -1.0F);
                                store.putCached(cached, cacheKey);
                            }
                            float r = (Float) cached;
                            if (r < 0) {
                                r = (float) Math.random();
                                String saveKey = "com.service.value_" + key;
                                store.putCached(r, saveKey);
                                SaveFloatTask task = new SaveFloatTask(store, saveKey, r);
                                // Already on an SDK worker thread: save inline instead of queueing
                                if (Thread.currentThread().getName().startsWith("IxtafenSdk")) {
                                    task.run();
                                } else {
                                    SerialExecutors.single().execute(task);
                                }
                            }
                            variables.put(key, new RuleConfig.VariableInfo<>(r, ValueType.Double));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The values printed are those in the map after this call, including entries left by
        // earlier calls.
        if (Sdk.localConfig.isDebug()) {
            StringBuilder builder = new StringBuilder("【在线参数变量】\n");
            for (String name : variables.keySet()) {
                RuleConfig.VariableInfo<?> info = variables.get(name);
                if (info != null) {
                    builder.append("【变量】").append(name).append('=').append(info.value).append('\n');
                }
            }
            logDebug(builder.toString());
        }

        if (json.has("filters")) {
            try {
                JSONObject filter = json.getJSONObject("filters");
                Iterator<String> iterator = filter.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object o = filter.get(key);
                    // A JSONObject value stores its own result. A JSONArray is tried entry by
                    // entry, and the first matching entry stores true. False is stored when no
                    // entry matches.
                    if (o instanceof JSONObject) {
                        // matchConditions reads only variables, so one filter cannot refer to
                        // another filter's result.
                        filters.put(key, matchConditions((JSONObject) o));
                    }
                    else if (o instanceof JSONArray) {
                        JSONArray array = (JSONArray) o;
                        // Removing the key first means containsKey below shows whether an entry
                        // matched in this call, not a result left by an earlier call.
                        filters.remove(key);
                        for (int i = 0; i < array.length(); i++) {
                            // A non-object entry throws. The catch sits outside the key loop, so
                            // every later filter key is left unevaluated for this call.
                            JSONObject js = array.getJSONObject(i);
                            boolean result = matchConditions(js);
                            if (result) {
                                filters.put(key, true);
                                break;
                            }
                        }
                        if (!filters.containsKey(key)) {
                            filters.put(key, false);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (Sdk.localConfig.isDebug()) {
            StringBuilder builder = new StringBuilder("【在线参数条件】\n");
            for (String filter : filters.keySet()) {
                Boolean b = filters.get(filter);
                if (b != null) {
                    builder.append("【条件】").append(filter).append("=").append(b).append("\n");
                }
            }
            logDebug(builder.toString());
        }

        // Each parameter requires "value_type", "default_value" and "conditional_values". A
        // missing one throws, which stops the remaining parameters and skips logParameters, while
        // parameters already stored remain.
        if (json.has("parameters")) {
            try {
                JSONObject parameters = json.getJSONObject("parameters");
                Iterator<String> iterator = parameters.keys();
                while (iterator.hasNext()) {
                    String parameterName = iterator.next();
                    JSONObject log = parameters.getJSONObject(parameterName);
                    String remark = log.optString("remark");
                    String type = log.getString("value_type");
                    Object defaultValue = log.get("default_value");
                    JSONArray values = log.getJSONArray("conditional_values");
                    // chooseValue may assign and save a new A/B plan as a side effect.
                    ValueInfo valueInfo = chooseValue(parameterName, values);
                    valueInfo.remark = remark;
                    valueInfo.valueType = type;
                    valueInfo.defaultValue = defaultValue;
                    // The class name is needed because the local variable parameters hides the
                    // static map.
                    RemoteRuleEngine.parameters.put(parameterName, valueInfo);
                }
                // The summary is logged only after every parameter has parsed.
                logParameters();
            } catch (JSONException e) {
                e.printStackTrace();
                IxtafenLog.e("解析在线参数", e);
            }
        }
    }

    /**
     * This only logs when IxtafenServiceConfig reports debug. The blocks that build the summaries
     * also check Sdk.localConfig.isDebug().
     */
    public static void logDebug(String msg) {
        if (IxtafenServiceConfig.isDebug()) {
            IxtafenLog.logLibInfo("IxtafenService", msg);
        }
    }

    /**
     * Logs one line per chosen parameter, with its remark and current value, when both debug
     * checks pass.
     */
    public static void logParameters() {
        if (Sdk.localConfig.isDebug()) {
            StringBuilder builder = new StringBuilder("【路由参数】\n");
            for (String name : parameters.keySet()) {
                ValueInfo info = parameters.get(name);
                if (info != null) {
                    builder.append("【参数】【").append(info.remark).append("】").append(name).append("=").append(info.getString()).append("\n");
                }
            }
            logDebug(builder.toString());
        }
    }

    /**
     * Writes the whole history map as one JSON string under the key that loadRules restores from.
     * An empty map returns without writing, so this method never replaces stored history with an
     * empty object.
     */
    public static void saveAbTestHistory() {
        if (abTestHistory.isEmpty()) {
            return;
        }
        JSONObject history = new JSONObject();
        for (String name : abTestHistory.keySet()) {
            RuleConfig.ABTestInfo ab = abTestHistory.get(name);
            if (ab != null) {
                try {
                    JSONObject js = new JSONObject();
                    // org.json's put with a null value leaves the key out, so a null name, plan or
                    // filter is absent from the saved entry, which matches the has() checks in
                    // loadRules.
                    js.put("name", ab.name);
                    js.put("plan", ab.plan);
                    js.put("filter", ab.filter);
                    history.put(name, js);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        PrefsCache.putString("ixtafen_service_ab_test_history", history.toString());
    }
}
