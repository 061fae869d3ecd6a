package com.google.firebase.database;

import com.google.firebase.database.FirebaseDatabase.Registration;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests: empties the Firebase stand-in's tree and drops the listeners of earlier tests' screens;
 * failReads tells every listener that its read was refused, as the server does.
 */
public class FirebaseReset {
    public static void reset() {
        synchronized (FirebaseDatabase.LOCK) {
            FirebaseDatabase.ROOT.clear();
            FirebaseDatabase.LISTENERS.clear();
        }
    }

    public static void failReads() {
        List<Registration> registrations;
        synchronized (FirebaseDatabase.LOCK) {
            registrations = new ArrayList<Registration>(FirebaseDatabase.LISTENERS);
        }
        for (Registration registration : registrations) {
            registration.listener.onCancelled(new DatabaseError());
        }
    }
}
