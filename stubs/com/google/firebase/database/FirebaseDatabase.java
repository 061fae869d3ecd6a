// Stand-in for Firebase Realtime Database (not served by Maven Central): an in-memory tree shared by all references.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point. The data lives in one static tree of LinkedHashMaps (inner nodes) and
 * String/Long/Double/Boolean leaves. Listeners are told synchronously, on the writing thread.
 * If the system property "firebase.database.json" names a JSON file, the tree starts with its content.
 */
public class FirebaseDatabase {

    static final Object LOCK = new Object();
    static final Map<String, Object> ROOT = new LinkedHashMap<String, Object>();
    static final List<Registration> LISTENERS = new ArrayList<Registration>();

    private static FirebaseDatabase instance;

    static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FirebaseDatabase();
                loadStartData();
            }
            return instance;
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<String>());
    }

    @SuppressWarnings("unchecked")
    private static void loadStartData() {
        String name = System.getProperty("firebase.database.json");
        if (name == null || name.isEmpty()) {
            return;
        }
        try {
            InputStream in = new FileInputStream(new File(name));
            try {
                byte[] bytes = new byte[(int) new File(name).length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) break;
                    read += n;
                }
                Object tree = fromJson(new JSONObject(new String(bytes, 0, read, "UTF-8")));
                if (tree instanceof Map) {
                    ROOT.putAll((Map<String, Object>) tree);
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot read firebase.database.json file " + name, e);
        }
    }

    /** JSON objects become maps, arrays become maps keyed "0", "1", ..., integral numbers Long. */
    private static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = fromJson(object.get(key));
                if (value != null) map.put(key, value);
            }
            return map.isEmpty() ? null : map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (int i = 0; i < array.length(); i++) {
                Object value = fromJson(array.get(i));
                if (value != null) map.put(String.valueOf(i), value);
            }
            return map.isEmpty() ? null : map;
        }
        if (json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof Number) {
            Number number = (Number) json;
            if (number.doubleValue() == Math.rint(number.doubleValue())
                    && Math.abs(number.doubleValue()) < 9.0E18) {
                return number.longValue();
            }
            return number.doubleValue();
        }
        return json;
    }
}
