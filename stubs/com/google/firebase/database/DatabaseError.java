// Stand-in for Firebase Realtime Database (no registry here serves it): an error passed to onCancelled (never raised in memory).
package com.google.firebase.database;

public class DatabaseError {
}
