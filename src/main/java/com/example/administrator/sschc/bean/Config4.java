/*
 * Holds the show flag and url of the start config; while unset, show is false and url is null.
 */
package com.example.administrator.sschc.bean;

/**
 * The start config, object xL6ACCCM of the backend's table Config4.
 */
public class Config4 {
    private boolean show;
    private String url;

    public boolean getShow() {
        return show;
    }

    public String getUrl() {
        return url;
    }
}
