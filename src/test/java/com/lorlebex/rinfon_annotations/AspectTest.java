/*
 * Checks two method aspects under Robolectric. @SingleClick drops a repeat call for the same view
 * within its duration, while a call for a different view still runs. @Safer turns a thrown
 * exception into a null return plus a log entry under the SaferAspect tag. The clicks counter is
 * the only state the tests share, and JUnit 4 creates a new instance for each test method, so it
 * starts at zero every time.
 */
package com.lorlebex.rinfon_annotations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorlebex.rinfon_annotations.annotations.Safer;
import com.lorlebex.rinfon_annotations.annotations.SingleClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The build weaves the aspects into these test classes as into the app's. */
@RunWith(RobolectricTestRunner.class)
public class AspectTest {
    private int clicks;

    /**
     * A 60-second window is far longer than a test runs, so a repeat call on the same view always
     * falls inside it.
     */
    @SingleClick(duration = 60000)
    void onClick(View view) {
        clicks++;
    }

    /**
     * Takes two View parameters; the test expects one call to run the body exactly once, neither
     * dropped nor counted twice.
     */
    @SingleClick(duration = 60000)
    void onItemClick(View list, View row) {
        clicks++;
    }

    @Safer
    String parse(String text) {
        return String.valueOf(Integer.parseInt(text));
    }

    @Test
    public void secondClickWithinDurationIsDropped() {
        View view = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());

        // The calls go view, view, other: the second call on view is within 60 s and is dropped,
        // so clicks ends at 2, not 3.
        onClick(view);
        onClick(view);
        onClick(other);

        assertEquals(2, clicks);
    }

    @Test
    public void handlerWithTwoViewsRunsOncePerClick() {
        onItemClick(new View(RuntimeEnvironment.getApplication()), new View(RuntimeEnvironment.getApplication()));

        assertEquals(1, clicks);
    }

    @Test
    public void saferMethodThatThrowsReturnsNormallyAndLogs() {
        assertEquals("12", parse("12"));
        // Integer.parseInt throws NumberFormatException for "twelve". The aspect swallows it, so
        // the call returns null, and the first SaferAspect log entry carries that exception.
        assertNull(parse("twelve"));
        assertTrue(ShadowLog.getLogsForTag("SaferAspect").get(0).throwable instanceof NumberFormatException);
    }
}
