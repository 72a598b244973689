/*
 * Collects the app's preference key names as string constants and wraps the default
 * SharedPreferences of the given Context in typed static getters and setters, so every call here
 * reads and writes one shared store. Getters fall back to a default when the key is absent, and
 * the short overloads supply false, 0 or an empty string. Setters commit through apply, so later
 * reads in the same process see the new value at once while the disk write happens in the
 * background. addToStringSet builds on getStringSet and setStringSet to append one entry.
 */
package com.ixtafen.color.util;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"WeakerAccess", "SameParameterValue", "unused"})
public class PrefsUtils {

	// What gets stored is each key's string value, not the constant's name, so changing a value
	// leaves data saved under the old string unreachable.
	public static final String BRUSH_AUTO = "brushAuto";
	public static final String BRUSH_FREE_COUNT = "brushFreeCount";
	public static final String PATTERN_FREE_COUNT = "patternFreeCount";
	public static final String TEXTURE_VIP_COUNT = "textureVipCount";
	public static final String COLLECT_COUNT = "collectCount";
	public static final String PUBLISH_COUNT = "publishCount";
	public static final String IMPORTED_COUNT = "importedCount";
	public static final String PLAY_COUNT = "playCount";
	public static final String GRAY_PAGE_COUNT = "GRAY_PAGE_COUNT";
	public static final String LAST_GRAY_PAGE_DAY = "LAST_GRAY_PAGE_DAY";
	public static final String IMPORT_REMIND_COUNT = "importRemindCount";
	public static final String FREE_PAGE_SEED = "FREE_PAGE_SEED";

	public static final String LAST_NUMBER_PIC_UPDATE_RT = "LAST_NUMBER_PIC_UPDATE_RT";
	public static final String LAST_NUMBER_THEME_UPDATE_RT = "LAST_NUMBER_THEME_UPDATE_RT";
	public static final String LAST_NUMBER_PIC_UPDATE = "LAST_NUMBER_PIC_UPDATE";
	public static final String LAST_NUMBER_THEME_UPDATE = "LAST_NUMBER_THEME_UPDATE";

	public static final String PICTURE_LIMIT = "pictureLimit";
	public static final String BOOK_STRAT_TIME = "bookStartTime";
	public static final String PAGE_STRAT_TIME = "pageStartTime";
	public static final String LIMIT_FREE = "limitFree";
	public static final String UNLIMIT_EXPORT = "unlimitExport";
	public static final String COUNTRY_OR_REGION_CODE = "COUNTRY_OR_REGION_CODE";

	public static final String DRAW_HELP_SHOWN = "drawHelpShow";
	public static final String WATER_MARK = "watermark";
	public static final String NOTIFICATION_NEW = "NOTIFICATION_NEW";
	public static final String LAST_NOTIFICATION_DIALOG_SHOW = "LAST_NOTIFICATION_DIALOG_SHOW";
	public static final String LAST_NOTIFICATION_DIALOG_COUNT = "LAST_NOTIFICATION_DIALOG_COUNT";
	public static final String SEQUENCE_LOGIN_COUNT = "sequenceLoginCount";
	public static final String LAST_ACTIVE_DAY = "LAST_ACTIVE_DAY";
	public static final String LAST_ACC_TIME = "LAST_ACC_TIME";
	public static final String TUTORIAL_SHOW = "tutorialShow";
	public static final String POLICY_SHOW = "policyShow";
	public static final String SYNC_WIFI_ONLY = "syncWifiOnly";
	public static final String DAILY_TICKERT_SHOWN = "dailyTicketShown";

	public static final String HELP_SHOW = "helpShow";
	public static final String HELP_HAND_SHOW = "helpHandShow";
	public static final String SLIDE_FILL = "slideFill";

	public static final String FIRST_SHARE = "firstShare";
	public static final String FIRST_SHARE_GOT_REWARD = "firstShareGotReward";
	public static final String LAST_UNLOCK_GIFT = "LAST_UNLOCK_GIFT";

	public static final String FIRSTTIME = "firstTime";
	public static final String GESTURE_HELP_COLOR = "gestureHelpColor";
	public static final String GESTURE_HELP_1 = "gesture_help_1";
	public static final String GESTURE_HELP_2 = "gesture_help_2";
	public static final String BOUGHT_SKU = "BOUGHT_SKU";
	public static final String BOUGHT_LIFETIME = "BOUGHT_LIFETIME";
	public static final String SOUND_EFFECT = "soundEffect";
	public static final String HAS_PRESSURE = "hasPressure";
	public static final String FREE_TRY = "freeTry";
	public static final String VERSION_CODE = "versionCode";
	public static final String LAST_LOGIN_DATE = "lastLoginDate";
	public static final String PENDING_DOWNLOAD_MISSION_APP = "pendingDownloadApp";

	public static final String USE_ADMOB_MEDIATION = "USE_ADMOB_MEDIATION";
	public static final String HAS_SHOW_COLOR = "HAS_SHOW_COLOR";
	public static final String HAS_SHOW_UPDATE_DIALOG = "HAS_SHOW_UPDATE_DIALOG";
	public static final String HAS_SHOW_STYLE_PREFER = "HAS_SHOW_STYLE_PREFER";
	public static final String USER_PREF_STYLES = "USER_PREF_STYLES";
	// Stored under the spelling USER_SLECTS, which differs from the constant's name; existing data
	// depends on that exact string.
	public static final String USER_SELECTS = "USER_SLECTS";

