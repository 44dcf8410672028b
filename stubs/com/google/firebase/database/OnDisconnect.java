// Stand-in for Firebase Realtime Database, written for this project: disconnect writes are accepted and never run.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class OnDisconnect {
    OnDisconnect() {}

    @NonNull
    public Task<Void> removeValue() {
        // Nothing is queued here, unlike Firebase's removal on disconnect.
        return Tasks.forResult(null);
    }
}
