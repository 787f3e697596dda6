/*
 * Holds one app entry's name, URL and int image value behind plain getters and setters with no
 * checks, so null strings pass through unchanged; it extends Converter and is marked Serializable.
 */
package com.pelsalia.phpdocs.beans;

import com.pelsalia.phpdocs.utils.Converter;

import java.io.Serializable;

public class AppBean extends Converter implements Serializable {

    private String appName;
    private String appUrl;
    private int appImage;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public int getAppImage() {
        return appImage;
    }

    public void setAppImage(int appImage) {
        this.appImage = appImage;
    }
}
