package com.google.firebase.database;

/**
 * Tests: empties the Firebase stand-in's tree and drops the listeners of earlier tests' screens.
 */
public class FirebaseReset {
    public static void reset() {
        synchronized (FirebaseDatabase.LOCK) {
            FirebaseDatabase.ROOT.clear();
            FirebaseDatabase.LISTENERS.clear();
        }
    }
}
