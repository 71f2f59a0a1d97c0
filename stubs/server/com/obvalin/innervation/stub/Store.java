/*
 * Stand-in for the app's backend, which can't be had (see the README): used by the tests and the
 * start command only, never built into the app.
 *
 * Store: the stand-in's data, in memory, seeded at start from stubs/server/standin-data.json.
 * Each top-level array of the file is a table of records (JSON objects; "id" is their key);
 * each top-level object is a setting (e.g. "gateway"). Users' passwords are kept as the app sends
 * them: the seed holds the plain text and the store runs it through the app's own
 * PasswordEncoder.encode once at load (plain text when that class is absent). The seed's career
 * talks and job fairs are dated as of SEED_DAY; the store moves them on by the whole weeks since, so
 * those that were still to come stay ahead, on the same weekday.
 * Tests read and change the store through these methods; setVip is the only way a membership is
 * ever raised.
 */
package com.obvalin.innervation.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

public final class Store {
    public static final String DATA_FILE = "standin-data.json";
    /** system property naming another data file */
    public static final String DATA_PROPERTY = "innervation.standin.data";
    /** the day the seed's dates were written for */
    static final LocalDate SEED_DAY = LocalDate.of(2026, 12, 16);

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<String, List<JsonObject>>();
    private final Map<String, JsonObject> settings = new LinkedHashMap<String, JsonObject>();
    /** files served by path (APKs, patches …), registered by tests or areas */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** SMS codes sent, by phone */
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    /** picture codes, by picKey */
    private final Map<String, String> picCodes = new HashMap<String, String>();
    private final Random random = new Random();

    // ---- loading ----

    public static Store load() {
        return load(locateDataFile());
    }

    public static Store load(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return fromJson(JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data file not readable: " + file, e);
        }
    }

