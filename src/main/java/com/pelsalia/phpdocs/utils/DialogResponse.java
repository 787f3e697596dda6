/*
 * Callback for CustomDialogBox: list taps send the row position, and the OK button sends
 * resultValue.
 */
package com.pelsalia.phpdocs.utils;

@SuppressWarnings("unused")
public interface DialogResponse {
    void processFinish(boolean result, int actionCode, int position);
    void processFinish(boolean result, int actionCode, String obj);


}
