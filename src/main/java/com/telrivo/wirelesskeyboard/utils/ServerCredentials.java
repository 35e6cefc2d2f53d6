/*
 * Plain holder for a server's token, address, alias, username and password, with a getter and a
 * setter for each and no checks; every field is null until it is set.
 */
package com.telrivo.wirelesskeyboard.utils;

public class ServerCredentials {

    private String token;
    private String address;
    private String alias;
    private String username;
    private String password;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
