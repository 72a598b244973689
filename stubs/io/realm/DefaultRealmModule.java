// Stand-in for the schema that Realm's annotation processor generates (the classes and primary
// keys io/realm/DefaultRealmModuleMediator declares). The in-memory store reads primary keys from
// @PrimaryKey where a model keeps it, else from this table.
package io.realm;

import java.util.HashMap;
import java.util.Map;

final class DefaultRealmModule {
    private static final Map<String, String> PRIMARY_KEYS = new HashMap<>();
    private static final Map<String, String[]> SHARED = new HashMap<>();

    static {
        PRIMARY_KEYS.put("app.color.ui.ArtworkRecord", "id");
        PRIMARY_KEYS.put("app.color.ui.Artwork", "id");
        PRIMARY_KEYS.put("app.banner.ReviewItem", "title");
        PRIMARY_KEYS.put("com.ixtafen.color.data.Pattern", "uid");
        PRIMARY_KEYS.put("app.model.NotificationRecord", "key");
        PRIMARY_KEYS.put("app.model.TextEntry", "id");
        PRIMARY_KEYS.put("com.ixtafen.color.data.Book", "id");
        PRIMARY_KEYS.put("app.model.DataRecord", "key");
        // com.ixtafen.color.data.Favorite has no primary key.
        // Models that the schema reads from another model's table ("Work", "Theme"): the stored
        // class, then pairs of (own field, stored column), as the mediator's copy paths pair them.
        SHARED.put("app.color.ui.ArtworkRecord", new String[]{"com.ixtafen.colorbynumber.Work",
                "id", "id", "name", "name", "source", "theme", "tag", "category", "filePath", "themeOrCategoryKey",
                "thumbUri", "thumbUri", "artUri", "artUri", "indexUri", "indexUri", "extra", "colorUri",
                "title", "configUri", "snapshotPath", "snapshotPath", "folder", "operateOrder",
                "category", "changeColors", "note", "doneColors", "locked", "showInMyWorkOnly",
                "hidden", "fixMinRadius", "accessFlag", "accessFlag", "unlockFlags", "unlockFlags",
                "createdAt", "createdAt", "updatedAt", "updatedAt"});
        SHARED.put("app.color.ui.Artwork", new String[]{"com.ixtafen.colorbynumber.Theme",
                "id", "id", "name", "name", "source", "keyName", "isGray", "isCategory", "paintPath", "themeUri",
                "thumbUri", "thumbUri", "unlockBrushes", "bgColor", "createdAt", "createdAt", "updatedAt", "updatedAt"});
    }

    private DefaultRealmModule() {
    }

    /** The stored class and field pairs of a model kept in another model's table, else null. */
    static String[] shared(Class<?> cls) {
        return SHARED.get(cls.getName());
    }

    static String primaryKey(Class<?> cls) {
        return PRIMARY_KEYS.get(cls.getName());
    }
}
