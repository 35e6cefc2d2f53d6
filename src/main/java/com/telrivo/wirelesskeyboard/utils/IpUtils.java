package com.telrivo.wirelesskeyboard.utils;

public class IpUtils {

    public static String[] ipFieldNames = {"ip1", "ip2", "ip3", "ip4"};

    /**
     * checks if any of the given ip fields are empty or not return the name of first ip field
     * that is empty, or "not_empty" if none is.
     *
     * @param ips the ips to be checked for emptiness
     */
    public static String findEmptyIpField(String... ips) {
        for (int i = 0; i < ips.length; i++) {
            if (ips[i] == null || ips[i].equals(""))
                return ipFieldNames[i];
        }

        return "not_empty";
    }

    public static String joinIps(String delim, String... ips) {
        String joinedIp = "";
        for (int i = 0; i < ips.length - 1; i++) {
            joinedIp += ips[i] + delim;
        }
        joinedIp = joinedIp + ips[ips.length - 1];

        return joinedIp;
    }
}
