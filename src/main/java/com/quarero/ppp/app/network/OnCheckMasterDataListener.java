/*
 * Callback pair for a check: text progress updates, then a completion signal.
 */
package com.quarero.ppp.app.network;

public interface OnCheckMasterDataListener {
    void onProgressCheckUpdate(String info);

    void onCheckDone();
}
