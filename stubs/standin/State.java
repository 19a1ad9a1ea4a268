/*
 * Keeps every record in memory, parsed from the seed text, so any change made while running is
 * lost when the JVM exits, unlike a database. Both servers read and change it while holding this
 * object's lock.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the operator's database: one in-memory copy of stubs/standin/seed.json ("{base}"
 * in it becomes the backend's own address), shared by the HTTP backend (Backend) and the game
 * server (GameServer). Whoever reads or changes it holds this object's lock.
 */
final class State {

    final JsonObject settings;
    final JsonArray users, categories, notices, goods, machines, shop, extra, dolls, playRecords,
            messages, addresses, orders, coinsBills, scoreBills, scorePayBills, payRecords;
    final JsonArray suggests = new JsonArray();
    final JsonArray appeals = new JsonArray();
    /** mac_addr → (socket session id → userid, 0 before login) of the clients in that room. */
    final Map<String, Map<String, Integer>> rooms = new HashMap<String, Map<String, Integer>>();
    /** mac_addr → the game running on that machine. */
    final Map<String, GameServer.Game> games = new HashMap<String, GameServer.Game>();
    /** "userid@mac_addr" → misses since the last catch or gift on that machine. */
    final Map<String, Integer> misses = new HashMap<String, Integer>();
    private long lastId;

    State(String seedText, String base) {
        JsonObject seed = new JsonParser().parse(seedText.replace("{base}", base)).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        users = seed.getAsJsonArray("users");
        categories = seed.getAsJsonArray("categories");
        notices = seed.getAsJsonArray("notices");
        goods = seed.getAsJsonArray("goods");
        machines = seed.getAsJsonArray("machines");
        shop = seed.getAsJsonArray("shop");
        extra = seed.getAsJsonArray("extra");
        dolls = seed.getAsJsonArray("dolls");
        playRecords = seed.getAsJsonArray("play_records");
        messages = seed.getAsJsonArray("messages");
        addresses = seed.getAsJsonArray("addresses");
        orders = seed.getAsJsonArray("orders");
        coinsBills = seed.getAsJsonArray("coins_bills");
        scoreBills = seed.getAsJsonArray("score_bills");
        scorePayBills = seed.getAsJsonArray("score_pay_bills");
        payRecords = seed.getAsJsonArray("pay_records");
        lastId = 5000;
    }

    // ---- small readers ----

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static long l(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /** Parses a query value as an int, or returns def for a missing or non-numeric one. */
    static int toInt(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static List<JsonObject> where(JsonArray array, String key, String value) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(s(o, key))) {
                list.add(o);
            }
        }
        return list;
    }

    static JsonObject first(JsonArray array, String key, String value) {
        List<JsonObject> list = where(array, key, value);
        return list.isEmpty() ? null : list.get(0);
    }

    static void remove(JsonArray array, JsonObject o) {
        for (int x = 0; x < array.size(); x++) {
            if (array.get(x) == o) {
                array.remove(x);
                return;
            }
        }
    }

    // ---- lookups ----

    JsonObject userByAccount(String account) {
        return first(users, "account", account);
    }

    JsonObject userById(int userid) {
        return first(users, "userid", String.valueOf(userid));
    }

    JsonObject machineById(int macId) {
        return first(machines, "mac_id", String.valueOf(macId));
    }

    JsonObject machineByAddr(String macAddr) {
        return first(machines, "mac_addr", macAddr);
    }

    JsonObject good(int goodId) {
        return first(goods, "good_id", String.valueOf(goodId));
    }

    JsonObject category(int classId) {
        return first(categories, "class_id", String.valueOf(classId));
    }

    long now() {
        return System.currentTimeMillis();
    }

    /** A new number id, above every seeded one. */
    long nextId() {
        // Ids count up from 5000 in memory, so each newly built State hands out the same ids again
        // rather than drawing them from a lasting sequence.
        lastId++;
        return lastId;
    }

    // ---- derived values ----

    /** Watchers of a room: distinct signed-in users plus clients not signed in yet. */
    List<Integer> watcherIds(String macAddr) {
        List<Integer> ids = new ArrayList<Integer>();
        Map<String, Integer> room = rooms.get(macAddr);
        if (room == null) {
            return ids;
        }
        Set<Integer> seen = new HashSet<Integer>();
        for (Integer id : room.values()) {
            if (id == 0 || seen.add(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** How many dolls a user has caught or been given: the sum of the totals of their dolls. */
    int catches(int userid) {
        int sum = 0;
        for (JsonObject d : where(dolls, "user_id", String.valueOf(userid))) {
            sum += i(d, "total");
        }
        return sum;
    }

    // ---- changes ----

    void addDoll(int userid, int goodId, int num) {
        for (JsonObject d : where(dolls, "user_id", String.valueOf(userid))) {
            if (i(d, "good_id") == goodId) {
                d.addProperty("total", i(d, "total") + num);
                return;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", nextId());
        d.addProperty("user_id", userid);
        d.addProperty("good_id", goodId);
        d.addProperty("total", num);
        d.addProperty("change_num", 0);
        dolls.add(d);
    }

    void addCoins(JsonObject user, int delta, String title, String note) {
        user.addProperty("coins", i(user, "coins") + delta);
        JsonObject b = new JsonObject();
        b.addProperty("ord_id", "C" + nextId());
        b.addProperty("user_id", i(user, "userid"));
        b.addProperty("num", Math.abs(delta));
        b.addProperty("note", note);
        b.addProperty("time", now());
        b.addProperty("title", title);
        b.addProperty("type", delta >= 0 ? "add" : "sub");
        coinsBills.add(b);
    }

    void addPlayRecord(int userid, JsonObject machine, boolean caught, long time) {
        JsonObject r = new JsonObject();
        r.addProperty("play_records_id", nextId());
        r.addProperty("user_id", userid);
        r.addProperty("mac_id", i(machine, "mac_id"));
        r.addProperty("good_id", i(machine, "good_id"));
        r.addProperty("state", caught ? 1 : 0);
        r.addProperty("time", time);
        playRecords.add(r);
    }
}
