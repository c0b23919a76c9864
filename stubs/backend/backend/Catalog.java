package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The backend replacement's catalogue, shared by every route class: the categories and commodities
 * of stubs/seed/catalog.json (courses type 1, audiobooks type 2), lookups, sorting and paging.
 * Per-user state (purchases, collections...) lives on the user objects of Backend.users.
 */
public class Catalog {
    public final JsonArray categories;
    public final List<JsonObject> commodities = new ArrayList<>();

    private Catalog(Backend backend) {
        JsonObject seed = backend.seed("catalog").deepCopy();
        categories = seed.getAsJsonArray("categories");
        for (JsonElement c : seed.getAsJsonArray("commodities")) {
            commodities.add(c.getAsJsonObject());
        }
    }

    /** The one catalogue of this backend. */
    public static Catalog of(Backend backend) {
        Catalog catalog = backend.area(Catalog.class);
        return catalog != null ? catalog : backend.keep(new Catalog(backend));
    }

    /** The commodity whose id (or commodityId) this is, or null. */
    public JsonObject commodity(JsonElement id) {
        if (id == null || id.isJsonNull() || id.getAsString().isEmpty()) return null;
        for (JsonObject c : commodities) {
            if (c.get("id").getAsString().equals(id.getAsString())) return c;
        }
        return null;
    }

    /** The commodities of a type (0: all) and a category (0: all), in seed order. */
    public List<JsonObject> list(int type, int categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : commodities) {
            if ((type == 0 || c.get("type").getAsInt() == type)
                    && (categoryId == 0 || c.get("categoryId").getAsInt() == categoryId)) {
                list.add(c);
            }
        }
        return list;
    }

    /** The commodities of these ids, of a type (0: all), in the ids' order. */
    public List<JsonObject> byIds(JsonArray ids, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject c = commodity(id);
            if (type == 0 || c.get("type").getAsInt() == type) list.add(c);
        }
        return list;
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** Sorts by a field, highest (or newest) first. */
    public static List<JsonObject> sortDesc(List<JsonObject> list, String field) {
        list.sort(Comparator.comparing((JsonObject c) -> c.get(field).getAsString(),
                (a, b) -> isNumber(a) && isNumber(b) ? Double.compare(Double.parseDouble(a), Double.parseDouble(b)) : a.compareTo(b))
                .reversed());
        return list;
    }

    /** {list, currPage, pageSize, totalCount, totalPage} of a 1-based page. */
    public static JsonObject page(List<JsonObject> all, int page, int limit) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * limit); i < Math.min(all.size(), page * limit); i++) {
            list.add(all.get(i));
        }
        JsonObject p = new JsonObject();
        p.add("list", list);
        p.addProperty("currPage", page);
        p.addProperty("pageSize", limit);
        p.addProperty("totalCount", all.size());
        p.addProperty("totalPage", (all.size() + limit - 1) / limit);
        return p;
    }

    /** An int field of a request, with a default when absent or empty. */
    public static int num(JsonObject request, String field, int otherwise) {
        JsonElement v = request.get(field);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? otherwise : v.getAsInt();
    }

    private static boolean isNumber(String s) {
        return s.matches("-?\\d+(\\.\\d+)?");
    }
}
