// Stand-in for Firebase Auth, written for this project: nobody is signed in until a test signs someone in.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {}

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        // Null until a test calls signIn; the real client restores a persisted user at start-up.
        return currentUser;
    }

    /** For tests: makes {@code uid} the current user. */
    public void signIn(@NonNull String uid, boolean anonymous) {
        currentUser = new FirebaseUser(uid, anonymous);
    }

    public void signOut() {
        currentUser = null;
    }
}
