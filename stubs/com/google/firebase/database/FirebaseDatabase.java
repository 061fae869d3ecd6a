// Stand-in for Firebase Realtime Database (no registry here serves it): an in-memory tree shared by all references.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point. The data lives in one static tree of LinkedHashMaps (inner nodes) and
 * String/Long/Double/Boolean leaves. Listeners are told later, on the main thread.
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

    static boolean isListening(ValueEventListener listener) {
        for (Registration registration : LISTENERS) {
            if (registration.listener == listener) return true;
        }
        return false;
    }

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FirebaseDatabase();
            }
            return instance;
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<String>());
    }
}
