// Stand-in for the schema that Realm's annotation processor generates (the classes and primary
// keys io/realm/DefaultRealmModuleMediator declares). The in-memory store reads primary keys from
// @PrimaryKey where a model keeps it, else from this table.
package io.realm;

import java.util.HashMap;
import java.util.Map;

final class DefaultRealmModule {
    private static final Map<String, String> PRIMARY_KEYS = new HashMap<>();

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
    }

    private DefaultRealmModule() {
    }

    static String primaryKey(Class<?> cls) {
        return PRIMARY_KEYS.get(cls.getName());
    }
}
