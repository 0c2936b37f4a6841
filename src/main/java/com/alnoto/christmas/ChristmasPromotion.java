/*
 * Shows a promotion screen with two exits. The download button opens the address in
 * R.string.app_url through an ACTION_VIEW intent and then closes the screen; the skip text just
 * closes it.
 */
package com.alnoto.christmas;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ChristmasPromotion extends AppCompatActivity {

    @BindView(R.id.tvWish)
    TextView tvWish;

    @BindView(R.id.tvSkip)
    TextView tvSkip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_christmas_promotion);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnDownloadNow)
    public void onDownloadNowClick() {
        // The system chooses which app handles the link, and startActivity throws if no installed
        // app can.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_url)));
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.tvSkip)
    public void onSkipClick() {
        finish();
    }
}
