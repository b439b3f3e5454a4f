/*
 * Checks the exam list screen under Robolectric. Clicking review must start the app's own store
 * page for a result with request code 6, and without a store app it must show the toast instead.
 * Clicking coins must start the Coins screen.
 */
package com.soltevel.agriculture;

import android.net.Uri;

import com.soltevel.config.R;
import com.soltevel.pro.Coins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExamListTest {

    @Test
    public void reviewOpensTheAppsOwnStorePage() {
        ExamList examList = Robolectric.buildActivity(ExamList.class).setup().get();
        examList.findViewById(R.id.bReview).performClick();
        // Robolectric records the started activity rather than running it, so its intent and
        // request code can be read back.
        ShadowActivity.IntentForResult review = shadowOf(examList).getNextStartedActivityForResult();
        assertEquals(6, review.requestCode);
        assertEquals(Uri.parse("market://details?id=com.soltevel.config"), review.intent.getData());
    }

    @Test
    public void reviewWithoutAStoreAppSaysSo() {
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents that
        // no known activity resolves; this is how a device without a store app is imitated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ExamList examList = Robolectric.buildActivity(ExamList.class).setup().get();
        examList.findViewById(R.id.bReview).performClick();
        assertEquals("Store app not found, the app cannot be reviewed here", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void coinsButtonOpensTheCoinsScreen() {
        ExamList examList = Robolectric.buildActivity(ExamList.class).setup().get();
        examList.findViewById(R.id.bCoins).performClick();
        assertEquals(Coins.class.getName(), shadowOf(examList).getNextStartedActivity().getComponent().getClassName());
    }
}
