// Stand-in for the app's search server (the functions endpoint "search"): answers a query in one
// collection, one page at a time, as {found, hits: [{document: {...}}]}. "pages" are the documents
// of Backend collection "searchPages" (name, type, ratio), "queries" those of "searchQueries" (q),
// "users" the Realtime Database users (by name). A name matches when it contains the query,
// ignoring case; an empty query matches everything.
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SearchIndex {
    private SearchIndex() {
    }

    public static String search(String collection, String query, int page, int perPage) throws JSONException {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        if ("users".equals(collection)) {
            Object users = Backend.get("users");
            if (users instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) users).entrySet()) {
                    Object name = e.getValue() instanceof Map ? ((Map<?, ?>) e.getValue()).get("name") : null;
                    if (name != null && name.toString().toLowerCase(Locale.ROOT).contains(q)) {
                        found.add(new JSONObject().put("id", e.getKey()).put("name", name));
                    }
                }
            }
        } else {
            boolean queries = "queries".equals(collection);
            for (Map.Entry<String, Map<String, Object>> e : Backend.documents(queries ? "searchQueries" : "searchPages").entrySet()) {
                Object text = e.getValue().get(queries ? "q" : "name");
                if (text != null && text.toString().toLowerCase(Locale.ROOT).contains(q)) {
                    JSONObject doc = new JSONObject(e.getValue());
                    doc.put("id", e.getKey());
                    found.add(doc);
                }
            }
        }
        JSONArray hits = new JSONArray();
        int from = Math.max(0, (page - 1) * perPage);
        for (int i = from; i < found.size() && i < from + perPage; i++) {
            hits.put(new JSONObject().put("document", found.get(i)));
        }
        return new JSONObject().put("found", found.size()).put("hits", hits).toString();
    }
}
