/*
 * Both calls act on the same OnlineUsers child that presence() builds. Resuming writes a fresh
 * record from the session's user, language and score, and pausing deletes it. Neither call does
 * anything while currentUserId equals "bos", and resuming also needs a loaded user.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.content.Context;

import com.example.emrekhan.hangmanmultiplayerandroid.models.OnlineUsers;
import com.google.firebase.database.DatabaseReference;

/**
 * Keeps the player's presence at OnlineUsers/<uid>: screens call it when the app leaves or comes
 * back without a deliberate move (isVerified false).
 */
public class BackgroundCheck {

    static DatabaseReference presence() {
        AppSession s = AppSession.getInstance();
        return s.databaseRoot.child("OnlineUsers").child(s.currentUserId);
    }

    /** Writes the presence record, and has it removed if the connection drops. */
    public static void onAppResumed(Context context) {
        AppSession s = AppSession.getInstance();
        if (s.user == null || s.currentUserId.equals("bos")) return;
        // A missing OnlineScore is written as 0, so the record never carries a null score.
        int score = s.user.OnlineScore == null ? 0 : s.user.OnlineScore;
        presence().setValue(new OnlineUsers(s.user.PhotoUrl, s.user.Username, s.languageCode, score, s.user.ThumbnailPhotoUrl));
        presence().onDisconnect().removeValue();
    }

    public static void onAppPaused() {
        if (!AppSession.getInstance().currentUserId.equals("bos")) presence().removeValue();
    }
}
