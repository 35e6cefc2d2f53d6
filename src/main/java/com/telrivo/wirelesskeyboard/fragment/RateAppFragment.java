/*
 * Inflates the rate_app layout and wires its one button to an ACTION_VIEW intent whose market: URI
 * carries the running app's package name.
 */
package com.telrivo.wirelesskeyboard.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrivo.wirelesskeyboard.R;

/**
 * Single-button screen that opens the app's page in the store.
 */
public class RateAppFragment extends Fragment {

    public static RateAppFragment newInstance() {
        return new RateAppFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False here, because the fragment manager adds the returned view to the container itself.
        View view = inflater.inflate(R.layout.rate_app, container, false);
        view.findViewById(R.id.rate_app_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is read from the host activity at click time.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getActivity().getPackageName())));
            }
        });
        return view;
    }
}
