/*
 * Carries one drawable id through the fragment's arguments. newInstance stores the id under
 * res_id, and onCreateView reads it back onto the inflated ImageView, so the id survives the
 * framework recreating the fragment.
 */
package com.alnoto.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alnoto.christmas.R;

/**
 * One page of ViewGreetings: a greeting image filling the screen.
 */
public class ViewGreetingsFragment extends Fragment {

    private static final String resIdKey = "res_id";

    public static ViewGreetingsFragment newInstance(int resId) {
        ViewGreetingsFragment fragment = new ViewGreetingsFragment();
        Bundle args = new Bundle();
        args.putInt(resIdKey, resId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be an ImageView; attachToRoot is false because the fragment
        // manager attaches the returned view.
        ImageView view = (ImageView) inflater.inflate(R.layout.fragment_view_greetings, container, false);
        view.setImageResource(requireArguments().getInt(resIdKey));
        return view;
    }
}
