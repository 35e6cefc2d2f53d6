/*
 * Holds the outcome of a connection attempt: the response text, a numeric code and two error
 * messages, with toString joining the three texts on separate lines.
 */
package com.telrivo.wirelesskeyboard.utils;

public class ConnectionResult {

    private String connectionResponse;
    private int responseCode;
    private String messageError;
    private String connectionError;

    public String getConnectionResponse() {
        return connectionResponse;
    }

    public void setConnectionResponse(String connectionResponse) {
        this.connectionResponse = connectionResponse;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessageError() {
        return messageError;
    }

    public void setMessageError(String messageError) {
        this.messageError = messageError;
    }

    public String getConnectionError() {
        return connectionError;
    }

    public void setConnectionError(String connectionError) {
        this.connectionError = connectionError;
    }

    @Override
    public String toString() {
        return "ConnectionResponse: " + this.getConnectionResponse() +
                "\nConnectionError: " + this.getConnectionError() +
                "\nMessageError: " + this.getMessageError();
    }

    /**
     * True for any code below AppConstants.maxRetries, which is 6: codes 0 to 5 and any negative
     * code pass, while 6 or more fail; an unset code is 0, which passes.
     */
    public boolean isSuccessful() {
        return (this.getResponseCode() == 0 || this.getResponseCode() < AppConstants.maxRetries);
    }
}
