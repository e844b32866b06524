/* WindowedTimer's window rules, NullTimer, the EncoderSet registrations and ProfileContext. */
package app.profiling;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;

import app.encoding.DataEncoder;
import app.logging.Logger;
import app.model.ModelBundle;
import app.registry.EncoderRegistry;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Tests WindowedTimer and NullTimer under Robolectric's controlled clock, reading what they log
 * under the Logger tag from ShadowLog. It then loads each EncoderSet class and builds a
 * ProfileContext. timed() brackets a clock advance with start() and close(), and window() checks
 * the sample count, minimum and maximum the timer holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilingTest {
    static final String FORGOT = "Did you forget to call start()?";

    static List<String> logs() {
        return ShadowLog.getLogsForTag(Logger.TAG).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    static long reports() {
        return logs().stream().filter(m -> m.startsWith("Metrics report")).count();
    }

    static void timed(WindowedTimer t, long ms) {
        t.start();
        ShadowSystemClock.advanceBy(ms, MILLISECONDS);
        t.close();
    }

    static void window(WindowedTimer t, int count, long min, long max) {
        assertEquals(count, t.sampleCount);
        assertEquals(min, t.minValue);
        assertEquals(max, t.maxValue);
    }

    @Test public void timerRecordsElapsedMicrosIntoMinAndMax() {
        WindowedTimer t = new WindowedTimer("t");
        // Advances of 5, 2 and 9 ms are stored in microseconds, giving a minimum of 2000 and a
        // maximum of 9000.
        timed(t, 5);
        timed(t, 2);
        timed(t, 9);
        window(t, 3, 2000, 9000);
        assertEquals(List.of(), logs());
    }

    @Test public void windowReportsEvery50AndClearsAfter500OrAGap() {
        WindowedTimer t = new WindowedTimer("t");
        // close() without start() only logs the reminder.
        t.close();
        assertEquals(List.of(FORGOT), logs());
        t.start();
        for (int i = 1; i < 500; i++) {
            t.record(i);
            // A report is logged every 50 samples, so after sample i there are i / 50 reports, for
            // example 1 after sample 50 and 9 after sample 499.
            assertEquals(i / 50, reports());
        }
        window(t, 499, 1, 499);
        // The 500th sample logs the tenth report and resets the window to its empty values, with
        // min Integer.MAX_VALUE and max Integer.MIN_VALUE.
        t.record(500);
        assertEquals(10, reports());
        window(t, 0, Integer.MAX_VALUE, Integer.MIN_VALUE);
        t.close();
        assertEquals(FORGOT, logs().get(logs().size() - 1));
        // Samples 999 ms apart share a window; after a further 1000 ms gap a new window holds only
        // the 30.
        t.record(10);
        ShadowSystemClock.advanceBy(999, MILLISECONDS);
        t.record(20);
        window(t, 2, 10, 20);
        ShadowSystemClock.advanceBy(1000, MILLISECONDS);
        t.record(30);
        window(t, 1, 30, 30);
    }

    @Test public void nullTimerDoesNothing() {
        NullTimer t = new NullTimer("n");
        timed(t, 5);
        t.close();
        t.record(5);
        window(t, 0, Integer.MAX_VALUE, Integer.MIN_VALUE);
        assertEquals(List.of(), logs());
    }

    @Test public void encoderSetsRegisterTagsOnceAndNeverEncode() throws Exception {
        // The number in each name, with its letter removed, is how many tags the class registers;
        // for example, 3E registers 3 and 12 registers 12.
        for (String s : "1A 1B 1C 1D 2A 2B 2C 2D 3A 3B 3C 3D 3E 4A 4B 4C 5A 5B 5C 7 9 10 12".split(" ")) {
            int n = Integer.parseInt(s.replaceAll("[A-E]", "")), before = EncoderRegistry.registered().size();
            Class<?> c = Class.forName("app.profiling.EncoderSet" + s);
            DataEncoder e = (DataEncoder) c.getField("INSTANCE").get(null);
            List<EncoderRegistry.Description> r = EncoderRegistry.registered();
            assertEquals(s, before + n, r.size());
            // The registrations added by one class carry tags 1 to n, each for EventType in
            // Mode.DEFAULT.
            for (int i = 0; i < n; i++) {
                assertSame(EventType.class, r.get(before + i).type);
                assertEquals(s, i + 1, r.get(before + i).registration.tag);
                assertSame(Mode.DEFAULT, r.get(before + i).registration.mode);
            }
            // A second instance registers nothing more, so registration happens once per class.
            c.getDeclaredConstructor().newInstance();
            assertEquals(before + n, EncoderRegistry.registered().size());
            // encode refuses even a Session, and its message names the Session class.
            Exception x = assertThrows(IllegalArgumentException.class, () -> e.encode(new Session(), null));
            assertTrue(x.getMessage(), x.getMessage().contains(Session.class.getName()));
        }
    }

    @Test public void profileContextUnpacksTheBundle() {
        Profile p = new Profile();
        Session s = new Session();
        Transport t = new Transport();
        ProfileContext c = new ProfileContext(new ModelBundle(p, s, t));
        assertSame(p, c.profile);
        assertSame(s, c.session);
        assertSame(t, c.transport);
        // Swapping the first two members of the bundle fails with a cast, since ProfileContext
        // reads them by position.
        assertThrows(ClassCastException.class, () -> new ProfileContext(new ModelBundle(s, p, t)));
    }
}
