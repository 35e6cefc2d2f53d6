// Stand-in for the PC-side keyboard server. The real PC program is a separate app and is not
// rebuilt here. This one presses no keys: for each connection it reads one line, prints which
// keys it would press, sends that same line back, and closes the connection.
// Run: java stubs/pcserver/KeyboardServer.java [port]   (default port 9898; stop with Ctrl-C)
package pcserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class KeyboardServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9898;
        ServerSocket server = new ServerSocket(port);
        System.out.println("Listening on port " + port);
        while (true) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(
                        new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String line = describe(in.readLine());
                System.out.println(line);
                Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                out.write(line + "\n");
                out.flush();
            } catch (IOException e) {
                System.out.println("Connection failed: " + e);
            }
        }
    }

    static String describe(String message) {
        if (message == null || message.isEmpty()) {
            return "connection check";
        } else if (message.startsWith("1000")) {
            return "type \"" + message.substring(4) + "\"";
        } else if (message.equals("-5")) {
            return "press Backspace";
        } else if (message.equals("-4")) {
            return "press Enter";
        } else if (message.equals("up")) {
            return "press Up arrow";
        } else if (message.equals("do")) {
            return "press Down arrow";
        } else if (message.equals("le")) {
            return "press Left arrow";
        } else if (message.equals("ri")) {
            return "press Right arrow";
        } else if (message.equals("tab")) {
            return "press Tab";
        } else if (message.equals(" ")) {
            return "press Space";
        } else if (message.equals("stop")) {
            return "stop: the app is leaving";
        } else {
            return "unknown message \"" + message + "\"";
        }
    }
}
