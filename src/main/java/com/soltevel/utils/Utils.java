package com.soltevel.utils;

import android.content.Context;
import android.util.Log;

import com.soltevel.pro.ActivateKey;
import com.soltevel.pro.Billing;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    public static String LOG_TAG = "Utils";

    /**
     * True once a PRO flag is set, or when the premium file holds PREMIUM, so that a bought
     * premium lasts past a restart.
     */
    public static boolean isPRO(Context context) {
        if (Billing.PRO_LIFE || Billing.PRO_MONTHLY || Billing.PRO_COINS || Billing.PRO_CODE_ACTIVATED) {
            return true;
        }
        return readPrivateFile(context, ActivateKey.premiumFile).trim().equals("PREMIUM");
    }

    /** Writes text to the app's private file of that name, replacing what was there. */
    public static void savePrivateFile(Context context, String name, String text) {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(LOG_TAG, "savePrivateFile : " + name + " : " + e);
        }
    }

    /** The text of the app's private file of that name, or "" when there is none. */
    public static String readPrivateFile(Context context, String name) {
        try (FileInputStream in = context.openFileInput(name)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) > 0) {
                text.write(buffer, 0, count);
            }
            return text.toString("UTF-8");
        } catch (FileNotFoundException e) {
            return "";
        } catch (IOException e) {
            Log.e(LOG_TAG, "readPrivateFile : " + name + " : " + e);
            return "";
        }
    }
}
