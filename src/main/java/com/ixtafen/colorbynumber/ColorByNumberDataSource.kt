/*
 * Builds a single data source that, when first created, reads bundled asset lists and zipped JSON
 * catalogs and seeds the Realm database with Theme and Work records. The constructor loads a
 * preload name list, a theme key list with an internal flag, a language JSON and the main catalog,
 * then passes them to initDb. initDb uses SharedPreferences timestamps to decide whether to sync,
 * unlocks themes by an index that advances with time, and releases category pictures up to a date
 * cutoff. It writes the results in Realm transactions and records update marks through PrefsUtils;
 * the companion holds the instance, URL helpers and a query of finished works.
 */
package com.ixtafen.colorbynumber

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.ixtafen.color.App
import com.ixtafen.color.util.Consts
import com.ixtafen.color.util.PrefsUtils
import io.realm.Realm
import io.realm.Sort
import java.util.UUID
import java.util.zip.ZipInputStream
import org.json.JSONArray
import org.json.JSONObject
import rx.Observable

/**
 * The constructor is private, so instances come only from init(), which stores the first one in
 * INSTANCE; all asset reading and database seeding happen in this constructor.
 */
class ColorByNumberDataSource private constructor() {

    init {
        val context = App.instance
        val assets = context.assets
        val prefs = defaultPreferences(context)
        // startList holds work names treated as preloads; their position in this list later sets
        // their createdAt order.
        val startList = assets.open("patch/cbn_init.txt").use { it.bufferedReader().readLines() }

        //0 key
        //1 boolean
        val themeList = assets.open("patch/cbn_themes.txt").use { stream ->
            stream.bufferedReader().readLines().map { line -> line.split(",").let { it[0] to (it[1] == "internal") } }
        }

        // Only the first entry of each zip archive is read and parsed as a whole JSON object.
        ZipInputStream(assets.open("patch/cbn_lang.bin")).use {
            it.nextEntry
            langJson = JSONObject(it.bufferedReader().readText())
        }

        ZipInputStream(assets.open("patch/cbn.bin")).use {
            it.nextEntry
            val json = JSONObject(it.bufferedReader().readText())
            // now is the server time used for every comparison and every mark stored below.
            val now = Consts.serverTime + 0
            initDb(prefs, context, themeList, startList, json, now)
        }
    }

