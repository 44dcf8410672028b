// Stand-in for Firebase Realtime Database, written for this project. The in-memory database never fails,
// so no instance is ever made; the class exists for the app's onCancelled callbacks.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {
    private DatabaseError() {}

    @NonNull
    public Exception toException() {
        // Fixed text; the real error carries its own code and message.
        return new RuntimeException("database error");
    }
}
