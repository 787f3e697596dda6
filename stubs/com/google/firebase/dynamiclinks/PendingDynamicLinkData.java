package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Stand-in for the dynamic links service's result (a shut service that is not served): the link
 * that opened the app.
 */
public class PendingDynamicLinkData {
    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
