package com.lorlebex.rinfon_annotations;

import static org.junit.Assert.assertEquals;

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

        assertEquals("first\n\nsecond\n\n", log.getLogPointFile(2));
        log.detLogPoint(2);
        assertEquals("third\n\n", log.getLogPointFile(10));
    }
}
