/*
 * Shared values: saved-address preference key, a default port and a retry limit.
 */
package com.telrivo.wirelesskeyboard.utils;

public class AppConstants {

    public static String savedIpKey = "saved_ip";
    public static int defaultPort = 9898;
    public static int maxRetries = 6;

}
