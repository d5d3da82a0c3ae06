/*
 * Exercises RLog's database-backed log store. Rows written through writeLog, or through the level
 * methods of a debuggable app, come back from getLogPointFile(n) in write order, each followed by
 * a blank line. detLogPoint(n) removes the oldest n rows. tearDown closes the shared database
 * after each test.
 */
package com.lorlebex.rinfon_annotations;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;

import com.lorlebex.rinfon_annotations.uitls.DBHelper;
import com.lorlebex.rinfon_annotations.uitls.RLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogStoreTest {

    @After
    public void tearDown() {
        DBHelper.closeDB();
    }

    @Test
    public void logRowsAreStoredExportedAndDeleted() {
        RLog.init(RuntimeEnvironment.getApplication());
        RLog log = RLog.getLog();
        log.writeLog("first");
        log.writeLog("second");
        log.writeLog("third");

        // A limit of 2 returns only the first two of the three rows, each followed by "\n\n".
        assertEquals("first\n\nsecond\n\n", log.getLogPointFile(2));
        log.detLogPoint(2);
        // After the first two rows are deleted, a limit above the row count returns whatever
        // remains: only the third row.
        assertEquals("third\n\n", log.getLogPointFile(10));
    }

    @Test
    public void debugLogsOfADebuggableAppAreStored() {
        // The flag is set before init so RLog starts with a debuggable app; both the d and the e
        // line are then stored, in call order.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        RLog.init(RuntimeEnvironment.getApplication());
        RLog.getLog().d("arm", "armed");
        RLog.getLog().e("arm", "arm failed");

        assertEquals("armed\n\narm failed\n\n", RLog.getLog().getLogPointFile(10));
    }
}
