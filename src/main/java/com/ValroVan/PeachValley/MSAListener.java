/*
 * Receives the OAID from CustomActivity.InitMSA, with an empty error string on success.
 */
package com.ValroVan.PeachValley;

public interface MSAListener {
    void onComplete(String oaid, String errorMsg);
}