    public static Store fromJson(JsonObject root) {
        Store store = new Store();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject().deepCopy());
                }
                store.tables.put(e.getKey(), rows);
            } else if (e.getValue().isJsonObject()) {
                store.settings.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
            }
        }
        for (JsonObject user : store.table("users")) {
            user.addProperty("password", AppCodec.encodePassword(s(user, "password")));
        }
        long weeks = Math.max(0, ChronoUnit.WEEKS.between(SEED_DAY, LocalDate.now()));
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (String table : new String[] {"careerTalks", "jobFairs"}) {
            for (JsonObject row : store.table(table)) {
                for (String field : new String[] {"starttime", "endtime"}) {
                    if (row.has(field)) {
                        row.addProperty(field, LocalDateTime.parse(s(row, field), format).plusWeeks(weeks).format(format));
                    }
                }
            }
        }
        return store;
    }

    /** The data file: the system property, else stubs/server/ under the working directory or above the compiled classes. */
    static File locateDataFile() {
        String named = System.getProperty(DATA_PROPERTY);
        if (named != null && named.length() > 0) {
            return new File(named);
        }
        File here = new File("stubs/server/" + DATA_FILE);
        if (here.isFile()) {
            return here;
        }
        try {
            File dir = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                File candidate = new File(dir, "stubs/server/" + DATA_FILE);
                if (candidate.isFile()) {
                    return candidate;
                }
            }
        } catch (URISyntaxException | RuntimeException e) {
            // fall through
        }
        throw new IllegalStateException("stand-in data file not found: set -D" + DATA_PROPERTY);
    }

    // ---- tables ----

    /** The table's live list (created empty when missing). Change it under synchronized (store). */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** A copy of the records that pass the test, in table order. */
    public synchronized List<JsonObject> select(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : table(table)) {
            if (test == null || test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized List<JsonObject> where(String table, String field, String value) {
        return select(table, r -> value != null && value.equals(s(r, field)));
    }

    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(s(row, field))) {
                return row;
            }
        }
        return null;
    }

    public synchronized JsonObject byId(String table, String id) {
        return find(table, "id", id);
    }

    public synchronized int count(String table, Predicate<JsonObject> test) {
        return select(table, test).size();
    }

    /** Adds the record, giving it the next free numeric id when it has none; returns it. */
    public synchronized JsonObject insert(String table, JsonObject record) {
        if (!record.has("id") || s(record, "id").length() == 0) {
            record.addProperty("id", nextId(table));
        }
        table(table).add(record);
        return record;
    }

    /** Removes the records that pass the test; returns how many. */
    public synchronized int delete(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = table(table);
        int before = rows.size();
        rows.removeIf(test);
        return before - rows.size();
    }

    public synchronized boolean deleteById(String table, String id) {
        return delete(table, r -> id != null && id.equals(s(r, "id"))) > 0;
    }

    public synchronized String nextId(String table) {
        long max = 0;
        for (JsonObject row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(row, "id")));
            } catch (NumberFormatException e) {
                // ids that are not numbers don't count
            }
        }
        return String.valueOf(max + 1);
    }

    /** A setting object of the data file (created empty when missing). */
    public synchronized JsonObject setting(String name) {
        JsonObject o = settings.get(name);
        if (o == null) {
            o = new JsonObject();
            settings.put(name, o);
        }
        return o;
    }

    // ---- users ----

    public synchronized JsonObject user(String id) {
        return id == null || id.length() == 0 ? null : byId("users", id);
    }

    /** The user whose username, phone or email is the given account. */
    public synchronized JsonObject userByAccount(String account) {
        if (account == null || account.length() == 0) {
            return null;
        }
        for (JsonObject u : table("users")) {
            if (account.equals(s(u, "username")) || account.equals(s(u, "phone"))
                    || account.equalsIgnoreCase(s(u, "email"))) {
                return u;
            }
        }
        return null;
    }

    /** For tests only: sets a user's membership ("0" none, "1" silver, "2" gold). No server method raises it. */
    public synchronized void setVip(String userId, String vip) {
        JsonObject u = user(userId);
        if (u == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        u.addProperty("vip", vip);
    }

    // ---- codes sent to the user ----

    /** Makes and keeps a new 6-digit SMS code for the phone; returns it. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last SMS code sent to the phone (what the user reads on the phone), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Makes and keeps a new 4-digit picture code for the key; returns it. */
    public synchronized String newPicCode(String picKey) {
        String code = String.format("%04d", random.nextInt(10000));
        picCodes.put(picKey, code);
        return code;
    }

    /** The picture code shown for the key (what the user reads in the picture), or null. */
    public synchronized String picCode(String picKey) {
        return picCodes.get(picKey);
    }

    // ---- files ----

    /** Serves bytes at a path (e.g. an APK or patch named by an update record). */
    public synchronized void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    // ---- helpers for handlers ----

    /** The record's field as text ("" when absent or null). */
    public static String s(JsonObject record, String key) {
        if (record == null || !record.has(key) || record.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = record.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int i(JsonObject record, String key) {
        try {
            return Integer.parseInt(s(record, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean b(JsonObject record, String key) {
        String v = s(record, key);
        return "true".equals(v) || "1".equals(v);
    }

    /**
     * Rows begin..end, counted from 1, both included (the app's beginIndex/endIndex and
     * beginindex/endindex). A begin below 1 counts as 1; an end below 1 means to the last row.
     */
    public static <T> List<T> page(List<T> rows, int begin, int end) {
        int from = Math.max(1, begin) - 1;
        int to = end < 1 ? rows.size() : Math.min(rows.size(), end);
        if (from >= to) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(rows.subList(from, to));
    }

    /** Sorts newest first by a "yyyy-MM-dd HH:mm:ss" (or shorter) field. */
    public static void newestFirst(List<JsonObject> rows, String field) {
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, field)).reversed());
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    public static JsonPrimitive str(Object o) {
        return new JsonPrimitive(String.valueOf(o));
    }

    public synchronized String randomToken() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
    }
}
