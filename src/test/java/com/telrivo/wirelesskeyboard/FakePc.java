/*
 * Gives the tests a one-line-per-connection loopback server and the helpers that drive the app
 * around it. The constructor binds a free port and points the app at it through
 * AppConstants.defaultPort and the saved_ip preference. It then starts a daemon thread that feeds
 * the messages queue, which the test thread drains with next or nothingSent. close stops that
 * thread by making its accept fail. The static helpers reach a KeyboardView's private listener,
 * find keys by code, open the preferences, and run the Robolectric main looper, which waitUntil
 * repeats against a 10-second deadline.
 */
package com.telrivo.wirelesskeyboard;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;


import com.telrivo.wirelesskeyboard.utils.AppConstants;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The PC in the tests: a server on 127.0.0.1 that the app is pointed at, recording each message
 * (a login's empty one as ""). Also the tests' shared helpers.
 */
public class FakePc implements Closeable {
    /**
     * Bound to loopback only, so nothing outside this machine can send the app's messages here.
     */
    private final ServerSocket server;
    /**
     * Written by the accept thread and read by the test thread, hence a blocking, thread-safe
     * queue.
     */
    private final BlockingQueue<String> messages = new LinkedBlockingQueue<>();

    public FakePc() throws IOException {
        // Port 0 lets the OS pick a free port, so tests never fight over a fixed one; 50 is the
        // accept backlog.
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // A static field, so the value stays after this object is closed and the next FakePc
        // overwrites it.
        AppConstants.defaultPort = server.getLocalPort();
        // commit rather than apply, so the value is on disk before any activity built afterwards
        // reads it.
        prefs().edit().putString("saved_ip", "127.0.0.1").commit();
        Thread thread = new Thread(() -> {
            while (true) {
                // The socket is closed after one line, so every message the app sends arrives on
                // its own connection.
                try (Socket socket = server.accept()) {
                    String line = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                            StandardCharsets.UTF_8)).readLine();
                    // readLine gives null when the app closes without sending a line end; storing
                    // "" keeps a queue entry for that connection.
                    messages.add(line == null ? "" : line);
                    // The reply lets the app's read of a response finish instead of waiting for
                    // the close.
                    socket.getOutputStream().write("ok\n".getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // After close(), accept throws and the thread ends; an error on one connection
                    // while the server is open is dropped and the loop accepts again.
                    if (server.isClosed()) {
                        return;
                    }
                }
            }
        });
        // Daemon, so a test that never calls close cannot keep the JVM running.
        thread.setDaemon(true);
        thread.start();
    }

    /** The next message the app sent, waiting for it. */
    public String next() throws InterruptedException {
        // Ten seconds covers the app's background network thread, which runs outside the looper.
        String message = messages.poll(10, TimeUnit.SECONDS);
        // Fails with a readable message rather than handing the caller a null.
        assertNotNull("the app sent nothing", message);
        return message;
    }

    /** Presses a key through the listener the KeyboardView holds, and returns the next message. */
    public String press(KeyboardView view, int code) throws Exception {
        pressOnly(view, code);
        return next();
    }

    /**
     * Waits 300 ms and is true only if nothing arrived; a message that does arrive is removed from
     * the queue.
     */
    public boolean nothingSent() throws InterruptedException {
        return messages.poll(300, TimeUnit.MILLISECONDS) == null;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    /**
     * Calls onKey directly, skipping touch handling, then runs the looper so any layout or
     * listener switch is done before the next check; it does not wait for a message.
     */
    public static void pressOnly(KeyboardView view, int code) throws Exception {
        listener(view).onKey(code, new int[] {code});
        idle();
    }

    public static KeyboardView.OnKeyboardActionListener listener(KeyboardView view) throws Exception {
        // The getter is not public on KeyboardView, so it is found as a declared method and opened
        // with setAccessible.
        Method method = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        method.setAccessible(true);
        return (KeyboardView.OnKeyboardActionListener) method.invoke(view);
    }

    /**
     * Compares only each key's first code and returns the first match; for example, key(view,
     * 1003) finds the page-forward key.
     */
    public static Keyboard.Key key(KeyboardView view, int code) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                return key;
            }
        }
        // An AssertionError, so the failing test reports the missing code.
        throw new AssertionError("no key " + code);
    }

    public static SharedPreferences prefs() {
        // Reads the same private preferences file through the Robolectric application, so test and
        // app share one store.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("my_shared_preference", Context.MODE_PRIVATE);
    }

    public static void idle() {
        // Runs the tasks already queued on the main looper, which the paused Robolectric looper
        // does not run by itself.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (a ConnectTask's result has arrived). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked after each idle, and the 20 ms sleep gives background threads
        // time to post their results.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
