/* Uses the profiling classes as a caller would and prints what happens; run with -Dtest=ProfilingExample. */
package app.profiling;

import app.model.ModelBundle;
import app.registry.EncoderRegistry;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class ProfilingExample {
    @Test
    public void run() {
        // Sending ShadowLog to System.out makes android.util.Log output, such as the lines Logger
        // writes with Log.i, show up next to what this test prints.
        ShadowLog.stream = System.out;
        WindowedTimer timer = new WindowedTimer("frame");
        for (int i = 1; i <= 50; i++) {
            timer.start();
            // ShadowSystemClock moves Robolectric's clock instead of sleeping, so each timed span
            // is exact: i % 7 + 1 gives 2 ms for i = 1, 7 ms for i = 6 and 1 ms for i = 7, so the
            // 50 rounds cover every length from 1 to 7 ms.
            ShadowSystemClock.advanceBy(i % 7 + 1, TimeUnit.MILLISECONDS);
            timer.close();
        }
        // The count of 50 printed here is written by hand and must match the loop bound above.
        System.out.println("frames timed: 50, min " + timer.minValue + " us, max " + timer.maxValue + " us");
        new WindowedTimer("idle").close();

        WindowedTimer off = NullTimer.NULL_TIMER;
        off.start();
        off.close();
        System.out.println("NullTimer samples: " + off.sampleCount);

        EncoderSet3A encoder = EncoderSet3A.INSTANCE;
        // registered() hands back a copy taken under the registry's lock, so this loop sees a
        // fixed list even if something registers while it runs.
        for (EncoderRegistry.Description d : EncoderRegistry.registered()) {
            System.out.println("registered " + d.type.getSimpleName() + " tag " + d.registration.tag + " " + d.registration.mode);
        }
        try {
            // A null target is passed on purpose, and the catch expects IllegalArgumentException,
            // which is the type EncoderRegistry.missingEncoder builds.
            encoder.encode(new Profile(), null);
        } catch (IllegalArgumentException e) {
            System.out.println("encode: " + e.getMessage());
        }

        // ModelBundle takes profile, session and transport in that order.
        ProfileContext context = new ProfileContext(new ModelBundle(new Profile(), new Session(), new Transport()));
        System.out.println("context: " + context.profile + ", " + context.session + ", " + context.transport);
        try {
            // Session and Profile are swapped here. ModelBundle's fields are plain Object, so the
            // mistake compiles, and any ClassCastException can only appear at run time.
            new ProfileContext(new ModelBundle(new Session(), new Profile(), new Transport()));
        } catch (ClassCastException e) {
            System.out.println("mixed-up bundle: " + e.getClass().getSimpleName());
        }
    }
}
