/*
 * Checks, under Robolectric, the small library classes that the app bundles: the delayed profile
 * install, the wrapping alarm-id sequence, the length counter and corner clamp, and the
 * data-binding mapper's dependencies. Each test drives one class directly and asserts on what it
 * returns or on the tasks waiting on the main looper.
 */
package com.brivetro.watomatic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;

import androidx.profileinstaller.InstallAfterDelayRunnable;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.LengthCounterAndCornerSizeOperator;
import androidx.work.impl.model.Preference;
import androidx.work.impl.utils.IdGenerator;
import androidx.work.impl.utils.NextAlarmManagerIdCallable;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryClassesTest {

    @Test
    public void schedulesTheProfileInstallFiveToSixSecondsAhead() {
        long start = SystemClock.uptimeMillis();
        new InstallAfterDelayRunnable(new ProfileInstallerInitializer(), RuntimeEnvironment.getApplication()).run();
        // The paused main looper holds the posted task, so its scheduled time minus the start time
        // gives the random delay, which must fall between 5000 and 5999 ms.
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - start;
        assertTrue("delay " + delay, delay >= 5000 && delay <= 5999);
        // Advancing the clock by exactly that delay runs the task, which writes one log line under
        // the ProfileInstaller tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay));
        assertEquals(1, ShadowLog.getLogsForTag("ProfileInstaller").size());
    }

    @Test
    public void handsOutAlarmIdsInSequenceAndWraps() {
        WorkDatabase workDatabase = new WorkDatabase();
        NextAlarmManagerIdCallable nextId = new NextAlarmManagerIdCallable(new IdGenerator(workDatabase));
        // In a new database the key is absent, so the sequence starts at 0 and then gives 1.
        assertEquals(0, nextId.call());
        assertEquals(1, nextId.call());
        // Storing the maximum tests the wrap: MAX_VALUE is returned once with 0 stored after it,
        // so the next call gives 0.
        workDatabase.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", (long) Integer.MAX_VALUE));
        assertEquals(Integer.MAX_VALUE, nextId.call());
        assertEquals(0, nextId.call());
    }

    @Test
    public void countsTextAndClampsOnlyAbsoluteCornerSizes() {
        LengthCounterAndCornerSizeOperator operator = new LengthCounterAndCornerSizeOperator();
        assertEquals(0, operator.countLength(null));
        assertEquals(5, operator.countLength(new SpannableStringBuilder("hello")));
        assertEquals(new ClampedCornerSize(4f), operator.apply(new AbsoluteCornerSize(4f)));
        // A relative size must come back as the very same object, which assertSame checks by
        // reference.
        CornerSize relative = new RelativeCornerSize(0.5f);
        assertSame(relative, operator.apply(relative));
    }

    @Test
    public void mapperDependsOnTheBaseAdaptersMapper() {
        // The app's mapper must list exactly one dependency, the base-adapters mapper.
        List dependencies = new DataBinderMapperImpl().collectDependencies();
        assertEquals(1, dependencies.size());
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
