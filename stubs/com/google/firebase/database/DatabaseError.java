// Stand-in for Firebase Realtime Database (not served by Maven Central): an error passed to onCancelled (never raised in memory).
package com.google.firebase.database;

public class DatabaseError {
}
