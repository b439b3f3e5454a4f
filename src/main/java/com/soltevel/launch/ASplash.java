package com.soltevel.launch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.soltevel.config.BLauncherConfig;
import com.soltevel.config.R;
import com.soltevel.notify.BootReceiver;
import com.soltevel.notify.Notifications;
import com.soltevel.pro.Billing;

import java.util.ArrayList;
import java.util.List;

public class ASplash extends Activity {
    private static String LOG_TAG = "ASplash";
    private static int SPLASH_TIME_OUT = 2000;  // 2 sec
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        initMobileAdService(this);
        initNotifications(this);

        Billing.getPurchaseDetails(this);
        // Runs on the main thread after SPLASH_TIME_OUT (2000 ms). The launcher receives this
        // activity's intent extras, so data sent to the splash is passed on. Finishing afterwards
        // keeps the splash out of the back stack. Leaving the splash first cancels it (onDestroy).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                /* Launch Launcher Activity */
                BLauncherConfig.startLauncher(ASplash.this,getIntent().getExtras());
                /* stop Splash Activity */
                ASplash.this.finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initMobileAdService(Activity activity) {
        // Initialisation runs on its own thread so onCreate is not held up. The request
        // configuration below is applied at once without waiting for it.
        new Thread(() -> {
            MobileAds.initialize(activity);
        }).start();
        List<String> testDeviceIds = new ArrayList<String>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add(activity.getResources().getString(R.string.test_device));
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    private void initNotifications(Activity activity) {
        // A RuntimeException from scheduling is only logged, so the splash still goes on to the
        // launcher.
        try {
            Notifications.scheduleNotification(activity);
        } catch (RuntimeException e) {
            Log.e(LOG_TAG, "scheduleNotification: Not possible, throwing exception");
        }
        //Enable BootReceiver to automatically start on reboot
        ComponentName receiver = new ComponentName(activity, BootReceiver.class);
        PackageManager pm = activity.getPackageManager();
        // DONT_KILL_APP keeps the running process alive while the receiver's state changes. This
        // runs on every launch and leaves an already enabled receiver enabled.
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }
}
