/*
 * Shows and edits one gift. readExtras fills the name, budget, schedule text, picture and the
 * given and wrapped flags from the extras GiftList sends. onSaveClick writes them back with
 * updateGift under the same id. Tapping the schedule button opens a date picker and then a time
 * picker. The chosen time becomes the button text and sets an AlarmManager alarm whose broadcast
 * to NotificationReceiver carries a prebuilt notification. The picker fragments and listeners are
 * static nested classes, so they share the calendar, the date string, two views and the gift id
 * through static fields that the activity sets and the pickers fill.
 */
package com.alnoto.christmas;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.gifts.GiftDatabase;
import app.gifts.GreetingKeys;
import app.gifts.NotificationReceiver;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

public class GiftDetails extends ChristmasDrawerActivity {

    /**
     * These are static so the nested static picker classes can reach them. They hold the most
     * recently created or resumed GiftDetails, and onDestroy lets go of it and its views.
     */
    private static Context activityContext;
    private static FragmentManager fragmentManager;
    /**
     * DatePickerFragment replaces it with the current time, and the two listeners then set the
     * picked date and time on it. TimePickerFragment reads it, so the date dialog must run first.
     */
    private static Calendar calendar;
    /**
     * Written by onDateSet and joined with the time in onTimeSet to form the schedule text.
     */
    private static String selectedDate;

    @BindView(R.id.tvGiftDetailslbl)
    TextView tvGiftDetailslbl;

    @BindView(R.id.ivUser)
    ImageView ivUser;

    @BindView(R.id.ivGiftGiven)
    ImageView ivGiftGiven;

    @BindView(R.id.ivGiftWrap)
    ImageView ivGiftWrap;

    @BindView(R.id.etvBudget)
    EditText etvBudget;

    /**
     * Static, unlike the bound views, because TimePickerListener reads the gift name and writes
     * scheduleButton.
     */
    private static EditText giftNameField;
    private static Button scheduleButton;

    private GiftDatabase dbHelper;

    /**
     * Row id from the "id" extra. It selects the row for updateGift, serves as the alarm's request
     * code and goes out as the notification id extra.
     */
    private static int giftId;

    /**
     * Uses activityContext, so it needs a live GiftDetails. The title is the app name, the body is
     * the given content, and the icon is the launcher icon.
     */
    private static Notification buildNotification(String content) {
        Notification.Builder builder = new Notification.Builder(activityContext);
        builder.setContentTitle(activityContext.getResources().getString(R.string.app_name));
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        return builder.build();
    }

    @SuppressLint("RestrictedApi")
    private void readExtras() {
        // These are found with findViewById rather than bound, because they are static fields.
        giftNameField = findViewById(R.id.etvGiftName);
        scheduleButton = findViewById(R.id.btnSchedule);
        dbHelper = new GiftDatabase(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing or empty string leaves the view's layout text in place; only a non-empty
            // value overwrites it.
            if (extras.getString("gift_name") != null && Objects.requireNonNull(extras.getString("gift_name")).length() > 0)
                giftNameField.setText(extras.getString("gift_name"));
            if (extras.getString("budget") != null && Objects.requireNonNull(extras.getString("budget")).length() > 0)
                etvBudget.setText(extras.getString("budget"));

            if (extras.getString("schedule") != null && Objects.requireNonNull(extras.getString("schedule")).length() > 0) {
                scheduleButton.setText(extras.getString("schedule"));
            }
            // Bundle.getInt returns 0 when the key is absent, so a missing "drawable" passes
            // resource 0.
            ivUser.setImageResource(extras.getInt("drawable"));

            // Any non-zero flag counts as set. The selected state is what onSaveClick later turns
            // back into "1" or "0".
            ivGiftGiven.setSelected(extras.getInt("is_given") != 0);
            ivGiftWrap.setSelected(extras.getInt("is_wrapped") != 0);

            // Unset flags are tinted light gray and set flags green, multiplied over the icon; the
            // confirm handlers use the same green.
            ivGiftGiven.setColorFilter(extras.getInt("is_given") == 0 ? ContextCompat.getColor(activityContext, R.color.colorLightGray) : ContextCompat.getColor(activityContext, R.color.colorGreen), PorterDuff.Mode.MULTIPLY);
            ivGiftWrap.setColorFilter(extras.getInt("is_wrapped") == 0 ? ContextCompat.getColor(activityContext, R.color.colorLightGray) : ContextCompat.getColor(activityContext, R.color.colorGreen), PorterDuff.Mode.MULTIPLY);

            // giftId and the schedule click listener are assigned only when extras exist.
            giftId = extras.getInt("id");
            scheduleButton.setOnClickListener(view -> onScheduleClick(view));

        }
    }

