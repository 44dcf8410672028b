/*
 * Drives the single-player flow through Robolectric: menu, level selection, a round on the
 * keyboard screen and the win screen, checking session fields, dialogs and stored scores. Each
 * test starts from Sample.reset; menu then signs u1 in under a chosen language and keeps the
 * session in s, which solve and the assertions read. serverAdds registers handlers that act as the
 * scoring functions, reading and writing the same database the app uses. Screens are chained with
 * Sample.next, so each call must follow the tap that starts the next screen.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.emrekhan.hangmanmultiplayerandroid.R;
import com.google.firebase.functions.FirebaseFunctions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayerTest {

    /**
     * Null until menu runs, so solve and any session assertions need menu first.
     */
    AppSession s;

    @Before
    public void setUp() throws Exception {
        Sample.reset();
    }

    /** u1 (best level 3) on the menu in a language (0 Turkish, 1 English). */
    MainActivity menu(int language) throws Exception {
        // The language goes into preferences before the launcher starts, so screens read it when
        // they are created; commit writes it synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE).edit().putInt("languageCode", language).commit();
        MainActivity menu = Sample.signInToMenu("u1");
        s = AppSession.getInstance();
        return menu;
    }

    /** As the server: adds puan to Users/<userID>/<field> and replies with the new total. */
    static void serverAdds(String function, String field, String resultName) {
        FirebaseFunctions.getInstance().register(function, data -> {
            String path = "Users/" + data.get("userID") + "/" + field;
            // The new total is the stored value plus the request's puan: for example, SingleScore
            // 40 plus puan 10 gives 50, which is written back and returned as puan. A missing
            // stored value makes the cast throw.
            int total = ((Number) Sample.read(path)).intValue() + (int) data.get("puan");
            // Writing through the session's databaseRoot reaches the data the app reads, so the
            // app sees the new total.
            AppSession.getInstance().databaseRoot.child(path).setValue(total);
            Map<String, Object> reply = new HashMap<>();
            reply.put("resultName", resultName);
            reply.put("puan", total);
            return reply;
        });
    }

    /**
     * reset clears all registered functions before each test, so only tests that call this have
     * scoring handlers.
     */
    static void server() {
        serverAdds("singlePuanArttirmaYeni", "SingleScore", "single puan eklendi");
        serverAdds("puanArttirmaYeni", "OnlineScore", "puan eklendi");
    }

    static int stored(String path) {
        // Throws when the path is absent, because the null from read is cast and unboxed.
        return ((Number) Sample.read(path)).intValue();
    }

    static View row(Activity levels, int position) {
        RecyclerView list = levels.findViewById(R.id.levelSecmeRecycler);
        // Only a row the RecyclerView has laid out has a view holder; any other position gives
        // null, and this line then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String dialogTitle() {
        // Reads the most recent dialog, so it must follow the tap that shows it; the cast needs a
        // SweetAlertDialog.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText();
    }

    static Button key(Activity round, String letter) {
        // Returns null when no key carries the letter, which tests use to check that a keyboard
        // lacks a letter; every child is cast to Button.
        GridLayout keyboard = round.findViewById(R.id.singlePlayKeyboard);
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            Button key = (Button) keyboard.getChildAt(i);
            if (key.getText().toString().equals(letter)) return key;
        }
        return null;
    }

    /** Taps the distinct letters of the word and returns the won screen. */
    Activity solve(Activity round) throws Exception {
        // Each distinct character is tapped once, in order of first appearance; APPLE, for
        // example, taps A, P, L, E. A character with no key makes performClick throw on null.
        s.currentWord.chars().distinct().forEach(letter -> key(round, String.valueOf((char) letter)).performClick());
        return Sample.next(round);
    }

    /** From the menu: the level in this row of level selection, its round started. */
    static Activity level(MainActivity menu, int row) throws Exception {
        // The menu button opens level selection, and the tapped row starts the round that is
        // returned; in these tests row 2 starts level 3.
        tap(menu, R.id.mainSingleBtn);
        Activity levels = Sample.next(menu);
        row(levels, row).performClick();
        return Sample.next(levels);
    }

    static String slots(Activity round) {
        LinearLayout slots = round.findViewById(R.id.singlePlaySlots);
        StringBuilder word = new StringBuilder();
        // Joins the slot texts in order; hidden letters read as underscores, as the tests'
        // comparisons show.
        for (int i = 0; i < slots.getChildCount(); i++) word.append(((TextView) slots.getChildAt(i)).getText());
        return word.toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static List<String> texts(Activity screen) {
        return Sample.visibleTexts(screen.getWindow().getDecorView());
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Sample.idle();
    }

    static void after(int millis) {
        // Moves the main looper's clock forward and runs the tasks that fall due, unlike
        // Sample.idle, which runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void anOpenLevelLoadsAWordAndSixWrongLettersLoseTheRound() throws Exception {
        MainActivity menu = menu(0);
        server();
        tap(menu, R.id.mainSingleBtn);
        assertTrue(s.isVerified);
        Activity levels = Sample.next(menu);
        row(levels, 2).performClick();
        // The row's tap loads a word from the database; idling delivers it before the session
        // fields are checked.
        Sample.idle();
        assertTrue(Arrays.asList("ELMA", "KALEM").contains(s.currentWord));
        assertEquals(s.currentWord.equals("ELMA") ? "Meyve" : "Yazı aracı", s.currentHint);
        assertEquals(3, s.currentLevel);
        assertTrue(levels.isFinishing());
        Activity round = Sample.next(levels);
        assertEquals(SinglePlayActivity.class, round.getClass());
        assertEquals(s.currentWord.replaceAll(".", "_"), slots(round));
        assertTrue(texts(round).containsAll(Arrays.asList(s.currentHint, "Ç", "Ğ", "İ", "Ö", "Ş", "Ü")));
        assertNull(key(round, "Q"));
        // The word inside the brackets forms a character class, so every one of its letters is
        // removed from TR_LETTERS. For ELMA, each E, L, M and A goes, leaving only wrong letters.
        String wrong = SinglePlayActivity.TR_LETTERS.replaceAll("[" + s.currentWord + "]", "");
        // Five wrong letters bring up the sixth drawing; the sixth wrong letter ends the round
        // with a dialog whose content is the word.
        for (int i = 0; i < 5; i++) key(round, wrong.substring(i, i + 1)).performClick();
        ImageView adam = round.findViewById(R.id.singlePlayAdam);
        assertEquals(R.drawable.multi_adam6, shadowOf(adam.getDrawable()).getCreatedFromResId());
        key(round, wrong.substring(5, 6)).performClick();
        assertEquals(s.currentWord, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(round.isFinishing());
        assertEquals(LevelSecmeActivity.class, Sample.next(round).getClass());
        // A loss sets roundNumber back to 1 and leaves SingleScore at its sample value of 40.
        assertEquals(1, s.roundNumber);
        assertEquals(40, stored("Users/u1/SingleScore"));
    }

    @Test
    public void levelsAboveTheBestAreLockedAndShowAnError() throws Exception {
        menu(1);
        Activity levels = Sample.start(LevelSecmeActivity.class);
        // u1's best level is 3, so rows 0 to 2 are open and row 3, level 4, shows the lock.
        assertEquals(View.INVISIBLE, row(levels, 2).findViewById(R.id.seviye_secme_cell_kilit).getVisibility());
        assertEquals(View.VISIBLE, row(levels, 3).findViewById(R.id.seviye_secme_cell_kilit).getVisibility());
        row(levels, 3).performClick();
        assertEquals("Locked level", dialogTitle());
        // With no best level recorded, even row 0 gives an error and starts no screen.
        s.user.SingleLevel = null;
        row(levels, 0).performClick();
        assertEquals("Error", dialogTitle());
        assertNull(Sample.next(levels));
    }

    @Test
    public void aLetterShowsWhereItOccursAndASolvedWordOpensTheWinScreen() throws Exception {
        menu(1);
        // The word and hint are set directly before the round starts, so nothing is fetched; the
        // English keyboard has a Q key.
        s.currentWord = "APPLE";
        s.currentHint = "Fruit";
        Activity round = Sample.start(SinglePlayActivity.class);
        assertTrue(texts(round).containsAll(Arrays.asList("Fruit", "Q")));
        key(round, "P").performClick();
        assertEquals("_PP__", slots(round));
        // A wrong letter changes no slot and disables its own key.
        key(round, "Z").performClick();
        assertEquals("_PP__", slots(round));
        assertFalse(key(round, "Z").isEnabled());
        key(round, "A").performClick();
        key(round, "L").performClick();
        // With E still hidden, no screen has been started.
        assertNull(Sample.next(round));
        key(round, "E").performClick();
        assertTrue(round.isFinishing());
        assertEquals(SingleKazandiActivity.class, Sample.next(round).getClass());
        assertEquals(2, s.roundNumber);
    }

    @Test
    public void practiceStartsOnlyRowZeroAndTheRoundTakesItsOwnWord() throws Exception {
        menu(1);
        // Practice mode with an empty word: only row 0 may start, and the round has to fetch its
        // own word.
        s.isScoredMode = false;
        s.currentWord = "";
        Activity levels = Sample.start(LevelSecmeActivity.class);
        row(levels, 1).performClick();
        assertEquals("Practice mode on", dialogTitle());
        assertNull(Sample.next(levels));
        row(levels, 0).performClick();
        Activity round = Sample.next(levels);
        assertEquals(1, s.currentLevel);
        assertTrue(Arrays.asList("APPLE", "PENCIL").contains(s.currentWord));
        assertEquals(s.currentWord.replaceAll(".", "_"), slots(round));
        Activity won = solve(round);
        assertEquals("Practice\nMode", text(won, R.id.singleKazandiStageText));
        assertEquals("-", text(won, R.id.single_kazanilanPuanTxt));
        // In practice mode the win shows no score and roundNumber stays at 1.
        assertEquals(1, s.roundNumber);
        tap(won, R.id.singleKazandi_tekrarOynaBtn);
        assertEquals(SinglePlayActivity.class, Sample.next(won).getClass());
    }

    @Test
    public void threeWonRoundsPayAndRaiseTheLevelAndTheThirdShowsAnAd() throws Exception {
        MainActivity menu = menu(1);
        server();
        Activity round = level(menu, 2);
        String[] stages = {"Part 1 of the level\nCompleted", "Part 2 of the level\nCompleted", "Level\nCompleted"};
        for (int i = 0; i < 3; i++) {
            Activity won = solve(round);
            assertEquals(stages[i], text(won, R.id.singleKazandiStageText));
            // SingleScore starts at 40 and each paid win adds 10, so the three win screens show
            // 50, 60 and 70.
            assertEquals(String.valueOf(50 + 10 * i), text(won, R.id.singleKazandi_mevcutPuanTxt));
            assertEquals("10", text(won, R.id.single_kazanilanPuanTxt));
            // The first two wins replay the level; the third, which completes it, goes back to
            // level selection.
            tap(won, i < 2 ? R.id.singleKazandi_tekrarOynaBtn : R.id.singleKazandiGeriBtn);
            assertEquals(s.currentWord.equals("APPLE") ? "Fruit" : "For writing", s.currentHint);
            assertTrue(won.isFinishing());
            round = Sample.next(won);
        }
        assertEquals(LevelSecmeActivity.class, round.getClass());
        // Completing level 3 raises SingleLevel to 4 and OnlineScore from 1200 to 1205.
        assertEquals(4, s.currentLevel);
        assertEquals(1, s.roundNumber);
        assertEquals(4, s.user.SingleLevel.intValue());
        assertEquals(4, stored("Users/u1/SingleLevel"));
        assertEquals(1205, s.user.OnlineScore.intValue());
        assertEquals(1205, stored("Users/u1/OnlineScore"));
        assertEquals(70, stored("Users/u1/SingleScore"));
        // Three wins are counted toward the ad; after 300 ms of looper time the counter is back to
        // 0.
        assertEquals(3, s.singleWinsSinceAd);
        after(300);
        assertEquals(0, s.singleWinsSinceAd);
    }

    @Test
    public void twoWonRoundsDoNotCarryIntoAnOldLevelThatKeepsTheBestAndAnAdFreePlayerSeesNoAd() throws Exception {
        MainActivity menu = menu(1);
        server();
        s.userInfo.ReklamKaldir = true;
        // Two wins at level 3, then back from the second win screen, leave that level unfinished
        // before level 2 starts.
        Activity won = solve(level(menu, 2));
        tap(won, R.id.singleKazandi_tekrarOynaBtn);
        solve(Sample.next(won)).onBackPressed();
        Activity round = level(menu, 1);
        // The sample's English level-2 table holds one word, so every round of it uses that word.
        assertEquals(1, s.wordList.size());
        for (int i = 0; i < 3; i++) {
            won = solve(round);
            tap(won, R.id.singleKazandi_tekrarOynaBtn);
            round = Sample.next(won);
        }
        after(300);
        // Three wins at level 2 complete it and move currentLevel to 3. The best level of 3 is
        // kept, and OnlineScore stays at 1200.
        assertEquals(3, s.currentLevel);
        assertEquals(1, s.roundNumber);
        assertEquals(3, stored("Users/u1/SingleLevel"));
        assertEquals(1200, stored("Users/u1/OnlineScore"));
        // Each of the five wins added 10 to SingleScore: 40 + 5 × 10 = 90.
        assertEquals(90, stored("Users/u1/SingleScore"));
        // With ReklamKaldir set, the counter is 0 and no interstitial exists after the wait.
        assertEquals(0, s.singleWinsSinceAd);
        assertNull(s.interstitialAd);
    }

    @Test
    public void aFailedWordFetchLeavesTheScreenAsItIs() throws Exception {
        Activity won = solve(level(menu(1), 0));
        // Removing the English level-1 table leaves the next fetch with nothing. After that,
        // neither replay nor row 0 starts a screen, finishes one or leaves a dialog showing.
        s.databaseRoot.child("EnKelimeler10").removeValue();
        tap(won, R.id.singleKazandi_tekrarOynaBtn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(won.isFinishing());
        assertNull(Sample.next(won));
        tap(won, R.id.singleKazandiGeriBtn);
        Activity levels = Sample.next(won);
        row(levels, 0).performClick();
        Sample.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(levels.isFinishing());
        assertNull(Sample.next(levels));
    }
}
