// Stand-in for Firebase Authentication (no registry here serves it): nobody ever signs in.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** Always null: there is no sign-in here. */
    public FirebaseUser getCurrentUser() {
        return null;
    }

    /** Tells the listener the current state (no user) at once; the state never changes afterwards. */
    public void addAuthStateListener(AuthStateListener listener) {
        listener.onAuthStateChanged(this);
    }

    /** Nothing to stop: this stand-in keeps no listener, as the state never changes. */
    public void removeAuthStateListener(AuthStateListener listener) {
    }
}
