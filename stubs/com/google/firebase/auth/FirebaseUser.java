// Stand-in for Firebase Authentication (no registry here serves it): a signed-in user (never created here).
package com.google.firebase.auth;

public class FirebaseUser {
}
