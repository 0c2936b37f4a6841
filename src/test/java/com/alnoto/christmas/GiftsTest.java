/*
 * Runs the gift flows under Robolectric against GiftDatabase. It adds people from GiftList through
 * AddUser, then lists, opens and deletes them. It checks and saves a gift in GiftDetails and
 * schedules reminders through the date and time pickers. The alarms are then fired through the
 * shadow AlarmManager and the posted notifications read back.
 */
package com.alnoto.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.alnoto.christmas.UserActions.click;
import static com.alnoto.christmas.UserActions.holder;
import static com.alnoto.christmas.UserActions.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.gifts.GiftDatabase;
import app.gifts.model.Gift;

import com.alnoto.adapter.StickerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Gifts: add people, list them, edit a gift and its reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Presses the positive button of the most recent dialog, which must be an AppCompat
     * AlertDialog.
     */
    private static void confirm() {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Asserts that the view's filter is the resolved color with MULTIPLY, and returns the color id
     * it was given.
     */
    private int tint(ImageView view, int color) {
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(app, color), PorterDuff.Mode.MULTIPLY), view.getColorFilter());
        return color;
    }

    /**
     * Opens AddUser from the intent and types the name. A sticker index of -1 skips the picker, so
     * the default icon stays. Otherwise, tapping the photo shows the list of 14 stickers, and a
     * pick hides it again. Saving comes last, and the caller checks whether the screen closed.
     */
    private AddUser addUser(Intent intent, String name, int sticker) {
        AddUser addUser = Robolectric.buildActivity(AddUser.class, intent).setup().get();
        addUser.etvName.setText(name);
        if (sticker >= 0) {
            click(addUser.ivUser);
            assertEquals(View.VISIBLE, addUser.rvStickerList.getVisibility());
            assertEquals(14, addUser.rvStickerList.getAdapter().getItemCount());
            click(holder(addUser.rvStickerList, sticker).itemView);
            assertEquals(View.GONE, addUser.rvStickerList.getVisibility());
        }
        click(addUser.btnSave);
        return addUser;
    }

    @Test
    public void addPeopleFromTheListThenOpenAndDeleteThem() {
        GiftList list = Robolectric.buildActivity(GiftList.class).setup().get();
        assertEquals(View.VISIBLE, list.fab.getVisibility());
        click(list.fab);
        // The same add intent is reused for every AddUser below.
        Intent add = shadowOf(list).getNextStartedActivity();

        // An empty name raises the enter_name toast, keeps the screen open and saves nothing.
        AddUser empty = addUser(add, "", -1);
        assertEquals(app.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        assertTrue(new GiftDatabase(app).getGifts().isEmpty());

        assertTrue(addUser(add, "Anna", 2).isFinishing());
        assertTrue(addUser(add, "Ben", -1).isFinishing());
        ArrayList<Gift> gifts = new GiftDatabase(app).getGifts();
        // getGifts returns the rows in the order added here: Anna with sticker 2, then Ben with
        // the default ic_user.
        assertEquals(StickerAdapter.stickerResIds[2], gifts.get(0).getProfilePic());
        assertEquals(R.drawable.ic_user, gifts.get(1).getProfilePic());
        // Gives Ben the gift Book with a budget of 20, marked wrapped and not given, as the row
        // tints and the details extras below read back.
        new GiftDatabase(app).updateGift(gifts.get(1).getId(), "Book", "20", "", "1", "0");

        // A fresh GiftList, so the list reads the updated row.
        list = Robolectric.buildActivity(GiftList.class).setup().get();
        RecyclerView.ViewHolder ben = holder(list.rvGiftList, 1);
        assertEquals("Ben", ((android.widget.TextView) ben.itemView.findViewById(R.id.tvUserName)).getText().toString());
        tint(ben.itemView.findViewById(R.id.ivGiftWrap), R.color.colorGreen);
        tint(ben.itemView.findViewById(R.id.ivGiftGiven), R.color.colorLightGray);

        // Tapping the name opens GiftDetails with the row's gift name, wrapped flag and id as
        // extras.
        click(ben.itemView.findViewById(R.id.tvUserName));
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(GiftDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Book", details.getStringExtra("gift_name"));
        assertEquals(1, details.getIntExtra("is_wrapped", -1));
        assertEquals(gifts.get(1).getId(), details.getIntExtra("id", -1));

        // A long press on Anna's photo asks to delete her; confirming removes her from both the
        // database and the list's adapter.
        holder(list.rvGiftList, 0).itemView.findViewById(R.id.ivUser).performLongClick();
        confirm();
        gifts = new GiftDatabase(app).getGifts();
        assertEquals(1, gifts.size());
        assertEquals("Ben", gifts.get(0).getName());
        assertEquals(1, list.rvGiftList.getAdapter().getItemCount());

        // Back returns to Home and closes the list.
        list.onBackPressed();
        assertEquals(Home.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    /**
     * Adds Cara with sticker_1 and opens GiftDetails, unwrapped and not given, for the last row
     * that getGifts returns.
     */
    private ActivityController<GiftDetails> openDetails(String giftName) {
        GiftDatabase db = new GiftDatabase(app);
        db.addGift("Cara", R.drawable.sticker_1);
        ArrayList<Gift> gifts = db.getGifts();
        Intent intent = new Intent(app, GiftDetails.class).putExtra("id", gifts.get(gifts.size() - 1).getId()).putExtra("gift_name", giftName)
                .putExtra("drawable", R.drawable.sticker_1).putExtra("is_wrapped", 0).putExtra("is_given", 0);
        return Robolectric.buildActivity(GiftDetails.class, intent).setup();
    }

    @Test
    public void detailsRefuseEachMissingValueInTurnThenSaveWithTheMarks() {
        GiftDetails details = openDetails(null).get();
        View save = details.findViewById(R.id.btnSave);
        tint(details.ivGiftWrap, R.color.colorLightGray);

        // Each row holds a gift name, a budget and the name of the expected message string, in the
        // order the checks refuse them: no name, no budget, then a zero budget.
        String[][] refused = {{"", "", "enter_gift_name"}, {"Scarf", "", "enter_budget"}, {"Scarf", "0", "enter_budget_above_zero"}};
        for (String[] step : refused) {
            ((android.widget.EditText) details.findViewById(R.id.etvGiftName)).setText(step[0]);
            details.etvBudget.setText(step[1]);
            click(save);
            // The string id is looked up by name, so the table holds names and not ids.
            int message = app.getResources().getIdentifier(step[2], "string", app.getPackageName());
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
            assertFalse(details.isFinishing());
        }

        // The wrap mark asks for confirmation: the negative button leaves it unselected, and the
        // positive one selects it and tints it green.
        click(details.ivGiftWrap);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(details.ivGiftWrap.isSelected());
        click(details.ivGiftWrap);
        confirm();
        assertTrue(details.ivGiftWrap.isSelected());
        tint(details.ivGiftWrap, R.color.colorGreen);

        // "00" is accepted where "0" was refused, and it is stored as typed.
        details.etvBudget.setText("00");
        click(save);
        assertTrue(details.isFinishing());
        // This is the gift that openDetails added; with no reminder set, its schedule holds the
        // schedule label text.
        Gift gift = new GiftDatabase(app).getGifts().get(0);
        assertEquals("Scarf", gift.getGiftName());
        assertEquals("00", gift.getBudget());
        assertEquals(app.getString(R.string.schedule), gift.getSchedule());
        assertEquals(1, gift.getIsWrapped());
        assertEquals(0, gift.getIsGiven());
    }

    /**
     * Sets a reminder for tomorrow at the given time, so it lies ahead of now. Confirming the date
     * opens the time picker, which is found as the latest dialog after idle. The button then reads
     * month/day/year hour:minute, with the month made 1-based and no zero padding, so 9 and 30
     * give 9:30 and 9 and 5 would give 9:5.
     */
    private void remind(GiftDetails details, int hour, int minute) {
        click(details.findViewById(R.id.btnSchedule));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        String when = (tomorrow.get(Calendar.MONTH) + 1) + "/" + tomorrow.get(Calendar.DAY_OF_MONTH) + "/" + tomorrow.get(Calendar.YEAR) + " " + hour + ":" + minute;
        assertEquals(when, ((android.widget.Button) details.findViewById(R.id.btnSchedule)).getText().toString());
        assertEquals(app.getString(R.string.reminder_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachGiftKeepsItsReminderAndItsNotificationShows() {
        // Gloves' details stay below while Socks' are opened over them, get a reminder and close.
        ActivityController<GiftDetails> gloves = openDetails("Gloves").pause().stop();
        ActivityController<GiftDetails> socks = openDetails("Socks");
        remind(socks.get(), 10, 15);
        socks.pause().stop().destroy();
        // Back on Gloves, its own details get the second reminder after Socks' screen is gone.
        remind(gloves.restart().resume().get(), 9, 30);

        ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Two alarms, one for each gift's reminder.
        assertEquals(2, alarms.getScheduledAlarms().size());
        // Fires from a copy of the scheduled list, so the loop does not iterate the list it fires
        // from.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            alarms.fireAlarm(alarm);
        }
        idle();

        // Gloves was added first, so its row comes first; each notification is found by its gift's
        // id, with text naming the gift and the app name as title.
        ArrayList<Gift> gifts = new GiftDatabase(app).getGifts();
        String[] shown = {"Time to get a gift: Gloves", "Time to get a gift: Socks"};
        for (int i = 0; i < 2; i++) {
            Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(gifts.get(i).getId());
            assertEquals(shown[i], notification.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        }
    }
}
