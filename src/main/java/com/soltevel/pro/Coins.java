/*
 * Lets non-PRO users earn coins from time spent answering, stores the balance as text in a private
 * file and shows progress toward the unlock. The timer is static: initTimer clears the accumulated
 * seconds, updateStart marks a start, and updatePause adds the seconds elapsed since that start.
 * addCoins calls updatePause, turns time and results into coins and resets startTime, while
 * readCoins feeds both addCoins and the screen.
 */
package com.soltevel.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.soltevel.config.R;
import com.soltevel.utils.Utils;

public class Coins extends Activity {
    /**
     * Starting balance that readCoins returns before anything has been saved.
     */
    public static final int COINS_APP_LAUNCH = 25;
    public static long startTime;
    public static long spentSeconds;
    public static String CoinsFile = "CoinsFile2";
    public static String LOG_TAG = "Coins";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coins);
        Button bUpgrade = findViewById(R.id.bUpgrade);
        TextView tCoins = findViewById(R.id.tCoins);
        TextView tRemaining = findViewById(R.id.tRemaining);
        // The balance is read from the file twice; the unlock target comes from the CoinsNeeded
        // string resource, which must hold an integer.
        tCoins.setText("Coins earned: " + readCoins(this));
        int coinsRemaining = Integer.parseInt(getResources().getString(R.string.CoinsNeeded)) - readCoins(this);
        Button bPay = findViewById(R.id.bPay);

        bPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Coins.this.finish();
                Intent intent = new Intent(Coins.this, Billing.class);
                Coins.this.startActivity(intent);
            }
        });

        // Example: a target of 100 with 25 coins leaves 75 to show; at zero or below, the upgrade
        // button is enabled and shows the instructions when tapped.
        if(coinsRemaining > 0){
            tRemaining.setText("Coins needed to unlock : " + String.valueOf(coinsRemaining));
        }else{
            bUpgrade.setClickable(true);
            bUpgrade.setEnabled(true);
            bUpgrade.setText("Upgrade Instructions");
            tRemaining.setText("Upgrade NOW ! \nYou earned necessary coins !");
            bUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView tDescLabel = findViewById(R.id.tDescLabel);
                    tDescLabel.setText(getResources().getString(R.string.CoinsUpgradeInstructions));
                    TextView tMLabel = findViewById(R.id.tMLabel);
                    tMLabel.setText("Upgrade Instructions");
                    bUpgrade.setClickable(true);
                    Toast.makeText(getApplicationContext(), "Read the upgrade instructions", Toast.LENGTH_SHORT).show();
                }
            });
        }


    }

    public static void addCoins(Context context, int score, int eligible) {
        // Returns at once for PRO users, so their time is not even added to spentSeconds.
        if (Utils.isPRO(context)) {
            return;
        }

        updatePause();

        Log.v(LOG_TAG, "addCoins : Marks=" + score + "  Answered=" + eligible + "  spentSeconds=" + spentSeconds);
        int coinsEarned = 0;
        // A score of 255 takes a time-only path: 130 seconds gives 130/50 = 2 coins, while 50
        // seconds or fewer give none but still save and reset the timer.
        if (score == 255) {
            if (spentSeconds > 50) coinsEarned = (int) spentSeconds / 50;
        } else {
            // These early returns skip both saving and the startTime reset. Example: score 8,
            // eligible 20 and 150 seconds pass the 80- and 40-second checks and earn 2 + 2 + 2 =
            // 6, within the cap of 10.
            if (score < 3) return;
            if (spentSeconds < eligible * 4) return;
            if (spentSeconds < (score * 5)) return;
            coinsEarned = (score / 4) + (eligible / 10) + (int) spentSeconds / 60;
        }
        if (coinsEarned > 10) coinsEarned = 10;
        int totalCoins = readCoins(context) + coinsEarned;

        // saveCoins
        Utils.savePrivateFile(context, CoinsFile, String.valueOf(totalCoins));
        Log.v(LOG_TAG, "addCoins : Newly added [" + coinsEarned + "] Total [" + totalCoins + "]");
        // Clearing startTime makes updatePause add nothing until updateStart runs again.
        startTime = 0; //reset timer
        if (coinsEarned != 0) {
            Toast.makeText(context, "Congrats, " + coinsEarned + " coins have got added.\n Keep studying !", Toast.LENGTH_LONG).show();
        }
    }

    public static int readCoins(Context context) {
        // Text that is empty after trimming yields the starting balance COINS_APP_LAUNCH; any
        // non-numeric text would make parseInt throw.
        String coinsValueStr = Utils.readPrivateFile(context, CoinsFile).trim();
        if (coinsValueStr.length() > 0) {
            int coinsValue = Integer.parseInt(coinsValueStr);
            return coinsValue;
        }
        return COINS_APP_LAUNCH;
    }

    public static void initTimer() {
        spentSeconds = 0;
    }

    public static void updateStart() {
        startTime = System.currentTimeMillis() / 1000;
    }

    public static void updatePause() {
        // A zero startTime means no timing is running, so nothing is added.
        if (startTime == 0) return;
        long currentTime = System.currentTimeMillis() / 1000; //time since 1970
        spentSeconds = spentSeconds + (currentTime - startTime);
        Log.v(LOG_TAG, "updatePause : spentSeconds = " + spentSeconds);
    }
}
