/*
 * Runs the purchase screen and keeps the PRO state that purchases unlock. onCreate wires the
 * buttons, builds the shared static BillingClient and starts its connection. The one-time and
 * subscription buttons call launchBillingFlow, which looks up the product and opens the store
 * dialog. Completed purchases come back through purchasesUpdatedListener into handlePurchase,
 * which acknowledges them and passes their SKUs to checkSKUConfigurePremium to set the static
 * flags. getPurchaseDetails restores owned purchases from any context through its own client but
 * the same handlePurchase, so handlePurchase relies on the static billingClient and thisContext
 * having been set beforehand.
 */
package com.soltevel.pro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.soltevel.config.R;
import com.soltevel.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Billing extends Activity {
    /**
     * Static so that the static handlePurchase and consumePurchase can reach it; it is created in
     * onCreate and set to null in onDestroy only when it was ready.
     */
    public static BillingClient billingClient;
    /**
     * Product ids: launchBillingFlow picks INAPP for the bit and premium ids and SUBS otherwise,
     * and checkSKUConfigurePremium matches purchased SKUs against the premium and monthly ids.
     */
    public static String SKU_BIT_PURCHASE = "bit";
    public static String SKU_ONE_TIME_PURCHASE = "premium";
    public static String SKU_MONTHLY_RENEWAL  = "monthly_sana";

    /**
     * Set to true by checkSKUConfigurePremium when the premium SKU is found; being static, it
     * lasts only as long as the process.
     */
    public static boolean PRO_LIFE;
    /**
     * Set to true for the monthly SKU and not written to storage in this file, so it has to be
     * rebuilt from a purchase query after each process start.
     */
    public static boolean PRO_MONTHLY;
    public static boolean PRO_COINS;
    public static boolean PRO_CODE_ACTIVATED;
    /**
     * Context that checkSKUConfigurePremium uses to write the premium file; it is assigned both in
     * onCreate and in getPurchaseDetails.
     */
    public static Context thisContext;
    ImageView bTop;
    Button bBack, bHelp, bPro,bSubscribe;
    public static String LOG_TAG = "Billing";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payscreen);
        bTop = findViewById(R.id.bTop);
        bHelp = findViewById(R.id.bHelp);
        bPro = findViewById(R.id.bPremium);
        bSubscribe = findViewById(R.id.bSubscribe);
        bBack = findViewById(R.id.bGoBack);

        bHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help opens a chooser for an email with a prefilled subject; when no app can
                // handle it, the catch shows a toast instead of letting the exception escape.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","support@mail.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Info on PRO upgrade " + getResources().getString(R.string.app_name));
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send email .."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Billing.this, "Email app not found, write to us at feedback@mail.example", Toast.LENGTH_SHORT).show();
                }
            }
        });

        bPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillingFlow(SKU_ONE_TIME_PURCHASE);
            }
        });
        bBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchBillingFlow(SKU_MONTHLY_RENEWAL);
            }
        });

        bTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules this activity to close, so the ActivateKey start below
                // still runs and replaces this screen rather than stacking on top of it.
                finish();
                Intent intent = new Intent(Billing.this, ActivateKey.class);
                startActivity(intent);
            }
        });

        // Receives the results of every flow started by launchBillingFlow; it must be assigned
        // before the client below is built, because the builder registers it.
        purchasesUpdatedListener = new PurchasesUpdatedListener()  {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Code 0 is the library's OK, but the list can still be null, so both are checked
                // before each purchase is handed to handlePurchase.
                if(billingResult.getResponseCode() == 0 && purchases!=null){
                    Log.v(LOG_TAG, "onPurchaseUpdated OK : " + billingResult);
                    for (Purchase eachPurchase : purchases){
                        handlePurchase(eachPurchase);
                    }
                }else if(billingResult.getResponseCode() == 1){
                    // These branches only log; the library numbers user cancelled as 1, item
                    // already owned as 7, billing unavailable as 3 and item unavailable as 4.
                    Log.v(LOG_TAG, "onPurchaseUpdated USER_CANCELLED : " + billingResult);
                }else if(billingResult.getResponseCode() == 7){
                    Log.v(LOG_TAG, "onPurchaseUpdated ITEM OWNED ALREADY");
                }else if(billingResult.getResponseCode() == 3){
                    Log.v(LOG_TAG, "onPurchaseUpdated BILLING UNAVAIALBLE");
                }else if(billingResult.getResponseCode() == 4){
                    Log.v(LOG_TAG, "onPurchaseUpdated ITEM UNAVAIALBLE");
                }else{
                    Log.v(LOG_TAG, "onPurchaseUpdated ERROR UNKNOWN");
                }
            }
        };
        // The acknowledgement result is only logged; no flag depends on it.
        ackPurchaseResponseListener= new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if(billingResult.getResponseCode() != 0){
                    Log.v(LOG_TAG, "ackPurchaseResponseListener - Billing ACKNOWLEDGED");
                }else{
                    Log.v(LOG_TAG, "onAckPurchaseResponse : " + billingResult);
                }
            }
        };
        // The library refuses to build a client unless pending purchases are enabled; pending ones
        // then reach handlePurchase and are skipped until they turn into PURCHASED.
        billingClient = BillingClient.newBuilder(this).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        // The connection completes asynchronously and its callbacks only log; the client stays in
        // billingClient either way.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode() !=0){
                    Log.v(LOG_TAG, "onBilling Setup Finished .. Errors, returning");
                    return;
                }
                Log.v(LOG_TAG, "onBilling Setup Finished .. ready to launch Billing flow");
            }
            @Override
            public void onBillingServiceDisconnected() {
                Log.v(LOG_TAG, "onBilling Service Disconnected .. TODO: Restart the connection on next request");
            }
        });
        // Stored statically so that a purchase handled after this point can save the premium file
        // without an activity reference.
        thisContext = this;
    }
    /**
     * Queries details for a single SKU, then opens the store dialog with the first match; the
     * purchase outcome is not returned here but arrives at purchasesUpdatedListener.
     */
    private void launchBillingFlow(String launchItemSKU) {
        Log.v(LOG_TAG, "launchBillingFlow : Initiated");
        List<String> skuList = new ArrayList<>();
        skuList.add(launchItemSKU);
        SkuDetailsParams.Builder params= SkuDetailsParams.newBuilder();
        // Example: bPro passes SKU_ONE_TIME_PURCHASE itself, which gives an INAPP query;
        // bSubscribe passes SKU_MONTHLY_RENEWAL and falls through to SUBS.
        if(launchItemSKU == SKU_BIT_PURCHASE || launchItemSKU == SKU_ONE_TIME_PURCHASE ){
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        }
        else{
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        }

        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // A null or empty list means the store returned no product for this id and
                        // type, and the user sees that as a toast.
                        if(skuDetailsList!=null && !skuDetailsList.isEmpty()){
                            //Found SKU, Getting skuDetails matching the productId
                            Log.v(LOG_TAG,  "launchBillingFlow : onSkuDetailsResponse : " + billingResult);
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailsList.get(0))
                                    .build();
                            Log.v(LOG_TAG,  "launchBillingFlow : About to initiate launchBillingFlow");
                            // The returned code only says whether the dialog could be opened; it
                            // is logged and not acted on.
                            int responseCode = billingClient.launchBillingFlow(Billing.this, flowParams)
                                    .getResponseCode();
                            Log.v(LOG_TAG,  "launchBillingFlow : responseCode : " + responseCode);
                        }else{
                            Log.e(LOG_TAG, "launchBillingFlow : skuDetailsList is empty !");
                            Toast.makeText(Billing.this, "Purchase Item not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    private PurchasesUpdatedListener purchasesUpdatedListener;
    public static AcknowledgePurchaseResponseListener ackPurchaseResponseListener;
    /**
     * Grants access for one purchase. Only the PURCHASED state goes on to acknowledgement and
     * grant, while PENDING, UNSPECIFIED_STATE and any other state return early without changing
     * flags. It is called both from live updates and from the restore query in getPurchaseDetails.
     */
    public static void handlePurchase(Purchase purchase) {
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PENDING){
            Log.v(LOG_TAG, "handlePurchase - PENDING PURCHASE");
            return;
        }
        if(purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE){
            Log.v(LOG_TAG, "handlePurchase - UNSPECIFIED STATE ERR1");
            return;
        }
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
            Log.v(LOG_TAG, "handlePurchase - PURCHASED");
        }else{
            Log.v(LOG_TAG, "handlePurchase - UNSPECIFIED STATE ERR2");
            return;
        }
        // Acknowledge purchase for non-consumables
        if(!purchase.isAcknowledged()){
            // Purchases that are already acknowledged, such as those returned again by a restore
            // query, skip this step, so each token is acknowledged once; the grant below runs
            // without waiting for the response.
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
                Log.v(LOG_TAG, "handlePurchase - Billing client Acknowledging purchase");
                // This goes through the static billingClient from onCreate even when called from
                // getPurchaseDetails, so that client must exist at this point.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchaseResponseListener);
        }
        // Grant access for the first two SKUs of this purchase
        ArrayList<String> aL = purchase.getSkus();
        // Example: if getSkus returns [premium], only index 0 is checked and PRO_LIFE is set; with
        // [premium, monthly_sana] both flags are set, and any third SKU is ignored.
        if(aL.size()==0){
            Log.i(LOG_TAG, "handlePurchase - NOTHING PURCHASED (aL=0)");
        }else if(aL.size()>=1){
            checkSKUConfigurePremium(aL.get(0).toString());
        }
        if(aL.size()>=2) {
            checkSKUConfigurePremium(aL.get(1).toString());
        }
    }
    /**
     * Uses String.matches, so the whole SKU must match the id. The premium id sets PRO_LIFE and
     * writes PREMIUM to the ActivateKey premium file through thisContext. The monthly id sets only
     * the in-memory flag, and any other SKU, such as bit, changes nothing.
     */
    public static void checkSKUConfigurePremium(String s){
        Log.i(LOG_TAG, "checkSKUConfigurePremium : SKU=" + s );
        if(s.matches(SKU_ONE_TIME_PURCHASE)){
            PRO_LIFE = true;
            Utils.savePrivateFile(thisContext, ActivateKey.premiumFile, "PREMIUM");
        }else if(s.matches(SKU_MONTHLY_RENEWAL)){
            PRO_MONTHLY = true;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the connection and clears the shared reference only when the client is ready;
        // otherwise the static reference is kept.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }


    /**
     * Consumes a purchase by its token, which the library requires before the same in-app product
     * can be bought again; the result is logged only when it is OK.
     */
    public static void consumePurchase(Purchase purchase) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if(billingResult.getResponseCode() == 0) {
                    Log.v(LOG_TAG, "handlePurchase - CONSUMED");
                }
            }
        };
        Log.v(LOG_TAG, "handlePurchase - BillingResult OK, Consuming in async");
        billingClient.consumeAsync(consumeParams, consumeResponseListener);
    }
    /**
     * Restores owned purchases without the purchase screen. It builds a separate client and, once
     * that client connects, queries both in-app and subscription purchases, feeding each result
     * through handlePurchase.
     */
    public static void getPurchaseDetails(Context thisContext) {
        // The builder requires this listener, but this client never starts a purchase flow, so the
        // listener has nothing to do.
        PurchasesUpdatedListener updateListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

            }
        };
        PurchasesResponseListener purRespListener = new PurchasesResponseListener(){
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                // Both queries share this listener, so it runs twice; an OK result with no
                // purchases only logs.
                if(billingResult.getResponseCode() == 0){
                    if(list == null || list.size()==0){
                        Log.v(LOG_TAG, "onQueryPurchasesResponse : Null Purchases " + billingResult);
                    }
                    else{
                        Log.v(LOG_TAG, "onQueryPurchasesResponse OK : " + billingResult);
                        for(Purchase eachPurchase : list){
                            handlePurchase(eachPurchase);
                        }
                    }

                }else if(billingResult.getResponseCode() == 1){
                    Log.v(LOG_TAG, "onQueryPurchasesResponse USER_CANCELLED : " + billingResult);
                }else if(billingResult.getResponseCode() == 7){
                    Log.v(LOG_TAG, "onQueryPurchasesResponse ITEM OWNED ALREADY");
                }else if(billingResult.getResponseCode() == 3){
                    Log.v(LOG_TAG, "onQueryPurchasesResponse BILLING UNAVAIALBLE");
                }else if(billingResult.getResponseCode() == 4){
                    Log.v(LOG_TAG, "onQueryPurchasesResponse ITEM UNAVAIALBLE");
                }else{
                    Log.v(LOG_TAG, "onPurchaseUpdated  UNKNOWN STATE");
                }
            }
        };
        BillingClient bClient = BillingClient.newBuilder(thisContext).setListener(updateListener).enablePendingPurchases().build();
        bClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    // Queries are made only after setup reports OK; on failure or disconnect
                    // nothing is retried.
                    bClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, purRespListener);
                    bClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, purRespListener);
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        // Set so that handlePurchase, running later in the query callbacks, can save the premium
        // file with this context.
        Billing.thisContext = thisContext;
    }

}
