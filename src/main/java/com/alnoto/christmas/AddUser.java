/*
 * Lets the user add a new person to the gift list. The activity puts its form into the drawer's
 * rlContainer and offers a horizontal strip of stickers, which opens and closes when the avatar
 * image is tapped. Picking a sticker records its index and shows that sticker as the avatar. On
 * save, the typed name and the chosen drawable go to GiftDatabase.addGift, and the screen closes.
 */
package com.alnoto.christmas;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.gifts.GiftDatabase;

import com.alnoto.adapter.StickerAdapter;

public class AddUser extends ChristmasDrawerActivity {


    @BindView(R.id.ivUser)
    ImageView ivUser;

    @BindView(R.id.etvName)
    EditText etvName;

    @BindView(R.id.rvStickerList)
    RecyclerView rvStickerList;

    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * -1 means no sticker has been picked, and onSaveClick then stores R.drawable.ic_user. Any
     * other value is an index into StickerAdapter.stickerResIds.
     */
    private int selectedSticker = -1;

    @SuppressLint("RestrictedApi")
    private void setupStickerList() {
        final StickerAdapter stickerAdapter = new StickerAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvStickerList.setAdapter(stickerAdapter);
        rvStickerList.setLayoutManager(mLayoutManager);
        // The adapter position is used directly as an index into stickerResIds, so the adapter's
        // items must line up with that array.
        stickerAdapter.setOnItemClickListener((view, position) -> onStickerClick(view, position));
    }

    private void onStickerClick(View view, int position) {
        selectSticker(position);
    }

    public void selectSticker(int index) {
        selectedSticker = index;
        ivUser.setImageResource(StickerAdapter.stickerResIds[index]);
        // The strip hides after a pick; tapping ivUser shows it again.
        rvStickerList.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup contentFrameLayout = findViewById(R.id.rlContainer);

        // The layout must be inflated into rlContainer before ButterKnife.bind, because every
        // bound view lives inside it.
        ViewGroup.inflate(this, R.layout.activity_add_user, contentFrameLayout);
        ButterKnife.bind(this, contentFrameLayout);
        setupStickerList();

    }


    @OnClick(R.id.btnSave)
    public void onSaveClick() {
        // matches("") is true only for an empty string, so a name made only of spaces is accepted.
        if (etvName.getText().toString().matches("")) {
            Toast.makeText(this, R.string.enter_name, Toast.LENGTH_LONG).show();
        } else {
            // The button is disabled before the insert, so further taps while the activity
            // finishes do not add a second row.
            btnSave.setClickable(false);
            GiftDatabase dbHelper = new GiftDatabase(this);
            dbHelper.addGift(etvName.getText().toString(), selectedSticker == -1 ? R.drawable.ic_user : StickerAdapter.stickerResIds[selectedSticker]);
            finish();

        }

    }

    @OnClick(R.id.ivUser)
    public void onUserClick() {
        // Toggles the sticker strip between visible and gone.
        rvStickerList.setVisibility(rvStickerList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
