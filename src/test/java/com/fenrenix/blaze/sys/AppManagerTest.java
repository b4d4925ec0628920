/*
 * Checks under Robolectric that AppManager finishes tracked activities of one exact class and that
 * finishAllActivity leaves alone an activity already removed from tracking.
 */
package com.fenrenix.blaze.sys;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    public static class OtherActivity extends Activity {
    }

    @Test
    public void finishByClassFinishesEveryInstanceAndRemovedOnesStay() {
        AppManager manager = AppManager.getAppManager();
        // Clears anything the manager already tracks, so state left by other tests cannot affect
        // the assertions.
        manager.finishAllActivity();
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        Activity other = Robolectric.buildActivity(OtherActivity.class).create().get();
        manager.addActivity(first);
        manager.addActivity(other);
        manager.addActivity(second);

        manager.finishActivity(Activity.class);
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        // OtherActivity extends Activity but must survive, so the match is on the exact class and
        // not on subclasses.
        assertFalse(other.isFinishing());

        manager.removeActivity(other);
        manager.finishAllActivity();
        // Still unfinished here, so removeActivity must have dropped it from the tracked list.
        assertFalse(other.isFinishing());
    }
}
