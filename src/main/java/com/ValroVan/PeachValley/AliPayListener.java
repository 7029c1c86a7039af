/*
 * Callbacks through which AliPaySDK reports init and payment outcomes to the game.
 */
package com.ValroVan.PeachValley;

public interface AliPayListener {
    void OnInitSucceed();
    void OnInitFailed(String error);
    void OnPaySucceed(String extData);
    void OnPayFailed(String resultStatus);
    void OnPayCanceled();
    void ErrMsg(String error);
    void DebugMsg(String msg);
}
