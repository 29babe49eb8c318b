/*
 * Reports whether the user lets this app post notifications, asking NotificationManagerCompat and
 * logging each answer under the "Unity" tag. Callers either build an instance around one Context
 * or call the static method with any Context; both ask the same question.
 */
package com.melvelor.notificationstatuslibrary;

import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

public class NotificationStatusClass {
    private static final String LOGTAG = "Unity";

    /**
     * Set once by the constructor and read again on each instance query.
     */
    private Context context;

    public NotificationStatusClass(Context context) {
        Log.d(LOGTAG, "Notification Status Class constuctor");
        this.context = context;
    }

    public boolean areNotificationsEnabled(){
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
        Log.i(LOGTAG, "Notifications enabled :: " + areNotificationsEnabled);
        return areNotificationsEnabled;
    }

    /**
     * Needs no instance, so it can be used without first building the class.
     */
    public static boolean areNotificationsEnabledFromContext(Context context){
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
        Log.i(LOGTAG, "From custom context notifications enabled :: " + areNotificationsEnabled);
        return areNotificationsEnabled;
    }

}
