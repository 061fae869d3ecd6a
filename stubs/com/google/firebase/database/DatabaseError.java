// Stand-in for Firebase Realtime Database (no registry here serves it): an error passed to onCancelled when a read is refused.
package com.google.firebase.database;

public class DatabaseError {
}