	public static final String CONFIG_LASTMODIFIED_TIME = "configLastModifiedTime";
	public static final String CONFIG2_LASTMODIFIED_TIME = "config2LastModifiedTime";
	public static final String LAST_UID = "lastUid";
	public static final String LOCAL_REPO_INIT = "localRepoInit";
	public static final String UPLOAD_NAME = "uploadName";
	// The stored key is BOOLEAN2, not BOOLEAN.
	public static final String BOOLEAN = "BOOLEAN2";
	public static final String FIRST_LOAD = "FIRST_LOAD";

	public static final String GRADIENT_BRUSH_SHOW = "gradientBrushShow";
	public static final String CLIP_REGION = "clipRegion";
	public static final String SUBSCRIBE_UI_TYPE = "SUBSCRIBE_UI_TYPE";

	public static final String HELP_CLICK = "HELP_CLICK";
	public static final String NOTIFICATION_COUNT = "notificationCount";
	// Stored under the short key nupst.
	public static final String NEW_USER_PROMOTION_START_TIME = "nupst";
	public static final String LONG_PICK = "longPick";
	// NEW_WELCOME and NEW_VERSION_GALLARY hold the same string, so both name one stored entry, and
	// writing through either changes what the other reads.
	public static final String NEW_WELCOME = "NEW_VERSION_GALLARY";
	public static final String NEW_VERSION_GALLARY = "NEW_VERSION_GALLARY";
	public static final String COMMUNITY_HAS_EDIT = "COMMUNITY_HAS_EDIT";
	public static final String LANG = "lang";
	public static final String WATER_BRUSH_UNLOCK = "waterBrushUnlock";
	public static final String LAST_PLAY_DATE = "LAST_PLAY_DATE";
	public static final String SUBSCRIBE_OPEN_COUNT = "SUBSCRIBE_OPEN_COUNT";
	public static final String SUBSCRIBE_ANNUAL_START_DATE = "SUBSCRIBE_ANNUAL_START_DATE";
	public static final String SUBSCRIBE_LIFETIME_START_DATE = "SUBSCRIBE_LIFETIME_START_DATE";
	public static final String SUBSCRIBE_PERIOD_SYMBOL = "periodSymbol";


	public static final String ETAG = "etag";

	public static boolean getBooleanValue(Context context, String key) {
		// A missing key reads as false.
		return getBooleanValue(context, key, false);
	}

	public static boolean getBooleanValue(Context context, String key, boolean defValue) {
		// Reading a key that was stored with another type throws ClassCastException, as every
		// typed getter here does.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
	}

	public static void setBooleanValue(Context context, String key, boolean aBoolean) {
		// apply updates the in-memory copy immediately and writes to disk asynchronously,
		// reporting no failure to the caller.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, aBoolean).apply();
	}

	public static int getIntValue(Context context, String key) {
		// A missing key reads as 0.
		return getIntValue(context, key, 0);
	}

	public static int getIntValue(Context context, String key, int defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
	}

	public static void setIntValue(Context context, String key, int anInt) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, anInt).apply();
	}

	public static long getLongValue(Context context, String key) {
		// The int literal 0 widens to a long default of 0L.
		return getLongValue(context, key, 0);
	}

	public static long getLongValue(Context context, String key, long defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defValue);
	}

	public static void setLongValue(Context context, String key, long aLong) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, aLong).apply();
	}

	// Unlike the other types, floats have no overload with a built-in default.
	public static float getFloatValue(Context context, String key, float defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getFloat(key, defValue);
	}

	public static void setFloatValue(Context context, String key, float aFloat) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(key, aFloat).apply();
	}

	public static String getStringValue(Context context, String key) {
		// A missing key yields an empty string, not null.
		return getStringValue(context, key, "");
	}

	// Passing null as defValue lets callers tell a missing key from a stored empty string.
	public static String getStringValue(Context context, String key, String defValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	public static void setStringValue(Context context, String key, String aString) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, aString).apply();
	}

	public static Set<String> getStringSet(Context context, String key) {
		// A missing key gets a fresh empty HashSet, but for a present key the preferences hand
		// back their own set instance, which callers must not modify.
		return PreferenceManager.getDefaultSharedPreferences(context).getStringSet(key, new HashSet<String>());
	}

	public static void setStringSet(Context context, String key,Set<String> aSet) {
		// Pass a new set rather than one obtained from getStringSet, as addToStringSet does, so
		// the change is recognised and written.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(key, aSet).apply();
	}

	public static void addToStringSet(Context context, String key, String packageId){//复制已存的集合后加入新值再写回
		Set<String> set = getStringSet(context, key);
		// The copy is needed because the stored set belongs to SharedPreferences, and adding to it
		// in place and putting the same instance back may not be persisted. Adding a value that is
		// already present leaves the set unchanged.
		Set<String> stringSet = new HashSet<>(set);
		stringSet.add(packageId);
		setStringSet(context, key, stringSet);
	}
}
