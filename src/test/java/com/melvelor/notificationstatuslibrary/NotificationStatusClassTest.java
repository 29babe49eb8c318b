/*
 * Checks that the instance query and the static query both report the system notification setting.
 * The test flips the shadow notification manager off and then on, using one instance that was
 * built before both changes.
 */
package com.melvelor.notificationstatuslibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationStatusClassTest {
    @Test
    public void bothCallsFollowTheSystemSettingOnEveryCall() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowNotificationManager settings = shadowOf(context.getSystemService(NotificationManager.class));
        NotificationStatusClass status = new NotificationStatusClass(context);

        // Both values are checked against the same instance, which shows the result is read on
        // each call rather than fixed at construction.
        settings.setNotificationsEnabled(false);
        assertFalse(status.areNotificationsEnabled());
        assertFalse(NotificationStatusClass.areNotificationsEnabledFromContext(context));

        settings.setNotificationsEnabled(true);
        assertTrue(status.areNotificationsEnabled());
        assertTrue(NotificationStatusClass.areNotificationsEnabledFromContext(context));
    }
}
