/*
 * Launches Splash, waits through Host.nextStarted for its timer to start the next screen, opens
 * that screen with Host.open and prints its view tree to standard output. Buttons print in
 * brackets, other text prints as plain lines, and groups are walked depth first. Nothing is
 * asserted; the only failure is a step that throws, such as open receiving null when Splash
 * started no screen.
 */
package com.Zennotro.Group.Sms.Massenger;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here (not part of the test run): launches Splash,
 * lets its timer run, opens the screen that Splash started and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(Splash.class).setup();
        Activity screen = Host.open(Host.nextStarted());
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Button extends TextView, so it must be tested first or buttons would print as plain
        // text. Views that are neither text nor groups print nothing.
        if (view instanceof Button) {
            System.out.println("[ " + ((Button) view).getText() + " ]");
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
