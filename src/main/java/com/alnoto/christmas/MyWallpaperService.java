/*
 * Runs a live wallpaper that paints a scaled background image, a countdown to 25 December of the
 * current year and a falling-snow grid onto the wallpaper surface. onCreate stores a first screen
 * size in static fields that the service and every engine share. Each engine's onSurfaceCreated
 * replaces that size with its own desired minimum size, reloads the background and rebuilds the
 * snow grid, then draws the first frame. drawFrame paints the background, then the countdown, then
 * the snow, and reposts itself on the engine's Handler every frameDelay milliseconds while
 * visible.
 */
package com.alnoto.christmas;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.common.background.BackgroundResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MyWallpaperService extends WallpaperService {

    /**
     * Static, so the service and every engine it creates read and write the same size; onCreate
     * sets them first and each onSurfaceCreated overwrites them.
     */
    static int screenWidth, screenHeight;
    /**
     * Side in pixels of one snow cell: columns are cellSize apart and a flake moves down one cell
     * per frame.
     */
    int cellSize = 15;
    /**
     * Computed when the service object is built, from whatever screenWidth holds then;
     * onSurfaceCreated recomputes it before drops is sized.
     */
    int columnCount = screenWidth / cellSize; // Number of columns
    /**
     * Current row of the flake in each column, advanced by one every frame; a flake's y in pixels
     * is drops[i] * cellSize. Null until onSurfaceCreated runs.
     */
    int[] drops;
    /**
     * Milliseconds between scheduled frames: 0.5 * 1000 gives 500, so two frames a second.
     */
    int frameDelay = (int) (0.5 * 1000);
    /**
     * Background scaled to screenWidth by screenHeight; stays null when the resource can't be
     * decoded or the size is still zero.
     */
    private Bitmap background = null;

    /**
     * Loads the background and scales it to the screen size
     */
    void loadBackground() {

        Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), BackgroundResources.pickId());

        // Frees the previous bitmap's pixels before replacing it, since each engine construction
        // and each surface creation calls this again; a bitmap already recycled is left alone.
        if (background != null && !background.isRecycled()) {
            background.recycle();
            background = null;
        }

        // A zero size, such as no height hint from the wallpaper manager yet, would make a zero
        // scale; onSurfaceCreated loads it again at the surface's size.
        if (sourceBitmap != null && screenWidth > 0 && screenHeight > 0) {
            Matrix matrix = new Matrix();
            // Separate x and y factors stretch the image to fill the screen exactly, without
            // keeping its aspect ratio: a 1000 x 2000 source on a 1080 x 1920 screen scales by
            // 1.08 and 0.96.
            matrix.setScale((float) screenWidth / sourceBitmap.getWidth(),
                    (float) screenHeight / sourceBitmap.getHeight());
            // The filter flag true smooths the scaled pixels.
            background = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(),
                    sourceBitmap.getHeight(), matrix, true);

        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A first size: the height is the wallpaper manager's desired minimum height and the width
        // is the display width, and both can differ from the size each engine sets later.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.getApplicationContext());
        screenHeight = wallpaperManager.getDesiredMinimumHeight();
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public Engine onCreateEngine() {
        // Each engine loads the background in its constructor, at whatever size the static fields
        // hold at that moment.
        return new WallpaperEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("christmas", "WallPaperService.onDestroy");
    }


    /**
     * Draws frames in a Handler loop: drawFrame posts frameRunnable again only while visible, and
     * removes any pending copy before each post, so each engine has at most one frame queued.
     */
    class WallpaperEngine extends Engine {

        /**
         * The no-argument Handler binds to the looper of the thread that builds the engine, so
         * frames run on that thread.
         */
        private final Handler handler = new Handler();
        /**
         * Held as a field so the finally block in drawFrame unlocks exactly the canvas that was
         * locked.
         */
        Canvas canvas = null;
        private final Runnable frameRunnable = this::drawFrame;
        /**
         * False until the first flake wraps back to the top; until then the grid advances but no
         * circles are drawn.
         */
        boolean hasFlakes = false;
        /**
         * Mirrors the last onVisibilityChanged value and is cleared when the surface goes away;
         * drawFrame checks it before rescheduling.
         */
        private boolean visible;

        WallpaperEngine() {
            // Load the background
            loadBackground();
        }

        /**
         * Lays the width out in four columns and draws each number with its label centred beneath
         * it; a null canvas draws nothing. Sizes come from the display metrics, not the service's
         * static fields, because the local screenWidth and screenHeight hide them.
         */
        private void drawCountdownText(Canvas canvas, String days, String hours, String minutes, String seconds,
                                       String daysText, String hoursText, String minutesText, String secondsText) {
            if (canvas != null) {

                Paint textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                final int color = ContextCompat.getColor(getApplicationContext(),
                        R.color.colorWhiteSmoke);
                textPaint.setColor(color);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTypeface(ResourcesCompat.getFont(getApplicationContext(),
                        R.font.dimwitright));
                textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.textSize));

                // Heading
                Paint labelPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
                labelPaint.setColor(color);
                labelPaint.setStyle(Paint.Style.FILL);
                labelPaint.setTypeface(ResourcesCompat.getFont(getApplicationContext(),
                        R.font.gatintas));
                labelPaint.setTextAlign(Paint.Align.CENTER);
                labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.labelSize));

                int screenWidth;
                int screenHeight;
                DisplayMetrics displayMetrics =
                        getResources().getDisplayMetrics();
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;

                int marginLeft = 60;
                int marginRight = 60;
                // Four slots across the width less 100 px, each rect spanning one slot with left
                // padding: for a 1080 px width space is 245, and the four centres come to 152,
                // 402, 647 and 907.
                float space = (screenWidth - 100) / 4.0F;

                Rect rect1 = new Rect(marginLeft, 0, (int) space, screenHeight);
                Rect rect2 = new Rect((int) space + marginLeft + 10, 0, (int) space * 2, screenHeight);
                Rect rect3 = new Rect((int) (space + space) + marginLeft + 10, 0, (int) space * 3, screenHeight);
                Rect rect4 = new Rect((int) (space + space + space) + marginLeft, 0, screenWidth - marginRight, screenHeight);

                float ex1 = rect1.centerX();
                // Numbers have their baseline 180 px above the vertical centre and labels 125 px
                // above it, so each label sits 55 px lower: on a 1920 px height that is 780 and
                // 835.
                float why1 = (float) ((screenHeight / 2) - 180);
                canvas.drawText(days, ex1, why1, textPaint);

                float ex2 = rect2.centerX();
                float why2 = (float) ((screenHeight / 2) - 180);
                canvas.drawText(hours, ex2, why2, textPaint);

                float ex3 = rect3.centerX();
                float why3 = (float) ((screenHeight / 2) - 180);
                canvas.drawText(minutes, ex3, why3, textPaint);

                float ex4 = rect4.centerX();
                float why4 = (float) ((screenHeight / 2) - 180);
                canvas.drawText(seconds, ex4, why4, textPaint);


                float exHead1 = rect1.centerX();
                float whyHead1 = (float) ((screenHeight / 2) - 125);
                canvas.drawText(daysText, exHead1, whyHead1, labelPaint);

                float exHead2 = rect2.centerX();
                float whyHead2 = (float) ((screenHeight / 2) - 125);
                canvas.drawText(hoursText, exHead2, whyHead2, labelPaint);

                float exHead3 = rect3.centerX();
                float whyHead3 = (float) ((screenHeight / 2) - 125);
                canvas.drawText(minutesText, exHead3, whyHead3, labelPaint);

                float exHead4 = rect4.centerX();
                float whyHead4 = (float) ((screenHeight / 2) - 125);
                canvas.drawText(secondsText, exHead4, whyHead4, labelPaint);

            }

        }

        /**
         * Splits the time left until 00:00:00 on 25 December of the current year into days, hours,
         * minutes and seconds, formats each with a singular or plural label and hands all eight
         * strings to drawCountdownText.
         */
        private void drawCountdown(Canvas canvas) {

            SimpleDateFormat sdf = new
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            Date currentDateTime;
            try {
                // Formatting and parsing back drops the milliseconds of the current time, leaving
                // whole seconds.
                currentDateTime = sdf.parse(sdf.format(new Date()));

                // Calendar.getInstance starts at now, so only the year survives from the current
                // date; from Christmas to the year's end the target is already past.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.MONTH, Calendar.DECEMBER);
                cal.set(Calendar.DAY_OF_MONTH, 25);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);

                // Milliseconds left until Christmas
                long millis1 = cal.getTime().getTime() - currentDateTime.getTime();

                // Each unit is taken whole and its milliseconds subtracted before the next:
                // 90,061,000 ms gives 1 day, the remaining 3,661,000 gives 1 hour, then 61,000
                // gives 1 minute and 1 second is left.
                long days = TimeUnit.MILLISECONDS.toDays(millis1);
                millis1 -= TimeUnit.DAYS.toMillis(days);

                long hours = TimeUnit.MILLISECONDS.toHours(millis1);
                millis1 -= TimeUnit.HOURS.toMillis(hours);

                long minutes = TimeUnit.MILLISECONDS.toMinutes(millis1);
                millis1 -= TimeUnit.MINUTES.toMillis(minutes);

                long seconds = TimeUnit.MILLISECONDS.toSeconds(millis1);

                StringBuilder daysTextBuilder = new StringBuilder();
                StringBuilder hoursTextBuilder = new StringBuilder();
                StringBuilder minutesTextBuilder = new StringBuilder();
                StringBuilder secondsTextBuilder = new StringBuilder();

                StringBuilder daysHeadBuilder = new StringBuilder();
                StringBuilder hoursHeadBuilder = new StringBuilder();
                StringBuilder minutesHeadBuilder = new StringBuilder();
                StringBuilder secondsHeadBuilder = new StringBuilder();

                // Zeros once Christmas has come: the full remaining time, not what is left of
                // millis1 after the subtractions.
                if (cal.getTimeInMillis() <= currentDateTime.getTime()) {
                    daysTextBuilder.append("00");
                    daysHeadBuilder.append(getString(R.string.day));

                    hoursTextBuilder.append("00");
                    hoursHeadBuilder.append(getString(R.string.hour));

                    minutesTextBuilder.append("00");
                    minutesHeadBuilder.append(getString(R.string.minute));

                    secondsTextBuilder.append("00");
                    secondsHeadBuilder.append(getString(R.string.second));
                } else {

                    // Values below 10 get a leading zero through %02d and larger ones print as
                    // they are; values below 2, that is 0 or 1, take the singular label. So 3 days
                    // shows "03" with the plural label, 1 day "01" with the singular, and 12 days
                    // "12" with the plural; the same holds for each unit below.
                    if (days < 10) {
                        if (days < 2) {
                            daysHeadBuilder.append(getString(R.string.day));
                        } else {
                            daysHeadBuilder.append(getString(R.string.days));
                        }

                        String daysId2 = String.format(Locale.getDefault(),
                                "%02d", days);
                        daysTextBuilder.append(daysId2);
                    } else {
                        daysHeadBuilder.append(getString(R.string.days));
                        daysTextBuilder.append(days);
                    }


                    if (hours < 10) {
                        if (hours < 2) {
                            hoursHeadBuilder.append(getString(R.string.hour));
                        } else {
                            hoursHeadBuilder.append(getString(R.string.hours));
                        }

                        String hoursId2 = String.format(Locale.getDefault(),
                                "%02d", hours);
                        hoursTextBuilder.append(hoursId2);
                    } else {
                        hoursHeadBuilder.append(getString(R.string.hours));
                        hoursTextBuilder.append(hours);
                    }


                    if (minutes < 10) {
                        if (minutes < 2) {
                            minutesHeadBuilder.append(getString(R.string.minute));
                        } else {
                            minutesHeadBuilder.append(getString(R.string.minutes));
                        }
                        String minutesId2 = String.format(Locale.getDefault(),
                                "%02d", minutes);
                        minutesTextBuilder.append(minutesId2);
                    } else {
                        minutesHeadBuilder.append(getString(R.string.minutes));
                        minutesTextBuilder.append(minutes);
                    }

                    if (seconds < 10) {
                        if (seconds < 2) {
                            secondsHeadBuilder.append(getString(R.string.second));
                        } else {
                            secondsHeadBuilder.append(getString(R.string.seconds));
                        }
                        String secondsId2 = String.format(Locale.getDefault(),
                                "%02d", seconds);
                        secondsTextBuilder.append(secondsId2);

                    } else {
                        secondsHeadBuilder.append(getString(R.string.seconds));
                        secondsTextBuilder.append(seconds);
                    }
                }
                drawCountdownText(canvas, daysTextBuilder.toString(), hoursTextBuilder.toString(),
                        minutesTextBuilder.toString(), secondsTextBuilder.toString(),
                        daysHeadBuilder.toString(), hoursHeadBuilder.toString(),
                        minutesHeadBuilder.toString(), secondsHeadBuilder.toString());

            } catch (ParseException e1) {
                // A failed parse draws no countdown this frame, and drawFrame goes on to the snow.
                e1.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e1);
            }

        }

        /**
         * Draws one frame if the surface is valid: the background at the origin, then the
         * countdown, then the snow, advancing every column by one row. A frame that can't lock a
         * canvas, or throws before scheduling, queues no next frame, so the loop resumes only on a
         * later visibility change or touch.
         */
        public void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();
            boolean isValid = holder.getSurface().isValid();
            if (isValid) {
                try {
                    Log.i("christmas", "Locking canvas...");
                    canvas = holder.lockCanvas();
                    if (canvas != null) {
                        // Drawn first so that the countdown and the flakes lie on top of it.
                        canvas.drawBitmap(background, 0, 0, null);

                        // Flake paint: each flake is a filled gray circle of radius 7.
                        Paint p = new Paint();
                        p.setStyle(Paint.Style.FILL);
                        p.setColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.colorGray99));

                            drawCountdown(canvas);

                            // drops has columnCount + 1 slots and only the first columnCount start
                            // at 1, so the last starts at 0; for a 1080 px width that is 73
                            // columns at x from 0 to 1080.
                            for (int i = 0; i < drops.length; i++) {
                                if (hasFlakes)
                                    canvas.drawCircle(i * cellSize, drops[i] * cellSize, 7f, p);

                                // A flake below the bottom restarts at row 0 with a 2.5% chance
                                // per frame (Math.random() above 0.975), so columns wrap at
                                // staggered times; with a 1920 px height a flake first passes the
                                // bottom at row 129. The increment that follows puts a restarted
                                // flake at row 1.
                                if (drops[i] * cellSize > screenHeight && Math.random() > 0.975) {
                                    drops[i] = 0;
                                    hasFlakes = true;
                                }
                                drops[i]++;
                            }


                        // Removing first keeps a single pending frame even when a touch or a
                        // visibility change already queued one.
                        handler.removeCallbacks(frameRunnable);
                        if (visible)
                            handler.postDelayed(frameRunnable, frameDelay);
                    } else
                        Log.i("surface", "error");

                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                } finally {
                    // Posts whatever was drawn even when an exception cut the frame short, so the
                    // lock is released.
                    if (canvas != null) try {
                        Log.i("christmas", "Unlocking canvas...");
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Required for onTouchEvent to be called.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onDestroy() {
            Log.i("christmas", "WallPaperService.onDestroy");
            super.onDestroy();
            // Stops the loop so no frame runs for a destroyed engine.
            handler.removeCallbacks(frameRunnable);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
                                     int height) {
            Log.i("christmas", "WallPaperService.onSurfaceChanged");
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            Log.i("christmas", "WallPaperService.onSurfaceCreated");

            // Overwrites the shared static size with this engine's desired minimum size, then
            // reloads the background and rebuilds the grid before the first frame; drawFrame reads
            // drops, so this setup has to come first.
            MyWallpaperService.screenWidth = this.getDesiredMinimumWidth();
            MyWallpaperService.screenHeight = this.getDesiredMinimumHeight();
            loadBackground();

            // A 1080 px width gives 1080 / 15 = 72 columns and a 73-slot array.
            columnCount = screenWidth / cellSize;
            drops = new int[columnCount + 1];
            for (int i = 0; i < columnCount; i++) {
                drops[i] = 1;
            }

            drawFrame();

        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
            Log.i("christmas", "WallPaperService.onSurfaceDestroyed");
            super.onSurfaceDestroyed(surfaceHolder);
            // Clearing visible keeps drawFrame from rescheduling, and removing the callback drops
            // the frame already queued.
            visible = false;
            handler.removeCallbacks(frameRunnable);
        }

        @Override
        public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
            super.onSurfaceRedrawNeeded(holder);
            Log.i("christmas", "WallPaperService.onSurfaceRedrawNeeded");
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Draws and advances the snow one step out of turn; drawFrame then reschedules,
            // replacing the queued frame so the delay restarts from this touch.
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            Log.i("christmas", "WallPaperService.onVisibilityChanged: " + visible);
            // Showing draws at once and restarts the loop; hiding cancels the queued frame, and
            // drawFrame won't repost while visible is false.
            this.visible = visible;
            if (visible)
                drawFrame();
            else
                handler.removeCallbacks(frameRunnable);
        }
    }

}