    private fun initDb(prefs: SharedPreferences, context: Context, themeList: List<Pair<String, Boolean>>, startList: List<String>,
                       json: JSONObject, now: Long) {
        // -1 means no sync has ever completed, which marks the first run.
        val lastUpdated = prefs.getLong("cbn_lastUpdated", -1L)

        val elapseDay = if (lastUpdated > 0) {
            now.elpaseDays(lastUpdated)
        } else {
            0
        }
        logi("cbn elapseDay:" + elapseDay)
        // A full sync runs at most once per elapsed day; within a day only the theme update mark
        // is shifted forward by the real time since its RT mark once that passes 24 hours, e.g.
        // rt=1000 and 25h since RT gives 1000+25h.
        if (lastUpdated > 0 && elapseDay < 1) {
            val rt = PrefsUtils.getLongValue(context, "LAST_NUMBER_THEME_UPDATE")
            if (rt > 0) {
                val today = now - PrefsUtils.getLongValue(context, "LAST_NUMBER_THEME_UPDATE_RT")
                if (today > 24 * 3600 * 1000) {
                    PrefsUtils.setLongValue(context, "LAST_NUMBER_THEME_UPDATE", rt + today)
                    PrefsUtils.setLongValue(context, "LAST_NUMBER_THEME_UPDATE_RT", now)
                }
            }
            return
        }

        val first = lastUpdated < 0L

        //补充差量天数
        val accElpaseDay = if (!first) prefs.run {
            // Elapsed days add up across syncs, so the category cutoff below keeps moving even
            // though each sync only sees the gap since the previous one.
            val cbnAccElpaseDay = getInt("cbn_accElapseDay", 0)
            val add = cbnAccElpaseDay + elapseDay
            edit { putInt("cbn_accElapseDay", add) }
            logi("cbn accElapseDay:${add}")
            add
        } else {
            0
        }

        val startCalendar = ColorByNumberDataSource.startTime
        val dayDur = 24 * 3600 * 1000L
        // Each accumulated day releases three days of catalog, e.g. accElpaseDay=2 gives startTime
        // plus 6 days; on the first run the cutoff is startTime itself.
        val latestDt = if (!first) startCalendar + accElpaseDay * dayDur * 3 else startCalendar
        val lastThemeIdx = prefs.getInt("cbn_lastThemeIdx", 29)
        val lastThemeUpdate = prefs.getLong("cbn_lastThemeUpdated", now)
        // Integer division means one theme unlocks per two elapsed days, e.g. 5 days gives 2.
        val increment = now.elpaseDays(lastThemeUpdate) / 2
        val newThemeIdx = lastThemeIdx + increment

        // The date is saved only when the index moves, so a leftover odd day still counts toward
        // the next step instead of being reset.
        if (newThemeIdx > lastThemeIdx || first) {
            prefs.edit {
                putInt("cbn_lastThemeIdx", newThemeIdx)
                putLong("cbn_lastThemeUpdated", now)
            }
        }

        val themes = json["themes"] as JSONArray
        val categories = json["categories"] as JSONArray

        val newThemeList = arrayListOf<Theme>()
        val newThemeWorks = arrayListOf<Work>()
        val newWorks = arrayListOf<Work>()
        val realm = Realm.getDefaultInstance()
        try {

        //分类的categoryName:exsits
        val categoryNameExists = mutableMapOf<String, Boolean>()
        for (i in 0 until themes.length()) {
            val obj = themes[i] as JSONObject
            val name = obj["name"] as String
            val thumb = obj["thumb"] as String
            // On the first run every theme flagged internal is added; later, only themes whose
            // position in themeList lies in (lastThemeIdx, newThemeIdx], e.g. 29 to 31 adds
            // positions 30 and 31.
            val append = if (first) themeList.any { it.first == thumb && it.second } else themeList.indexOfFirst { it.first == thumb }.let { lastThemeIdx < it && it <= newThemeIdx }
            if (append) {

                val pics = obj["pics"] as JSONArray
                val bgColor = if (obj.has("bgColor")) obj["bgColor"] as String else null

                //作品
                var flag = false
                val key = thumb
                val theme = Theme().apply {
                    this.id = UUID.randomUUID().toString()
                    this.name = name
                    this.keyName = key
                    this.themeUri = host + "$thumb-large.webp" + suffix
                    this.thumbUri = host + "$thumb.webp" + suffix
                    this.bgColor = bgColor
                    this.createdAt = now
                    this.updatedAt = now
                }

                for (j in 0 until pics.length()) {
                    val pic = pics[j] as JSONObject
                    val createdAt = pic["createdAt"] as Long
                    val updatedAt = pic["updatedAt"] as Long
                    val workname = pic["name"] as String
                    val work = Work().apply {
                        this.id = UUID.randomUUID().toString()
                        this.name = workname
                        this.theme = name
                        this.themeOrCategoryKey = key
                        this.createdAt = createdAt
                        this.updatedAt = updatedAt
                        this.thumbUri = host + "$workname.webp" + suffix
                        this.configUri = host + "$workname.zip" + suffix
                        // Only the first two pictures of each theme get accessFlag 0; the rest get
                        // 2.
                        this.accessFlag = if (j < 2) 0 else 2
                    }
                    newThemeWorks.add(work)
                    flag = true
                }
                // A theme with an empty pics array is not stored.
                if (flag) {
                    newThemeList.add(theme)
                }
            }
        }

        // Base time for preload works, so they sort by their startList order rather than by
        // catalog dates.
        val newCreatedAt = startCalendar.plus(10000)
        for (i in 0 until categories.length()) {
            val obj = categories[i] as JSONObject
            val name = obj["name"] as String
            var createdAt = obj["createdAt"] as Long
            // Categories created after the cutoff are skipped entirely, including their pictures.
            if (createdAt > latestDt) {
                continue
            }

            if (!categoryNameExists.containsKey(name)) {
                // Caches per category name whether a Theme with that keyName is already stored; on
                // the first run it is treated as absent without querying.
                categoryNameExists[name] = !first && realm.where(Theme::class.java).equalTo("keyName", name).count() > 0
            }
            val pics = obj["pics"] as JSONArray
            if (categoryNameExists.getValue(name)) {
                for (j in 0 until pics.length()) {
                    val pic = pics[j] as JSONObject
                    createdAt = pic["createdAt"] as Long
                    if (createdAt > latestDt) {
                        continue
                    }
                    val workName = pic["name"] as String
                    // For a known category, scanning stops at the first already-stored work that
                    // is not a preload, so only pictures listed before it are added; stored
                    // preloads are just skipped.
                    if (realm.where(Work::class.java).equalTo("name", workName).count() > 0) {
                        //already download
                        if (startList.contains(workName)) {
                            continue
                        } else {
                            break
                        }
                    }
                    val updatedAt = pic["updatedAt"] as Long
                    val work = Work().apply {
                        this.id = UUID.randomUUID().toString()
                        this.createdAt = createdAt
                        this.updatedAt = updatedAt
                        this.name = pic["name"] as String
                        this.category = name
                        this.themeOrCategoryKey = name
                        this.thumbUri = host + "${this.name}.webp" + suffix
                        this.configUri = host + "${this.name}.zip" + suffix
                        // Names ending in "-3" get accessFlag 2, all others 0.
                        accessFlag = if ((this.name?.endsWith("-3")) == true) 2 else 0
                    }
                    newWorks.add(work)
                }
            } else {
                val categoryTheme = Theme().apply {
                    this.id = UUID.randomUUID().toString()
                    this.name = name
                    this.keyName = name
                    this.isCategory = true
                    this.createdAt = now
                    this.updatedAt = now
                }
                var flag = false
                for (j in 0 until pics.length()) {
                    val pic = pics[j] as JSONObject
                    createdAt = pic["createdAt"] as Long
                    val workName = pic["name"] as String
                    // In a new category, pictures past the cutoff are still kept when their name
                    // is in startList.
                    if (createdAt > latestDt) {
                        if (startList.contains(workName)) {
                        } else {
                            continue
                        }
                    }

                    val work = Work().apply {
                        this.id = UUID.randomUUID().toString()
                        this.name = workName
                        this.category = name
                        this.themeOrCategoryKey = this.category
                        val preload = startList.indexOf(this.name)
                        // A preload at index p gets newCreatedAt + (10 - p) * 10, e.g. p=0 gives
                        // startTime+10100 and p=3 gives startTime+10070, so earlier list entries
                        // count as newer.
                        this.createdAt = if (preload >= 0) newCreatedAt + (10 - preload) * 10 else createdAt
                        this.updatedAt = this.createdAt
                        this.thumbUri = host + "${this.name}.webp" + suffix
                        this.configUri = host + "${this.name}.zip" + suffix
                        accessFlag = if ((this.name?.endsWith("-3")) == true) 2 else 0
                    }
                    newWorks.add(work)
                    flag = true
                }
                if (flag) {
                    newThemeList.add(categoryTheme)
                    logi("cbn add new category")
                }
            }
        }

        //首次不记录服务的更新日期，都同步
        if (newThemeList.isNotEmpty()) {
            // Theme works are written only when newThemeList is not empty, in the same transaction
            // as the themes; category works go in newWorks and are written separately.
            realm.executeTransaction {
                it.copyToRealm(newThemeList)
                it.copyToRealm(newThemeWorks)
            }
            if (!first) {
                // Every theme built above has createdAt = now, so this stores now as the theme
                // update mark.
                val oldestTime = newThemeList.minOf { it.createdAt }
                PrefsUtils.setLongValue(context, "LAST_NUMBER_THEME_UPDATE", oldestTime)
                PrefsUtils.setLongValue(context, "LAST_NUMBER_THEME_UPDATE_RT", now)

            }
        } else {
            // Same shift of the theme update mark as in the early-return branch, applied when no
            // themes were added.
            val rt = PrefsUtils.getLongValue(context, "LAST_NUMBER_THEME_UPDATE")
            if (rt > 0) {
                val today = now - PrefsUtils.getLongValue(context, "LAST_NUMBER_THEME_UPDATE_RT")
                if (today > 24 * 3600 * 1000) {
                    PrefsUtils.setLongValue(context, "LAST_NUMBER_THEME_UPDATE", rt + today)
                    PrefsUtils.setLongValue(context, "LAST_NUMBER_THEME_UPDATE_RT", now)
                }
            }
        }

        val size = newWorks.size
        if (newWorks.isNotEmpty()) {
            realm.executeTransaction {
                it.copyToRealm(newWorks)
            }
            //保留首次同步10个作品 按创建时间先后排序同步
            val lastPicUpdated = if (first) {
                if (newWorks.size > 1) {
                    // Sorted newest first, so index 9 is the tenth newest work.
                    newWorks.sortWith(kotlin.Comparator { o1, o2 -> o2.createdAt.compareTo(o1.createdAt) })
                }
                // On the first run the picture mark is the tenth newest work's createdAt, keeping
                // the ten newest works ahead of it.
                newWorks[9].createdAt
            } else {
                // On later runs the mark is the oldest createdAt among the works just added.
                newWorks.minOf { it.createdAt }
            }

            PrefsUtils.setLongValue(context, "LAST_NUMBER_PIC_UPDATE", lastPicUpdated)
            PrefsUtils.setLongValue(context, "LAST_NUMBER_PIC_UPDATE_RT", now)

            logi("cbn lastPicUpdate:${lastPicUpdated}")
        }
        logi("cbn newTheme:${newThemeList.size} newWorks:$size")

        // cbn_lastUpdated is written only after all database writes, so an exception before this
        // point leaves the old value and the next run repeats the sync.
        prefs.edit {
            putLong("cbn_lastUpdated", now)
        }
        } finally {
            // Closes the Realm instance on every path after it was opened, including exceptions.
            realm.close()
        }
    }


