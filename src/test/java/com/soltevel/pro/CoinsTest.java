/*
 * Checks the Coins screen and the coin arithmetic for a free user. A new install shows 25 coins
 * and 75 still needed, so 100 enables the upgrade button. addCoins grants coins from score,
 * eligible questions and study time, at most ten a call. The total is kept in the coins file, so
 * within a test each call starts from the last total.
 */
package com.soltevel.pro;

import android.app.Application;
import android.widget.Button;
import android.widget.TextView;

import com.soltevel.config.R;
import com.soltevel.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoinsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freeUser() {
        // All PRO flags are cleared, since a PRO user earns no coins.
        Billing.PRO_LIFE = Billing.PRO_MONTHLY = Billing.PRO_COINS = Billing.PRO_CODE_ACTIVATED = false;
    }

    private static String text(Coins coins, int id) {
        return ((TextView) coins.findViewById(id)).getText().toString();
    }

    /** Adds coins for a score after the given seconds of study. */
    private int addCoinsAfter(long seconds, int score, int eligible) {
        // initTimer sets startTime, and overwriting it with a moment in the past stands for that
        // many seconds of study.
        Coins.initTimer();
        Coins.startTime = System.currentTimeMillis() / 1000 - seconds;
        Coins.addCoins(app, score, eligible);
        return Coins.readCoins(app);
    }

    @Test
    public void newInstallShowsCoinsEarnedAndStillNeeded_PayOpensBilling() {
        Coins coins = Robolectric.buildActivity(Coins.class).setup().get();
        assertEquals("Coins earned: 25", text(coins, R.id.tCoins));
        // 25 of the 100 needed, and below 100 the upgrade button stays disabled.
        assertEquals("Coins needed to unlock : 75", text(coins, R.id.tRemaining));
        assertFalse(coins.findViewById(R.id.bUpgrade).isEnabled());

        // Pay must close this screen and open Billing.
        coins.findViewById(R.id.bPay).performClick();
        assertTrue(coins.isFinishing());
        assertEquals(Billing.class.getName(), shadowOf(coins).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enoughCoinsUnlockTheUpgradeInstructions() {
        // Writing 100 to the coins file stands for a user with just enough to unlock.
        Utils.savePrivateFile(app, Coins.CoinsFile, "100");
        Coins coins = Robolectric.buildActivity(Coins.class).setup().get();
        Button upgrade = coins.findViewById(R.id.bUpgrade);
        assertTrue(upgrade.isEnabled());
        // The click must put the upgrade instructions into this screen's own labels.
        upgrade.performClick();
        assertEquals(app.getString(R.string.CoinsUpgradeInstructions), text(coins, R.id.tDescLabel));
        assertEquals("Upgrade Instructions", text(coins, R.id.tMLabel));
    }

    @Test
    public void coinsComeFromScoreAndTimeAtMostTenACallAndAreKept() {
        // Totals carry over, so the expected values run 25, 27, 36 and 46; here 120 / 50 gives 2.
        assertEquals(25 + 2, addCoinsAfter(120, 255, 0));          // time only: a coin per 50 s
        // 5 + 2 + 2 = 9.
        assertEquals(27 + 9, addCoinsAfter(120, 20, 20));          // 20/4 + 20/10 + 120/60
        // 40/4 + 40/10 + 600/60 = 10 + 4 + 10 = 24.
        assertEquals(36 + 10, addCoinsAfter(600, 40, 40));         // 24 earned, capped at 10
        assertEquals("46", Utils.readPrivateFile(app, Coins.CoinsFile));
    }

    @Test
    public void tooLowAScoreOrTooLittleTimeEarnsNothing() {
        // 40 s is under the 50 s that one time coin needs.
        assertEquals(25, addCoinsAfter(40, 255, 0));
        assertEquals(25, addCoinsAfter(600, 2, 10));
        // 70 s over 20 eligible questions is 3.5 s each.
        assertEquals(25, addCoinsAfter(70, 10, 20));              // under 4 s an eligible question
        // 90 s over a score of 20 is 4.5 s a mark.
        assertEquals(25, addCoinsAfter(90, 20, 10));              // under 5 s a mark
    }
}
