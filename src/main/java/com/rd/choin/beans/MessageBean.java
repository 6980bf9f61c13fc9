package com.rd.choin.beans;

/**
 * Request body asking the server to send an SMS code to the phone (country code included).
 */
public class MessageBean {
    private String telephone;

    public MessageBean(String telephone) {
        this.telephone = telephone;
    }
}
