/*
 * Sends one message on a background thread and reports the outcome on the UI thread.
 * doInBackground fills a ConnectionResult with the failed-attempt count, any connect or message
 * error and the reply line. onPostExecute reads only that result to decide what to do. For a plain
 * send it logs failures, and for a login it either moves on to HomeNavigator or shows a toast.
 */
package com.telrivo.wirelesskeyboard.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.telrivo.wirelesskeyboard.utils.AppConstants;
import com.telrivo.wirelesskeyboard.utils.ConnectionResult;
import com.telrivo.wirelesskeyboard.utils.Prefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens one connection to the PC server at the saved IP for each message, sends the message as one
 * UTF-8 line and reads the server's one-line reply. A login sends no message: connecting is the
 * check, and a successful one opens {@link HomeNavigator}.
 */
public class ConnectTask extends AsyncTask<Void, Void, ConnectionResult> {

    /**
     * Applies both to each connect attempt and, through setSoTimeout, to waiting for the reply
     * line. A slow reply therefore ends as a messageError.
     */
    private static final int TIMEOUT_MILLIS = 3000;

    private Activity activity;
    private boolean login;
    private String message;

    public ConnectTask(Activity activity, boolean login, String message) {
        this.activity = activity;
        this.login = login;
        this.message = message;
    }

    @Override
    protected ConnectionResult doInBackground(Void... params) {
        ConnectionResult result = new ConnectionResult();
        String ip = Prefs.getSavedIp(activity);

        // responseCode counts the failed attempts, so isSuccessful() holds below maxRetries.
        Socket socket = null;
        int failedAttempts = 0;
        while (socket == null && failedAttempts < AppConstants.maxRetries) {
            // A fresh Socket is made for each attempt because a Socket that failed to connect
            // cannot be connected again.
            Socket attempt = new Socket();
            try {
                attempt.connect(new InetSocketAddress(ip, AppConstants.defaultPort), TIMEOUT_MILLIS);
                socket = attempt;
            } catch (IOException e) {
                failedAttempts++;
                // Only the last attempt's error is kept, since each failure overwrites the
                // previous one.
                result.setConnectionError(e.toString());
                close(attempt);
            }
        }
        // Suppose the limit is 3. If two connects fail and the third succeeds, responseCode is 2.
        // If all three fail, it is 3, and the method returns below with nothing sent.
        result.setResponseCode(failedAttempts);
        if (socket == null) {
            return result;
        }

        try {
            socket.setSoTimeout(TIMEOUT_MILLIS);
            if (message != null) {
                Writer writer = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
                writer.write(message + "\n");
                writer.flush();
            }
            // Closing only the output side ends the server's input after the line, so a server
            // that reads to end of stream can reply. The socket stays open for reading.
            socket.shutdownOutput();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), "UTF-8"));
            // readLine returns null if the server closes without sending a line, which leaves
            // connectionResponse null with no error set.
            result.setConnectionResponse(reader.readLine());
        } catch (IOException e) {
            result.setMessageError(e.toString());
        } finally {
            // The socket is closed whether or not the exchange failed; any error is already stored
            // in the result.
            close(socket);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ConnectionResult result) {
        // This runs on the UI thread, which is why the toast and the activity switch can happen
        // here.
        if (!login) {
            // A plain send counts as failed if connecting failed or if the write or read threw.
            if (!result.isSuccessful() || result.getMessageError() != null) {
                Log.e("ConnectTask", "Sending \"" + message + "\" failed\n" + result);
            }
        } else if (result.isSuccessful()) {
            activity.getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE).edit()
                    .putBoolean("login_yes_no", true).commit();
            activity.startActivity(new Intent(activity, HomeNavigator.class));
            // Finishing the activity removes it from the back stack, so Back does not return to
            // it.
            activity.finish();
        } else {
            Toast.makeText(activity, "Could not connect to the PC: " + result.getConnectionError(),
                    Toast.LENGTH_LONG).show();
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