    companion object {

        private const val startTime = 1553990400099L
        /**
         * Prefix for every thumbnail, theme and config URI built in this class, paired with
         * suffix.
         */
        private val host = localserver.Hosts.url("https://firebasestorage.googleapis.com/v0/b/your-project-id.appspot.com/o/public%2F")
        private const val suffix = "?alt=media"

        const val USE_ALIYUN = false

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: ColorByNumberDataSource? = null

        @JvmStatic
        fun getMyWorks(realm: Realm): Observable<List<Work>> {
            // Emits works with a non-null snapshotPath, most recently updated first; the filter
            // drops async results that are not yet loaded, and concatMap copies each result into a
            // plain list.
            return realm.where(Work::class.java).isNotNull("snapshotPath")
                    .findAllSortedAsync("updatedAt", Sort.DESCENDING).asObservable().filter { works ->
                        works.isLoaded
                    }.concatMap { works ->
                        val list = mutableListOf<Work>()
                        for (work in works) {
                            list.add(work)
                        }
                        Observable.just(list)
                    }
        }

        @JvmStatic
        fun init(): ColorByNumberDataSource {
            // Returns the stored instance, or constructs one, which runs the full asset load and
            // initDb, and stores it.
            return INSTANCE ?: ColorByNumberDataSource().apply {
                INSTANCE = this
            }
        }

        fun localToRemote(uri: String): String {
            // Keeps only the text after the last '/', e.g. "a/b/c.webp" becomes host + "c.webp" +
            // suffix; with no '/', the index is -1 + 1 = 0 and the whole string is used.
            return host + uri.subSequence(uri.lastIndexOf('/') + 1, uri.length) + suffix
        }

        fun remoteConfigUrl(work: Work): String {
            // Builds the same config URL that initDb assigns to configUri, from the work's name.
            return host + work.name + ".zip" + suffix
        }
    }
}
