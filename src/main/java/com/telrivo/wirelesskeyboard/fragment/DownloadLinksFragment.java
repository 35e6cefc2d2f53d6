/*
 * Builds the download list page: it inflates a RecyclerView, gives it a LinearLayoutManager and
 * binds a DownloadLinkAdapter to five fixed entries. Each entry uses ServerCredentials as a plain
 * record. The alias holds the platform line, the address the Java line, the username the size line
 * and the password the description. The token holds the download URL that the adapter copies or
 * emails. Every display string already carries its own label, such as "Download Size : 2 mb", so
 * the adapter shows it as it is.
 */
package com.telrivo.wirelesskeyboard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrivo.wirelesskeyboard.R;
import com.telrivo.wirelesskeyboard.adapter.DownloadLinkAdapter;
import com.telrivo.wirelesskeyboard.utils.ServerCredentials;

import java.util.ArrayList;
import java.util.List;

public class DownloadLinksFragment extends Fragment {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_links, container, false);
        recyclerView = view.findViewById(R.id.my_recycler_view);
        // Lets RecyclerView skip a layout pass when its contents change; that holds here because
        // the list is never changed after it is bound.
        recyclerView.setHasFixedSize(true);
        // The default LinearLayoutManager orientation is vertical, so the cards stack top to
        // bottom.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // loadDownloadLinks builds a new list on every call, so each run of onCreateView binds a
        // list of its own.
        adapter = new DownloadLinkAdapter(getActivity(), loadDownloadLinks());
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Returns a new mutable list in display order. The one entry whose address line reads "With
     * Java : No" comes first. The four "With Java : Yes" entries follow, Windows before Linux and
     * 32-bit before 64-bit.
     */
    private List<ServerCredentials> loadDownloadLinks() {
        List<ServerCredentials> downloadLinks = new ArrayList<>();
        ServerCredentials serverCredentials1 = new ServerCredentials();
        serverCredentials1.setAlias("Platforms : Windows,Linux");
        serverCredentials1.setAddress("With Java : No");
        serverCredentials1.setUsername("Download Size : 2 mb");
        serverCredentials1.setPassword("Description : Use this if you have java installed on your pc. Works for windows and linux");
        serverCredentials1.setToken("https://files.example/ServerApp.zip");

        ServerCredentials serverCredentials2 = new ServerCredentials();
        serverCredentials2.setAlias("Platforms : Windows 32bit");
        serverCredentials2.setAddress("With Java : Yes");
        serverCredentials2.setUsername("Download Size : 70 mb");
        serverCredentials2.setPassword("Description : Use this if you are not sure that you have java installed on your pc. Works for windows 32bit");
        serverCredentials2.setToken("https://files.example/ServerApp_Windows_32bit.zip");

        ServerCredentials serverCredentials3 = new ServerCredentials();
        serverCredentials3.setAlias("Platforms : Windows 64bit");
        serverCredentials3.setAddress("With Java : Yes");
        serverCredentials3.setUsername("Download Size : 70 mb");
        serverCredentials3.setPassword("Description : Use this if you are not sure that you have java installed on your pc. Works for windows 64bit");
        serverCredentials3.setToken("https://files.example/ServerApp_Windows_64bit.zip");

        ServerCredentials serverCredentials4 = new ServerCredentials();
        serverCredentials4.setAlias("Platforms : Linux 32bit");
        serverCredentials4.setAddress("With Java : Yes");
        serverCredentials4.setUsername("Download Size : 70 mb");
        serverCredentials4.setPassword("Description : Use this if you are not sure that you have java installed on your pc. Works for Linux 32bit");
        serverCredentials4.setToken("https://files.example/ServerApp_Linux_32bit.zip");

        ServerCredentials serverCredentials5 = new ServerCredentials();
        serverCredentials5.setAlias("Platforms : Linux 64bit");
        serverCredentials5.setAddress("With Java : Yes");
        serverCredentials5.setUsername("Download Size : 70 mb");
        serverCredentials5.setPassword("Description : Use this if you are not sure that you have java installed on your pc. Works for Linux 64bit");
        serverCredentials5.setToken("https://files.example/ServerApp_Linux_64bit.zip");

        // The order of these add calls sets the adapter positions, so position 0 is
        // serverCredentials1 and position 4 is serverCredentials5.
        downloadLinks.add(serverCredentials1);
        downloadLinks.add(serverCredentials2);
        downloadLinks.add(serverCredentials3);
        downloadLinks.add(serverCredentials4);
        downloadLinks.add(serverCredentials5);
        return downloadLinks;
    }
}
