package com.soltevel.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soltevel.agriculture.ExamList;

public class BLauncherConfig {
    /**
     * Starts the launcher screen with the extras that the splash was given. A splash started from
     * the home screen has none, and the launcher starts all the same.
     */
    public static void startLauncher(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, ExamList.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
