/*
 * Checks start-up under Robolectric with the in-memory database. A signed-in player must reach
 * MainActivity with AppSession filled from the sample data, and the friends list must follow later
 * database changes. Nobody signed in must stay on GirisActivity. Pausing the menu must remove the
 * player's OnlineUsers entry unless AppSession.isVerified is set, and resuming must write it back.
 * Every test starts from Sample.reset(), and database listener calls are posted to the main
 * looper, so the tests call Sample.idle() after a change before they assert.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Sample.reset();
    }

    /**
     * Treats any non-null value at OnlineUsers/<uid> as the player being online.
     */
    static boolean online(String uid) {
        return Sample.read("OnlineUsers/" + uid) != null;
    }

    @Test
    public void signedInPlayerReachesTheMenuWithTheSessionLoaded() throws Exception {
        MainActivity menu = Sample.signInToMenu("u1");
        AppSession s = AppSession.getInstance();
        assertEquals("u1", s.currentUserId);
        assertEquals("Ayse", s.user.Username);
        assertEquals(Integer.valueOf(2), s.userInfo.JokerSayisi);
        assertEquals(Integer.valueOf(12), s.tasks.KazanmaSayisi);
        assertTrue(s.taskDetail.Rutbe1);
        assertFalse(s.taskDetail.Rutbe2);
        assertEquals("Mehmet", s.myArks.get(0).username);
        assertEquals(1, s.unreadCount);
        // The first gold avatar's index in avatarsAll must pick, from avatarResources, the same
        // image as the first entry of goldAvatarResources.
        assertEquals(s.goldAvatarResources[0], s.avatarResources[s.avatarsAll.indexOf(s.avatarsGold.get(0))]);
        assertTrue(Sample.visibleTexts(menu.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Ayse", "1200")));
        assertTrue(online("u1"));
    }

    @Test
    public void friendsListFollowsTheDatabase() throws Exception {
        Sample.signInToMenu("u1");
        // Removes u2 from u1's friends straight in the database, so myArks must empty only through
        // the session's listener.
        FirebaseDatabase.getInstance().getReference().child("Friends").child("u1").child("u2").removeValue();
        Sample.idle();
        assertTrue(AppSession.getInstance().myArks.isEmpty());
    }

    @Test
    public void nobodySignedInStaysOnTheLoginScreen() throws Exception {
        // No one signs in during this test, so the splash screen must lead to GirisActivity and
        // then go no further.
        Activity login = Sample.next(Sample.start(SplashActivity.class));
        assertEquals(GirisActivity.class, login.getClass());
        assertNull(Sample.next(login));
        assertNull(AppSession.getInstance().user);
    }

    @Test
    public void leavingTheAppRemovesPresenceAndComingBackWritesIt() throws Exception {
        Sample.signInToMenu("u1");
        // A separate menu instance is built and set up so that its pause and resume can be driven
        // directly.
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        AppSession.getInstance().isVerified = true;
        menu.pause();
        Sample.idle();
        assertTrue("a deliberate move keeps the presence", online("u1"));
        menu.resume();
        // With isVerified false, a pause counts as leaving the app: the presence entry must go,
        // and the next resume must write it back.
        AppSession.getInstance().isVerified = false;
        menu.pause();
        Sample.idle();
        assertFalse(online("u1"));
        menu.resume();
        Sample.idle();
        assertTrue(online("u1"));
    }
}
