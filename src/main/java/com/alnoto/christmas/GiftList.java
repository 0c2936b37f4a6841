/*
 * Lists every stored gift in a single-column grid. A tap opens GiftDetails with that gift's fields
 * as extras, and a long press asks for confirmation and then deletes the gift by id. The gifts
 * list object is shared with the adapter, so reloadGifts refills it in place and notifies the
 * adapter. onResume reloads from GiftDatabase, so changes saved in GiftDetails show up when the
 * user comes back. Back always goes to Home.
 */
package com.alnoto.christmas;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.gifts.GiftDatabase;
import app.gifts.GiftGridDecoration;
import app.gifts.model.Gift;

import com.alnoto.adapter.GiftListAdapter;

import java.util.ArrayList;

public class GiftList extends ChristmasDrawerActivity {


    @BindView(R.id.rvGiftList)
    RecyclerView rvGiftList;

    /**
     * Handed to GiftListAdapter in setupList, so it must be changed in place and never reassigned.
     */
    private ArrayList<Gift> gifts = new ArrayList<>();
    private GiftListAdapter adapter;


    private void openGiftDetails(int position) {

        Intent i = new Intent(this, GiftDetails.class);
        // These keys must match the ones GiftDetails.readExtras reads, with "id" selecting the row
        // it later updates.
        i.putExtra("gift_name", gifts.get(position).getGiftName());
        i.putExtra("budget", gifts.get(position).getBudget());
        i.putExtra("schedule", gifts.get(position).getSchedule());
        i.putExtra("is_given", gifts.get(position).getIsGiven());
        i.putExtra("is_wrapped", gifts.get(position).getIsWrapped());
        i.putExtra("drawable", gifts.get(position).getProfilePic());
        i.putExtra("id", gifts.get(position).getId());
        startActivity(i);
    }


    @SuppressLint("RestrictedApi")
    private void setupList() {
        fab.setVisibility(View.VISIBLE);
        // One span in vertical orientation lays the gifts out as a single column.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvGiftList.addItemDecoration(new GiftGridDecoration(this, R.drawable.separator_user));
        rvGiftList.setLayoutManager(mLayoutManager);
        adapter = new GiftListAdapter(this, gifts);
        rvGiftList.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> onGiftClick(view, position));
        adapter.setOnItemLongClickListener((view, position) -> onDeleteClick(view, position));
    }

    private void onGiftClick(View view, int position) {
        openGiftDetails(position);
    }

    private void onDeleteClick(View view, int position) {
        confirmDelete(position);
    }

    private void deleteGift(int position, DialogInterface dialog, int which) {
        GiftDatabase dbHelper = new GiftDatabase(this);
        // The position is read against the list as it is when the user confirms. The row is
        // deleted by id and then the whole list is reloaded.
        dbHelper.deleteGift(gifts.get(position).getId());
        reloadGifts();
    }

    private void reloadGifts() {
        // Clearing and refilling the same ArrayList keeps the adapter's reference valid before
        // notifyDataSetChanged.
        gifts.clear();
        gifts.addAll(new GiftDatabase(this).getGifts());
        adapter.notifyDataSetChanged();
    }

    public void confirmDelete(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.YelloDialog);

        builder.setTitle(
                getResources().getString(R.string.app_name));
        builder.setMessage(getResources().getString(R.string.are_you_sure_to_delete));
        builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> deleteGift(position, dialog, which));
        builder.setNegativeButton(getResources().getString(R.string.cancel), null);

        builder.show();

    }

    @Override
    public void onBackPressed() {
        // Back starts Home and finishes this screen, rather than returning to whatever activity is
        // underneath.
        startActivity(new Intent(this, Home.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup contentFrameLayout = findViewById(R.id.rlContainer);

        ViewGroup.inflate(this, R.layout.activity_gift_list, contentFrameLayout);
        ButterKnife.bind(this, contentFrameLayout);
        setupList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate as well, so this one call covers the first display and every return
        // from GiftDetails.
        reloadGifts();
    }
}
