// Stand-in for Firebase Auth, written for this project.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

/**
 * Carries only a uid and the anonymous flag; the real FirebaseUser also has profile data.
 */
public class FirebaseUser {
    private final String uid;
    private final boolean anonymous;

    FirebaseUser(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return anonymous;
    }
}
