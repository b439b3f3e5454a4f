package com.soltevel.pro;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.soltevel.config.R;
import com.soltevel.launch.ASplash;
import com.soltevel.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts calls to the acknowledgement listener that one test swaps in.
     */
    private int acknowledgements;

    @Before
    public void freeUserWhoOwnsNothing() {
        // The chained assignment sets all four flags to false.
        Billing.PRO_LIFE = Billing.PRO_MONTHLY = Billing.PRO_COINS = Billing.PRO_CODE_ACTIVATED = false;
        // The lists are cleared rather than replaced, because the map is final and both of its
        // sku-type keys must remain.
        BillingClient.ownedPurchases.values().forEach(List::clear);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup runs the screen through to resume, and idling lets the stub's deferred connection
     * finish, so the client is ready before any click.
     */
    private Billing open() {
        Billing billing = Robolectric.buildActivity(Billing.class).setup().get();
        idle();
        return billing;
    }

    /** Test code alone makes the store stand-in paid: the user now owns this purchase. */
    private static Purchase own(String skuType, Purchase purchase) {
        // skuType must be INAPP or SUBS, the only keys the map holds; any other gives null and a
        // NullPointerException.
        BillingClient.ownedPurchases.get(skuType).add(purchase);
        return purchase;
    }

    /**
     * Idling after the click lets the stub's posted sku-details and purchase replies arrive.
     */
    private static void click(Billing billing, int id) {
        billing.findViewById(id).performClick();
        idle();
    }

    @Test
    public void premiumAndSubscribeRunTheBillingFlowForTheirItems() {
        Billing billing = open();
        // With nothing owned, the stub answers USER_CANCELED, so neither click may set a PRO flag.
        click(billing, R.id.bPremium);
        click(billing, R.id.bSubscribe);
        assertFalse(Utils.isPRO(billing));

        // Once the purchase is owned, the same click gets it back through the purchases listener.
        // The premium sku must set lifelong PRO only, and monthly_sana sets monthly.
        own(BillingClient.SkuType.INAPP, new Purchase(Purchase.PurchaseState.PURCHASED, "t1", false, "premium"));
        click(billing, R.id.bPremium);
        assertTrue(Billing.PRO_LIFE);
        assertFalse(Billing.PRO_MONTHLY);
        own(BillingClient.SkuType.SUBS, new Purchase(Purchase.PurchaseState.PURCHASED, "t2", false, "monthly_sana"));
        click(billing, R.id.bSubscribe);
        assertTrue(Billing.PRO_MONTHLY);
    }

    @Test
    public void itemThatTheStoreDoesNotFindSaysSo() {
        Billing billing = open();
        // With the connection ended, the stub replies SERVICE_DISCONNECTED with no details, which
        // must surface as this toast.
        Billing.billingClient.endConnection();
        click(billing, R.id.bPremium);
        assertEquals("Purchase Item not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpMailsSupport_BackCloses_TopImageOpensActivateKey() {
        Billing billing = open();
        click(billing, R.id.bHelp);
        // The started intent carries the mail intent as its EXTRA_INTENT, as a chooser does.
        Intent mail = shadowOf(billing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromParts("mailto", "support@mail.example", null), mail.getData());
        // Unresolved intents now throw, as on a phone without a mail app; this is switched off
        // again so the later clicks can start activities.
        shadowOf(app).checkActivities(true);
        click(billing, R.id.bHelp);
        assertEquals("Email app not found, write to us at feedback@mail.example", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        // The top image must open ActivateKey and close this screen, so a fresh Billing screen is
        // built to check the back button.
        click(billing, R.id.bTop);
        assertEquals(ActivateKey.class.getName(), shadowOf(billing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(billing.isFinishing());
        Billing other = open();
        click(other, R.id.bGoBack);
        assertTrue(other.isFinishing());
    }

    @Test
    public void pendingAndUnknownPurchasesAreSkipped_APurchaseIsAcknowledgedOnce() {
        open();
        // Replacing the static listener lets the test count acknowledgements.
        Billing.ackPurchaseResponseListener = result -> acknowledgements++;
        // Pending, unspecified and the unknown state 7 must all be skipped, leaving nothing
        // acknowledged and no PRO.
        Billing.handlePurchase(own(BillingClient.SkuType.INAPP, new Purchase(Purchase.PurchaseState.PENDING, "p", false, "premium")));
        Billing.handlePurchase(own(BillingClient.SkuType.INAPP, new Purchase(Purchase.PurchaseState.UNSPECIFIED_STATE, "u", false, "premium")));
        Billing.handlePurchase(own(BillingClient.SkuType.INAPP, new Purchase(7, "x", false, "premium")));
        idle();
        assertEquals(0, acknowledgements);
        assertFalse(Utils.isPRO(app));

        Purchase bought = own(BillingClient.SkuType.INAPP, new Purchase(Purchase.PurchaseState.PURCHASED, "b", false, "premium"));
        Billing.handlePurchase(bought);
        idle();
        // The stub marks an owned purchase acknowledged when asked. Handing the same purchase in
        // again must not ask a second time, so the count stays at one.
        assertTrue(bought.isAcknowledged());
        Billing.handlePurchase(bought);
        idle();
        assertEquals(1, acknowledgements);
    }

    @Test
    public void premiumGivesLifelongProAndItsFile_MonthlyGivesMonthlyPro() {
        open();
        // This purchase is not in ownedPurchases, so any store call for it would get
        // ITEM_NOT_OWNED; only the flags and the file are checked.
        Billing.handlePurchase(new Purchase(Purchase.PurchaseState.PURCHASED, "m", true, "monthly_sana"));
        assertTrue(Billing.PRO_MONTHLY);
        assertFalse(Billing.PRO_LIFE);
        // A monthly subscription must not write the premium file, which stays absent and reads as
        // an empty string.
        assertEquals("", Utils.readPrivateFile(app, ActivateKey.premiumFile));

        // With two skus and premium second, the purchase must still give lifelong PRO and write
        // PREMIUM to the file.
        Billing.handlePurchase(new Purchase(Purchase.PurchaseState.PURCHASED, "both", true, "bit", "premium"));
        assertTrue(Billing.PRO_LIFE);
        assertEquals("PREMIUM", Utils.readPrivateFile(app, ActivateKey.premiumFile));
    }

    @Test
    public void consumingAPurchaseTakesItFromTheStore() {
        open();
        // The stub's consume finds the purchase by token and removes it from every owned list.
        Billing.consumePurchase(own(BillingClient.SkuType.INAPP, new Purchase(Purchase.PurchaseState.PURCHASED, "c", true, "bit")));
        idle();
        assertTrue(BillingClient.ownedPurchases.get(BillingClient.SkuType.INAPP).isEmpty());
    }

    @Test
    public void purchasesOwnedAreRestoredAtStart() {
        own(BillingClient.SkuType.INAPP, new Purchase(Purchase.PurchaseState.PURCHASED, "r1", true, "premium"));
        own(BillingClient.SkuType.SUBS, new Purchase(Purchase.PurchaseState.PURCHASED, "r2", true, "monthly_sana"));
        // Starting the splash must query what is owned and restore both flags; the stub's answers
        // need the looper idled.
        Robolectric.buildActivity(ASplash.class).setup();
        idle();
        assertTrue(Billing.PRO_LIFE);
        assertTrue(Billing.PRO_MONTHLY);
    }

    @Test
    public void boughtPremiumOutlivesARestartAndStopsCoinsAndAds() {
        // thisContext is set directly because no Billing screen is built in this test.
        Billing.thisContext = app;
        Billing.checkSKUConfigurePremium("premium");
        // With every flag false, isPRO must fall back to reading PREMIUM from the premium file.
        Billing.PRO_LIFE = false;   // a restart clears the flags
        assertTrue(Utils.isPRO(app));

        Coins.initTimer();
        Coins.startTime = System.currentTimeMillis() / 1000 - 600;
        // A PRO user gets no coins, so the total stays at a new install's 25. A free user would
        // earn 10 here: 600 s at a coin per 50 s is 12, capped at 10.
        Coins.addCoins(app, 255, 0);
        assertEquals(25, Coins.readCoins(app));

        // No interstitial may load for a PRO user.
        LocalAds.initAd(app, LocalAds.MODE_QUIZ);
        LocalAds.loadAd(app);
        idle();
        assertNull(LocalAds.mInterstitialAd);
    }
}
