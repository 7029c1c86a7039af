// Replacement for the device-identifier (OAID) library, which no registry reached here serves.
package com.github.gzuliyujiang.oaid;

public interface IRegisterCallback {
    /** oaid is "" and error says why where the device gives no OAID. */
    void onComplete(String oaid, Exception error);
}
