// Stand-in for Firebase Realtime Database (no registry here serves it): a path into the shared in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DatabaseReference {

    private static final String PUSH_CHARS =
            "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static long pushSequence;

    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = Collections.unmodifiableList(path);
    }

    /** A reference below this one; "a/b" walks two levels. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> childPath = new ArrayList<String>(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (part.matches(".*[.#$\\[\\]].*")) {
                throw new IllegalArgumentException("Invalid path: " + pathString);
            }
            childPath.add(part);
        }
        return new DatabaseReference(childPath);
    }

    /** A child with a new unique key; keys sort in the order they were made. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    /** The last path segment, or null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Replaces the data here (null removes it) and later tells every listener at or above or below this path. */
    public void setValue(Object value) {
        Object converted = Mapper.toTree(value);
        List<FirebaseDatabase.Registration> affected = new ArrayList<FirebaseDatabase.Registration>();
        synchronized (FirebaseDatabase.LOCK) {
            write(converted);
            for (FirebaseDatabase.Registration registration : FirebaseDatabase.LISTENERS) {
                if (isPrefix(registration.path, path) || isPrefix(path, registration.path)) {
                    affected.add(registration);
                }
            }
        }
        for (FirebaseDatabase.Registration registration : affected) {
            post(registration.listener, snapshotAt(registration.path));
        }
    }

    /** Calls the listener later with the current data here, and again after every change at or below this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (FirebaseDatabase.LOCK) {
            FirebaseDatabase.LISTENERS.add(new FirebaseDatabase.Registration(path, listener));
        }
        post(listener, snapshotAt(path));
        return listener;
    }

    /** Stops the listener's events at this path, those already on their way included. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (FirebaseDatabase.LOCK) {
            for (int i = FirebaseDatabase.LISTENERS.size() - 1; i >= 0; i--) {
                FirebaseDatabase.Registration registration = FirebaseDatabase.LISTENERS.get(i);
                if (registration.listener == listener && registration.path.equals(path)) {
                    FirebaseDatabase.LISTENERS.remove(i);
                }
            }
        }
    }

    /** Like the real database, every event is raised on the main thread, never inside the call that caused it. */
    private static void post(final ValueEventListener listener, final DataSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.LOCK) {
                    if (!FirebaseDatabase.isListening(listener)) return;
                }
                listener.onDataChange(snapshot);
            }
        });
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String part : path) sb.append('/').append(part);
        return sb.length() == 0 ? "/" : sb.toString();
    }

    @SuppressWarnings("unchecked")
    private void write(Object value) {
        if (path.isEmpty()) {
            FirebaseDatabase.ROOT.clear();
            if (value instanceof Map) FirebaseDatabase.ROOT.putAll((Map<String, Object>) value);
            return;
        }
        // Walk down, creating inner nodes (a leaf on the way is replaced by a node).
        List<Map<String, Object>> nodes = new ArrayList<Map<String, Object>>();
        Map<String, Object> node = FirebaseDatabase.ROOT;
        for (int i = 0; i < path.size() - 1; i++) {
            nodes.add(node);
            Object next = node.get(path.get(i));
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new java.util.LinkedHashMap<String, Object>();
                node.put(path.get(i), next);
            }
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value != null) {
            node.put(last, value);
            return;
        }
        node.remove(last);
        // Empty inner nodes do not exist in the database: prune them upwards.
        for (int i = nodes.size() - 1; i >= 0 && node.isEmpty(); i--) {
            nodes.get(i).remove(path.get(i));
            node = nodes.get(i);
        }
    }

    @SuppressWarnings("unchecked")
    static DataSnapshot snapshotAt(List<String> path) {
        synchronized (FirebaseDatabase.LOCK) {
            Object node = FirebaseDatabase.ROOT;
            for (String part : path) {
                node = node instanceof Map ? ((Map<String, Object>) node).get(part) : null;
            }
            if (node instanceof Map && ((Map<String, Object>) node).isEmpty()) node = null;
            String key = path.isEmpty() ? null : path.get(path.size() - 1);
            return new DataSnapshot(key, Mapper.copy(node));
        }
    }

    private static boolean isPrefix(List<String> prefix, List<String> full) {
        return prefix.size() <= full.size() && full.subList(0, prefix.size()).equals(prefix);
    }

    /** 8 characters of milliseconds, then 12 that count up within the same millisecond from a random start. */
    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now <= lastPushTime) {
            now = lastPushTime;
            pushSequence++;
        } else {
            lastPushTime = now;
            pushSequence = RANDOM.nextLong() & 0x0000FFFFFFFFFFFFL; // room left to count up
        }
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        long sequence = pushSequence;
        for (int i = 19; i >= 8; i--) {
            key[i] = PUSH_CHARS.charAt((int) (sequence & 63));
            sequence >>>= 6;
        }
        return new String(key);
    }
}
