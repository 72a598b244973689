// Stand-in for the app's search server (the functions endpoint "search"): answers a query in one
// collection, one page at a time, as {found, hits: [{document: {...}}]}. "pages" are the documents
// of Backend collection "searchPages" (name, type, ratio), else the pictures of the served
// catalogue (resources/incolor_*.json.zip), "queries" those of "searchQueries" (q),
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
            Map<String, Map<String, Object>> docs = Backend.documents(queries ? "searchQueries" : "searchPages");
            if (!queries && docs.isEmpty()) {
                docs = cataloguePages();
            }
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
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

    /**
     * Without pages of its own the index holds the pictures of the catalogue the server serves
     * (resources/incolor_*.json.zip under the data folder): its pages and each book's pictures.
     */
    static Map<String, Map<String, Object>> cataloguePages() throws JSONException {
        Map<String, Map<String, Object>> docs = new java.util.LinkedHashMap<>();
        java.io.File[] files = new java.io.File(Backend.dataDir(), "resources").listFiles();
        for (java.io.File file : files == null ? new java.io.File[0] : files) {
            if (!file.getName().startsWith("incolor_") || !file.getName().endsWith(".json.zip")) continue;
            try (java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(file))) {
                if (zip.getNextEntry() == null) continue;
                JSONObject catalogue = new JSONObject(new String(zip.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
                JSONArray books = catalogue.optJSONArray("books");
                for (int i = 0; books != null && i < books.length(); i++) {
                    addPictures(docs, books.getJSONObject(i).optJSONArray("patterns"), "book");
                }
                addPictures(docs, catalogue.optJSONArray("pages"), "page");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return docs;
    }

    private static void addPictures(Map<String, Map<String, Object>> docs, JSONArray pictures, String type) throws JSONException {
        for (int i = 0; pictures != null && i < pictures.length(); i++) {
            JSONObject picture = pictures.getJSONObject(i);
            Map<String, Object> doc = new java.util.LinkedHashMap<>();
            doc.put("name", picture.getString("name"));
            doc.put("type", type);
            doc.put("ratio", picture.optDouble("ration", 1));
            docs.put(picture.getString("name"), doc);
        }
    }
}