    private void onScheduleClick(View view) {
        showDatePicker();
    }

    private void onGiftGivenConfirmed(DialogInterface dialog, int which) {
        // Confirming only ever sets the flag; no path here clears it again.
        ivGiftGiven.setSelected(true);
        ivGiftGiven.setColorFilter(ContextCompat.getColor(activityContext, R.color.colorGreen), PorterDuff.Mode.MULTIPLY);
    }

    private void onGiftWrapConfirmed(DialogInterface dialog, int which) {
        ivGiftWrap.setSelected(true);
        ivGiftWrap.setColorFilter(ContextCompat.getColor(activityContext, R.color.colorGreen), PorterDuff.Mode.MULTIPLY);
    }

    // Posts the notification through NotificationReceiver once the delay has passed.
    private static void scheduleNotification(Notification notification, long delay) {
        Intent notificationIntent = new Intent(activityContext, NotificationReceiver.class);
        notificationIntent.putExtra(GreetingKeys.notificationIdKey, giftId);
        notificationIntent.putExtra(GreetingKeys.notificationKey, notification);

        // The gift id as request code gives each gift its own PendingIntent, so a new reminder
        // replaces only the same gift's pending alarm and its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activityContext, giftId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // elapsedRealtime matches the ELAPSED_REALTIME_WAKEUP clock, so a delay of 3600000 fires
        // one hour after this call even if the wall clock changes. A negative delay gives a
        // trigger time in the past, which AlarmManager fires at once.
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) activityContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }

    private void showDatePicker() {
        DatePickerFragment date = new DatePickerFragment();
        // Kept in a static field so the static showTimePicker can open the second dialog from
        // inside the date listener.
        fragmentManager = getSupportFragmentManager();
        date.show(fragmentManager, "christmas");
    }

    private static void showTimePicker() {
        DialogFragment newFragment = new TimePickerFragment();
        // Both pickers use the tag "christmas"; the date picker has already been dismissed by the
        // time this one is shown.
        newFragment.show(fragmentManager, "christmas");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = findViewById(R.id.rlContainer);
        ViewGroup.inflate(this, R.layout.activity_gift_details, contentFrameLayout);
        ButterKnife.bind(this, contentFrameLayout);
        // Must come before readExtras, which resolves colors through activityContext.
        activityContext = this;
        readExtras();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes the statics back from a GiftDetails opened over this one and since destroyed.
        activityContext = this;
        giftNameField = findViewById(R.id.etvGiftName);
        scheduleButton = findViewById(R.id.btnSchedule);
        // Rereads the id from this activity's intent and keeps the current giftId when the extra
        // is missing.
        giftId = getIntent().getIntExtra("id", giftId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer GiftDetails may have taken the statics over already.
        if (activityContext == this) {
            activityContext = null;
            fragmentManager = null;
            giftNameField = null;
            scheduleButton = null;
        }
    }

    @OnClick(R.id.ivGiftGiven)
    public void onGiftGivenClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(
                getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.are_you_sure_bought_gift));
        builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> onGiftGivenConfirmed(dialog, which));
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);

        builder.show();

    }

    @OnClick(R.id.ivGiftWrap)
    public void onGiftWrapClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(
                getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.are_you_sure_wrapped_gift));
        builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> onGiftWrapConfirmed(dialog, which));
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);

        builder.show();
    }

    @OnClick(R.id.btnSave)
    public void onSaveClick() {
        // Checks run in order: empty name, then empty budget, then a budget that is exactly "0".
        // matches needs the whole string to equal "0", so "00" or "0.0" pass.
        if (giftNameField.getText().toString().matches("")) {
            Toast.makeText(this, R.string.enter_gift_name, Toast.LENGTH_LONG).show();
        } else if (etvBudget.getText().toString().matches("")) {
            Toast.makeText(this, R.string.enter_budget, Toast.LENGTH_LONG).show();
        } else if (etvBudget.getText().toString().matches("0")) {
            Toast.makeText(this, R.string.enter_budget_above_zero, Toast.LENGTH_LONG).show();
        } else {
            // The wrapped and given flags are stored as "1" or "0" from each icon's selected
            // state. The schedule is stored as whatever text the button shows, whether from
            // readExtras or onTimeSet.
            dbHelper.updateGift(giftId, giftNameField.getText().toString(), etvBudget.getText().toString(),
                    scheduleButton.getText().toString(), ivGiftWrap.isSelected() ? "1" : "0"
                    , ivGiftGiven.isSelected() ? "1" : "0");
            finish();
        }
    }

    /**
     * Saves the picked date as text, moves calendar to that day and then opens the time picker;
     * the context argument is not kept.
     */
    public static class DatePickerListener implements DatePickerDialog.OnDateSetListener {

        private DatePickerListener(Context context) {
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months start at 0, so month 0 is written as 1 in the month/day/year text.
            selectedDate = (month + 1) + "/" + day + "/" + year;
            // Only year, month and day change, so the hour and minute still hold the current time.
            // TimePickerFragment uses them as its starting values.
            calendar.set(year, month, day);
            showTimePicker();
        }
    }


    public static class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
        Context context;

        private TimePickerListener(Context context) {
            this.context = context;
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onTimeSet(TimePicker view, int hour, int minute) {
            // Minutes are not zero-padded, so hour 9 and minute 5 give "9:5".
            String time = hour + ":" + minute;
            scheduleButton.setText(selectedDate + " " + time);
            Toast.makeText(context, context.getResources().getString(R.string.reminder_message), Toast.LENGTH_LONG).show();
            // Seconds and milliseconds keep the values they had when DatePickerFragment created
            // the calendar.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // The delay is the picked instant minus now. For example, picking 18:30 at 18:00 on
            // the same day gives 1800000 ms, which scheduleNotification adds to elapsedRealtime.
            scheduleNotification(
                    buildNotification(context.getResources().getString(R.string.time_to_remind) + giftNameField.getText().toString()), calendar.getTimeInMillis() - System.currentTimeMillis());

        }
    }

    public static class DatePickerFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            FragmentActivity activity = getActivity();
            DatePickerListener listener = new DatePickerListener(activity);
            // Creates a fresh calendar at the current moment in the default time zone, which seeds
            // the dialog and sets the earliest selectable day.
            calendar = Calendar.getInstance(TimeZone.getDefault());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Throws if the fragment is not attached to an activity, before any dialog is built.
            Objects.requireNonNull(activity);
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, listener, year, month, day);
            // Days before today cannot be picked, although a time earlier today still can.
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
            datePickerDialog.show();
            return datePickerDialog;
        }
    }

    public static class TimePickerFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            TimePickerListener listener = new TimePickerListener(getActivity());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Opens in 24-hour mode, starting at the hour and minute the calendar still holds from
            // when it was created.
            return new TimePickerDialog(getActivity(), listener, hour, minute, true);
        }
    }

}
