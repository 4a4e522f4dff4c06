/*
 * Checks that the launcher intent resolves to HomeActivity and that its first and second cards
 * start MainActivity and PickupLineActivity.
 */
package com.tordarel.emoji.sexy.couple.sticker.dirtyemojis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void launcherShowsHomeAndEachCardOpensItsScreen() {
        // The launch intent comes from the package manager, so this checks the manifest's launcher
        // entry and not just the class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        home.findViewById(R.id.firstCard).performClick();
        // getNextStartedActivity consumes the recorded intent, so the second click's check sees
        // only its own start.
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.secondCard).performClick();
        assertEquals(PickupLineActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
