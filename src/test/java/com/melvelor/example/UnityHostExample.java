/*
 * Calls both plugin libraries the way a game bridge would and prints the outcome of each call.
 * After every vibration call, report reads the shadow's state and then cancels the vibrator, so
 * each printed line reflects only that call. The notification check is printed in both forms, once
 * through an instance and once through the static method.
 */
package com.melvelor.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.melvelor.codavibrationlibrary.CodaVibrationClass;
import com.melvelor.notificationstatuslibrary.NotificationStatusClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Stands in for the Unity game: it does what the game's Java bridge does, with Robolectric as the
 * Android host and the application's context where Unity hands in its activity. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // Sends Robolectric's log output to standard output, so any library log lines appear next
        // to the printed reports.
        ShadowLog.stream = System.out;
        Context activity = RuntimeEnvironment.getApplication();
        // This is the application's vibrator, and report reads its shadow.
        Vibrator vibrator = activity.getSystemService(Vibrator.class);

        CodaVibrationClass vibration = new CodaVibrationClass(activity);
        vibration.VibrateDevice(400);
        report("VibrateDevice(400)", vibrator);
        for (int type = 0; type <= 4; type++) {
            vibration.VibrateDevice(250, type);
            report("VibrateDevice(250, " + type + ")", vibrator);
        }

        NotificationStatusClass status = new NotificationStatusClass(activity);
        System.out.println("areNotificationsEnabled() returned " + status.areNotificationsEnabled());
        System.out.println("areNotificationsEnabledFromContext(activity) returned "
                + NotificationStatusClass.areNotificationsEnabledFromContext(activity));
    }

    private static void report(String call, Vibrator vibrator) {
        ShadowVibrator shadow = shadowOf(vibrator);
        // A negative length is reported as a predefined effect. For example, a 250 ms one-shot
        // prints "vibrating, 250 ms".
        long ms = shadow.getMilliseconds();
        System.out.println(call + ": " + (!shadow.isVibrating() ? "not vibrating"
                : ms < 0 ? "vibrating, a predefined effect of its own length" : "vibrating, " + ms + " ms"));
        // Cancelling here stops the previous call's state from leaking into the next report.
        vibrator.cancel();
    }
}
