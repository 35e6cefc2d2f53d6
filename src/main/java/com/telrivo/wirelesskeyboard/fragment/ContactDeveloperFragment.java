/*
 * Inflates the contact page and wires its one button to open an email chooser with a fixed
 * recipient, subject and placeholder body.
 */
package com.telrivo.wirelesskeyboard.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telrivo.wirelesskeyboard.R;

public class ContactDeveloperFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_developer, container, false);

        Button mailDrop = view.findViewById(R.id.drop_email);
        mailDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto;
                // the extras prefill the subject and body, and createChooser asks the user to pick
                // an app each time instead of using a default.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "contact@developer.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Wireless Keyboard Query");
                intent.putExtra(Intent.EXTRA_TEXT, "Your queries here...");
                startActivity(Intent.createChooser(intent, "Send email..."));
            }
        });

        return view;
    }
}
