/*
 * Sets up and drives Robolectric tests of the app. reset builds a new AppSession singleton by
 * reflection and clears the database, functions and sign-in. It then loads sample/data.json, pads
 * each word table to the session's count for it and writes the result as the database root. read
 * fetches a value through a one-shot listener and runs the main looper, so the callback has fired
 * before it returns. start, next and comeBack move between screens as the system would, each
 * ending with idle so posted work settles; signInToMenu chains them from the splash screen, and
 * visibleTexts gathers what a user could read.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.functions.FirebaseFunctions;
import com.squareup.picasso.PicassoProvider;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Test support: a fresh session, the sample database, the screens a user walks through. */
@SuppressWarnings("unchecked")
public class Sample {

    /**
     * A fresh AppSession, the sample data in the database (each word table filled to the app's
     * count for it), no server functions, nobody signed in, and Picasso's provider created as the
     * system creates it.
     */
    public static void reset() throws Exception {
        // The constructor is private, so reflection creates a new AppSession and stores it in the
        // static field, dropping whatever an earlier test left there; the counts read below come
        // from this new instance.
        Field instance = AppSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Constructor<AppSession> constructor = AppSession.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        instance.set(null, constructor.newInstance());
        FirebaseDatabase.getInstance().reset();
        FirebaseFunctions.getInstance().clear();
        FirebaseAuth.getInstance().signOut();
        // The path is relative, so tests must run with the module directory as the working
        // directory; a missing file throws and setup fails.
        String json = new String(Files.readAllBytes(Paths.get("sample/data.json")), StandardCharsets.UTF_8);
        Map<String, Object> data = (Map<String, Object>) toJava(new JSONObject(json));
        AppSession s = AppSession.getInstance();
        fill(data, "TrKelimeler10", s.trWordCount);
        fill(data, "EnKelimeler10", s.enWordCount);
        fill(data, "TrKelimeler", s.trWordCountMain);
        fill(data, "EnKelimeler", s.enWordCountMain);
        fill(data, "TrKelimeler250", s.trWordCount250);
        fill(data, "EnKelimeler250", s.enWordCount250);
        // The root is written only after every table is filled, so the whole sample lands in a
        // single setValue.
        FirebaseDatabase.getInstance().getReference().setValue(data);
        // Picasso's provider is created before the final idle, so work it posts also runs before
        // reset returns.
        Robolectric.setupContentProvider(PicassoProvider.class);
        idle();
    }

    /** Fills a word table to count words, index by index, cycling the sample's words in index order. */
    static void fill(Map<String, Object> data, String table, int count) {
        // Words are taken in ascending order of their index field. A table absent from the sample
        // makes this line throw; an empty one makes the modulo below divide by zero.
        List<Object> words = new ArrayList<>(((Map<String, Object>) data.get(table)).values());
        words.sort(Comparator.comparingInt(word -> (Integer) ((Map<String, Object>) word).get("index")));
        Map<String, Object> filled = new HashMap<>();
        // Example: with 2 sample words and count 5, keys w0 to w4 hold words 0, 1, 0, 1, 0 with
        // index rewritten to 0 to 4. Each entry is a new map, so rewriting its index leaves the
        // source word untouched.
        for (int i = 0; i < count; i++) {
            Map<String, Object> word = new HashMap<>((Map<String, Object>) words.get(i % words.size()));
            word.put("index", i);
            filled.put("w" + i, word);
        }
        data.put(table, filled);
    }

    /**
     * Turns each JSONObject into a HashMap, recursing into its values; any other value, including
     * a JSONArray or JSONObject.NULL, is returned unchanged.
     */
    static Object toJava(Object value) throws Exception {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) value).get(key)));
            }
            return map;
        }
        return value;
    }

    /** The value stored at a path, as plain Java values; null when absent. */
    public static Object read(String path) {
        // A one-element array lets the anonymous listener hand its result back, since a captured
        // local must be effectively final.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Running the main looper delivers the callback before the value is returned; if
        // onCancelled fires instead, or nothing is delivered, the result stays null.
        idle();
        return value[0];
    }

    public static void idle() {
        // Runs only the tasks already due on the paused main looper; delayed tasks stay queued
        // until the clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity as the launcher or another screen would, and lets pending work run. */
    public static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the activity through create, start, post-create and resume, and makes it
        // visible.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** The screen that `from` started last, brought up as the system would; null when none. */
    public static Activity next(Activity from) throws Exception {
        idle();
        // Reading the started intent also removes it, so a second call returns null unless another
        // screen was started in between.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        // The class comes from the intent's component, so an intent with no explicit component
        // throws here; the new activity receives that same intent.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Brings a screen back to the front, as the system does when the screen above it finishes. */
    public static void comeBack(Activity screen) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pause and stop come before restart, start and resume, in the order the system uses for a
        // covered screen returning, so work the screen does on resume runs again.
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        system.callActivityOnRestart(screen);
        system.callActivityOnStart(screen);
        system.callActivityOnResume(screen);
        idle();
    }

    /** Signs the player in and walks from the launcher to the menu. */
    public static MainActivity signInToMenu(String uid) throws Exception {
        // Sign-in comes before the splash screen so the screens find a user; the splash screen's
        // next screen starts the menu, and the cast fails if the chain ends anywhere else.
        FirebaseAuth.getInstance().signIn(uid, false);
        return (MainActivity) next(next(start(SplashActivity.class)));
    }

    /** The texts a user sees on the screen. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree. Texts are collected depth first,
        // parent before children, and empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
