// Stand-in for Firebase Realtime Database, written for this project.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    /** Never called by the in-memory database. */
    void onCancelled(@NonNull DatabaseError error);
}
