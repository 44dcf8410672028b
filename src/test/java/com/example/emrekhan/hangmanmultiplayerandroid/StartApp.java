/*
 * Walks the app as a player would, from SplashActivity through each screen that Sample.next
 * reaches, and prints every screen's class name and visible texts until next gives null.
 */
package com.example.emrekhan.hangmanmultiplayerandroid;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user would: the launcher, with the sample data in the database and the
 * sample player signed in. Prints each screen it reaches and its visible texts. Run it with
 * mvn test -Dtest=StartApp (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        Sample.reset();
        // Signs in before the first screen starts. The player id comes from the "player" system
        // property, u1 by default, and false makes the sign-in non-anonymous.
        com.google.firebase.auth.FirebaseAuth.getInstance().signIn(System.getProperty("player", "u1"), false);
        Activity screen = Sample.start(SplashActivity.class);
        while (screen != null) {
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            System.out.println("Texts: " + Sample.visibleTexts(screen.getWindow().getDecorView()));
            screen = Sample.next(screen);
        }
    }
}
