// Stand-in for Firebase Authentication (not served by Maven Central): a signed-in user (never created here).
package com.google.firebase.auth;

public class FirebaseUser {
}
