package com.soltevel.pro;

import android.app.Activity;

/**
 * The screen that the PRO screen's top image opens. It names the private file in which a bought
 * premium is kept, and holds no key entry.
 */
public class ActivateKey extends Activity {
    public static String premiumFile = "PremiumFile";
}
