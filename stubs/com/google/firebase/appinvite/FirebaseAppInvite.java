package com.google.firebase.appinvite;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * Stand-in for the app invites service (a shut service that is not served). There is no
 * invitation service, so no link carries an invitation.
 */
public class FirebaseAppInvite {
    public static FirebaseAppInvite getInvitation(PendingDynamicLinkData data) {
        return null;
    }

    public String getInvitationId() {
        return null;
    }
}
