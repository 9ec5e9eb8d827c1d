package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

/**
 * The anti-cheat's value checks, built as DetectorThread.initDetectors builds them: each watches a
 * field of the thread's ValueSettings copy; a check that finds the field off its expected value
 * raises the violation level by one, an untouched field raises nothing. Punishing, past five, ends
 * the game and is not reached here.
 */
public class AntiCheatTest {

    @Test
    public void aChangedReachRaisesTheViolationLevelOnEveryCheck() throws Exception {
        ValueSettings values = new ValueSettings();
        ValueDetector reach = new ValueDetector(null, StringTable5.strings[932], ValueType.DOUBLE, ValueStrings.strings[113], StringTable5.strings[933]);

        reach.checkDouble(values.getClass(), values);
        assertEquals(0, reach.VL);

        values.reach = 6.0;
        for (int check = 1; check <= 5; check++) {
            reach.checkDouble(values.getClass(), values);
            assertEquals(check, reach.VL);
        }
    }

    @Test
    public void floatAndLongFieldsAreCheckedTheSameWay() throws Exception {
        ValueSettings values = new ValueSettings();
        ValueDetector timer = new ValueDetector(null, StringTable5.strings[930], ValueType.FLOAT, ValueStrings.strings[109], StringTable5.strings[931]);
        ValueDetector timerB = new ValueDetector(null, StringTable5.strings[942], ValueType.LONG, ValueStrings.strings[110], StringTable5.strings[943]);

        timer.checkFloat(values.getClass(), values);
        timerB.checkLong(values.getClass(), values);
        assertEquals(0, timer.VL);
        assertEquals(0, timerB.VL);

        values.timerValue = 2.0F;
        values.timerV2Value = 10L;
        timer.checkFloat(values.getClass(), values);
        timerB.checkLong(values.getClass(), values);
        assertEquals(1, timer.VL);
        assertEquals(1, timerB.VL);
    }

    @Test
    public void switchingTheDetectorOffAndOnAgainRunsANewDetectorThread() throws Exception {
        ClientCore client = TestGame.start().client;
        // Started as ClientCore.initialize starts it, while detection is on.
        DetectorThread old = client.networkHandler = new DetectorThread(client);
        Thread.sleep(100L);
        VideoSettings.INSTANCE.customFont.setValue(false);
        old.join(1000L);
        VideoSettings.INSTANCE.customFont.setValue(true);
        DetectorThread current = client.networkHandler;
        current.interrupt();
        assertNotSame("the ended detector was kept", old, current);
    }

    @Test
    public void leavingAWorldEndsTheOldDetectorThread() throws Exception {
        ClientCore client = TestGame.start().client;
        // Started as ClientCore.initialize starts it, while detection is on.
        DetectorThread old = client.networkHandler = new DetectorThread(client);
        client.onQuit();
        old.join(1000L);
        client.networkHandler.interrupt();
        assertFalse("the detector of the left world still runs", old.isAlive());
    }
}
