/*
 * Sets up the exam list screen. Its review button gets a listener built with this activity, and
 * its coins button opens the Coins screen. startReview opens this app's page in the store for a
 * result; when no app can take the intent, it shows a short toast instead.
 */
package com.soltevel.agriculture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.soltevel.config.R;
import com.soltevel.pro.Coins;

public class ExamList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examlist);
        Button bReview = findViewById(R.id.bReview);
        bReview.setOnClickListener(new ReviewOnClickListener(this));
        Button bCoins = findViewById(R.id.bCoins);
        bCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ExamList.this, Coins.class));
            }
        });
    }

    /** Opens this app's page in the store so that the user can review it. */
    public void startReview(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        try {
            // This throws ActivityNotFoundException when no installed app handles the market
            // scheme.
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Store app not found, the app cannot be reviewed here", Toast.LENGTH_SHORT).show();
        }
    }
}
