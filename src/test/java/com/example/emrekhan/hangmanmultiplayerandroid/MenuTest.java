/*
 * Drives the main menu activity under Robolectric, signed in as u1, with a fake puanArttirmaYeni
 * that adds points to an in-memory map seeded with 1200. Tests reach list rows through row(),
 * which scrolls, lays out and returns a bound item view. tapPlayer() finds a player row by its
 * username. After each click, Sample.idle() runs the queued work so database writes and fake
 * function replies have landed before the asserts. Results are then read from the views, from the
 * AppSession singleton and from the database through Sample.read.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.google.firebase.functions.FirebaseFunctions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    MainActivity menu;
    /**
     * Per-user scores kept by the fake puanArttirmaYeni. Values must stay Integer because the
     * function casts them, and a user id missing from the map makes the unboxing cast throw a
     * NullPointerException.
     */
    final Map<String, Object> scores = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // Reset runs first, so the function registration and sign-in below always happen against
        // fresh sample data.
        Sample.reset();
        scores.put("u1", 1200);
        // Adds the request's puan to the caller's score and replies with the total under puan. For
        // example, 1200 plus 250 gives the 1450 that the task-claim test expects.
        FirebaseFunctions.getInstance().register("puanArttirmaYeni", data -> {
            int total = (int) scores.get(data.get("userID")) + (int) data.get("puan");
            scores.put((String) data.get("userID"), total);
            Map<String, Object> reply = new HashMap<>();
            reply.put("resultName", "puan eklendi");
            reply.put("puan", total);
            return reply;
        });
        menu = Sample.signInToMenu("u1");
        // Lets two seconds of main-looper time pass, so work that sign-in posted with a delay has
        // run before any test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Returns the bound item view at position in the RecyclerView with id list. It scrolls there,
     * runs pending work, then forces a measure and layout so a view holder exists for that
     * position.
     */
    View row(int list, int position) {
        RecyclerView recycler = menu.findViewById(list);
        recycler.scrollToPosition(position);
        Sample.idle();
        // measure(0, 0) passes UNSPECIFIED specs, and the 480 by 4000 layout is tall enough to
        // bind the rows the tests use. Without a bound holder, findViewHolderForAdapterPosition
        // returns null and the chained itemView throws.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    void tapPlayer(String name) {
        RecyclerView recycler = menu.findViewById(R.id.mainUsersRecycler);
        // Walks every adapter position through row(), comparing each usernameTextView with name.
        // Only the first match is clicked; then pending work runs so the tap's effects are
        // visible.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View row = row(R.id.mainUsersRecycler, i);
            if (((TextView) row.findViewById(R.id.usernameTextView)).getText().toString().equals(name)) {
                row.performClick();
                Sample.idle();
                return;
            }
        }
        // Reached only when no row carries the name, so a missing player fails the test here
        // rather than in a later assert.
        throw new AssertionError(name + " is not listed");
    }

    @Test
    public void rankingListsPlayersHighestFirstAndAPlayerCanBeAskedToBeAFriend() {
        // An http PhotoUrl is not an avatar name, so u3's row is expected to keep the kayit_ol_man
        // drawable.
        AppSession.getInstance().databaseRoot.child("Users").child("u3").child("PhotoUrl").setValue("http://localhost/zeynep.png");
        Sample.idle();
        assertEquals(R.drawable.kayit_ol_man, shadowOf(((ImageView) row(R.id.mainUsersRecycler, 2).findViewById(R.id.profilImageview)).getDrawable()).getCreatedFromResId());
        // Row 0 holds u1 and row 2 holds u3, the highest-first order expected for the sample
        // scores.
        assertEquals("Ayse", ((TextView) row(R.id.mainUsersRecycler, 0).findViewById(R.id.usernameTextView)).getText().toString());
        assertEquals("Zeynep", ((TextView) row(R.id.mainUsersRecycler, 2).findViewById(R.id.usernameTextView)).getText().toString());
        // The sender is faked as not unlimited and holding 5 requests. Sending one should leave 4
        // in UseriapInfo.
        FirebaseFunctions.getInstance().register("checkAddFriendYeni", data -> {
            Map<String, Object> reply = new HashMap<>();
            reply.put("resultName", "checkAddFriend tamam");
            reply.put("sinirsizArklikIstegi", false);
            reply.put("arklikGonderMeSayisi", 5);
            return reply;
        });
        // The reply's puan of 2 is what the last assertion expects as the progress of task cell
        // 20.
        FirebaseFunctions.getInstance().register("arklikYollamaSayisiYeni", data -> {
            Map<String, Object> reply = new HashMap<>();
            reply.put("resultName", "arklik yollama sayisina eklendi");
            reply.put("puan", 2);
            return reply;
        });
        tapPlayer("Zeynep");
        assertEquals(View.VISIBLE, menu.findViewById(R.id.mainProfilePanel).getVisibility());
        assertEquals("Zeynep", ((TextView) menu.findViewById(R.id.mainPanelName)).getText().toString());
        assertEquals("50", ((TextView) menu.findViewById(R.id.mainPanelScore)).getText().toString());
        View friendButton = menu.findViewById(R.id.mainFriendButton);
        assertTrue(friendButton.isEnabled());
        friendButton.performClick();
        Sample.idle();
        assertEquals("Ayse", ((Map<?, ?>) Sample.read("FriendRequests/u3/u1")).get("username"));
        // Integers read back from the database are Long, hence 4L rather than 4.
        assertEquals(4L, Sample.read("UseriapInfo/u1/arklikGonderMeSayisi"));
        assertEquals(2, AppSession.getInstance().taskCells.get(20).gorevProgressValue, 0);
    }

    @Test
    public void anExistingFriendGetsNoProfileAndTheOwnRowDoesNothing() {
        // Tapping an existing friend gives a toast instead of the profile panel, and the friend
        // button stays disabled.
        tapPlayer("Mehmet");
        assertEquals(View.GONE, menu.findViewById(R.id.mainProfilePanel).getVisibility());
        assertEquals(menu.getString(R.string.Zatenarkadaşsınız), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.findViewById(R.id.mainFriendButton).isEnabled());
        // opponentId is set to a marker value first, so the test can show that tapping the
        // signed-in user's own row leaves it untouched.
        AppSession.getInstance().opponentId = "bos";
        tapPlayer("Ayse");
        assertEquals("bos", AppSession.getInstance().opponentId);
        assertEquals(View.GONE, menu.findViewById(R.id.mainProfilePanel).getVisibility());
    }

    @Test
    public void monthlyAndOnlineTabsListTheirPlayers() {
        menu.findViewById(R.id.mainTabOnline).performClick();
        Sample.idle();
        // The online tab sets playersTab to 2, and there u1 is expected at position 1.
        assertEquals(2, AppSession.getInstance().playersTab);
        assertEquals("Ayse", ((TextView) row(R.id.mainUsersRecycler, 1).findViewById(R.id.usernameTextView)).getText().toString());
        menu.findViewById(R.id.mainTabMonthly).performClick();
        // The monthly list is expected empty, with 0 rows, for the sample data.
        assertEquals(0, ((RecyclerView) menu.findViewById(R.id.mainUsersRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void choosingAnAvatarChangesTheProfilePicture() {
        menu.findViewById(R.id.mainAvatarTab4).performClick();
        // Avatar row 1 of tab 4 writes pink_2 to Users/u1/PhotoUrl. The new picture then shows
        // both in u1's online row and in the menu's profile image.
        row(R.id.mainAvatarRecycler, 1).performClick();
        Sample.idle();
        assertEquals("pink_2", Sample.read("Users/u1/PhotoUrl"));
        menu.findViewById(R.id.mainTabOnline).performClick();
        assertEquals(R.drawable.avatar_pink_2, shadowOf(((ImageView) row(R.id.mainUsersRecycler, 1).findViewById(R.id.profilImageview)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.avatar_pink_2, shadowOf(((ImageView) menu.findViewById(R.id.mainProfileImage)).getDrawable()).getCreatedFromResId());
        menu.findViewById(R.id.mainAvatarGroup).performClick();
        row(R.id.mainAvatarRecycler, 0).performClick();
        Sample.idle();
        assertEquals("gold_1", AppSession.getInstance().user.PhotoUrl);
    }

    @Test
    public void aRowTappedWhileItsListIsChangingDoesNothing() {
        // The avatar view is captured before notifyDataSetChanged. Until the next layout,
        // RecyclerView then reports no adapter position for that holder, and the tap is expected
        // to leave PhotoUrl at gold_1.
        View avatar = row(R.id.mainAvatarRecycler, 1);
        ((RecyclerView) menu.findViewById(R.id.mainAvatarRecycler)).getAdapter().notifyDataSetChanged();
        avatar.performClick();
        Sample.idle();
        assertEquals("gold_1", AppSession.getInstance().user.PhotoUrl);
        // The same stale-row tap is repeated on the ranking and online lists, and the profile
        // panel must stay hidden for both.
        for (int tab : new int[]{R.id.mainTabRanking, R.id.mainTabOnline}) {
            menu.findViewById(tab).performClick();
            View player = row(R.id.mainUsersRecycler, 1);
            ((RecyclerView) menu.findViewById(R.id.mainUsersRecycler)).getAdapter().notifyDataSetChanged();
            player.performClick();
            Sample.idle();
            assertEquals(View.GONE, menu.findViewById(R.id.mainProfilePanel).getVisibility());
        }
    }

    @Test
    public void claimingAReachedTaskPaysItsScoreAndJokers() {
        // The checklist shows the reward-available image because at least one task can be claimed.
        assertEquals(R.drawable.gorevler_odul_var, shadowOf(((ImageView) menu.findViewById(R.id.mainChecklistImage)).getDrawable()).getCreatedFromResId());
        row(R.id.mainTasksRecycler, 2).findViewById(R.id.gorevodulToplaBtnCell).performClick();
        Sample.idle();
        assertEquals(true, Sample.read("Gorevler/u1/Rutbe3"));
        // 1200 plus the 250 added by the fake puanArttirmaYeni. The same value must reach the
        // menu's score text.
        assertEquals(1450, (int) AppSession.getInstance().user.OnlineScore);
        assertEquals(5L, Sample.read("UseriapInfo/u1/JokerSayisi"));
        assertEquals("1450", ((TextView) menu.findViewById(R.id.mainScore)).getText().toString());
    }

    @Test
    public void aTaskBelowItsThresholdPaysNothing() {
        View button = row(R.id.mainTasksRecycler, 3).findViewById(R.id.gorevodulToplaBtnCell);
        // performClick calls the listener even on a disabled view, so this checks that the handler
        // itself refuses: no Rutbe4 flag, the score still at 1200, and an Error toast.
        assertFalse(button.isEnabled());
        button.performClick();
        Sample.idle();
        assertNull(Sample.read("Gorevler/u1/Rutbe4"));
        assertEquals(1200, (int) AppSession.getInstance().user.OnlineScore);
        assertEquals(menu.getString(R.string.Error), ShadowToast.getTextOfLatestToast());
    }
}
