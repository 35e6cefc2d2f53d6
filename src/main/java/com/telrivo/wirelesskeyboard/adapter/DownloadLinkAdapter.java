/*
 * Shows each ServerCredentials entry of a list as one card in a RecyclerView, and gives each card
 * two actions on that entry's token: copy it to the clipboard, or hand it to an email app as the
 * message body. onCreateViewHolder inflates a card, and LinkViewHolder looks up its views once.
 * onBindViewHolder then fills the four text views from the alias, address, username and password
 * getters and attaches the two click listeners. The list and the context are kept from
 * construction, and getItemCount reads the same list, so the list must not be null.
 */
package com.telrivo.wirelesskeyboard.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.utils.ServerCredentials;

import java.util.List;

public class DownloadLinkAdapter extends RecyclerView.Adapter<DownloadLinkAdapter.LinkViewHolder> {
    private List<ServerCredentials> links;
    private Context context;

    /**
     * Holds the six child views of one card, so rebinding a recycled card reuses them instead of
     * repeating the findViewById lookups.
     */
    public static class LinkViewHolder extends RecyclerView.ViewHolder {
        public TextView platformInfo;
        public TextView withJava;
        public TextView size;
        public TextView description;
        public Button copyLinkButton;
        public Button emailLinkButton;

        public LinkViewHolder(View itemView) {
            super(itemView);
            platformInfo = itemView.findViewById(R.id.platform_info);
            withJava = itemView.findViewById(R.id.with_java);
            size = itemView.findViewById(R.id.size);
            description = itemView.findViewById(R.id.description);
            copyLinkButton = itemView.findViewById(R.id.copy_link);
            emailLinkButton = itemView.findViewById(R.id.email_link);
        }
    }

    public DownloadLinkAdapter(Context context, List<ServerCredentials> links) {
        this.links = links;
        this.context = context;
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_link_card_view, parent, false);
        return new LinkViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LinkViewHolder holder, final int position) {
        holder.platformInfo.setText(links.get(position).getAlias());
        holder.withJava.setText(links.get(position).getAddress());
        holder.size.setText(links.get(position).getUsername());
        holder.description.setText(links.get(position).getPassword());
        // The listener captures the bound position, so the token is read from whatever the list
        // holds at that index at the moment of the click.
        holder.copyLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", links.get(position).getToken());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Link Copied", Toast.LENGTH_SHORT).show();
            }
        });
        holder.emailLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A mailto URI with an empty address leaves the recipient for the user to fill in;
                // ACTION_SENDTO with the mailto scheme limits the chooser to apps that handle that
                // scheme.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Wireless Keyboard Server Link");
                intent.putExtra(Intent.EXTRA_TEXT, links.get(position).getToken());
                context.startActivity(Intent.createChooser(intent, "Send email..."));
            }
        });
    }

    @Override
    public int getItemCount() {
        return links.size();
    }
}
