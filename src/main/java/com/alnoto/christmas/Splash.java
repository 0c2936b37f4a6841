/*
 * Shows the splash layout full screen for three seconds, then opens Home and finishes, so the
 * splash is not left on the back stack. The timer is created in onCreate but runs only between
 * onResume and onPause, so leaving the screen stops the switch and coming back starts the full
 * three seconds again.
 */
package com.alnoto.christmas;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class Splash extends AppCompatActivity {
    private CountDownTimer countdownTimer = null;

    @BindView(R.id.tvChristmas)
    TextView tvChristmas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // Ticks every second, but only onFinish acts.
        countdownTimer = new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                final Intent intentHome = new Intent(Splash.this, Home.class);
                startActivity(intentHome);
                finish();
            }
        };

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownTimer = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        countdownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        countdownTimer.start();
    }
}
