package com.zalroria.android.ui.ras.impl;

import com.zalroria.android.ui.ras.bean.Payload;
import com.zalroria.android.ui.ras.bean.RasResponse;

/**
 * GroupReceiver calls one of these for each broadcast action, passing values parsed from its
 * "result" extra.
 */
public interface RasGroupAdapterImpl {

    // WebSocket Message
    void onMessage(final Payload payload);

    // WebSocket last connection response
    void onLastConnection(final RasResponse rasResponse);

    // WebSocket CID [to/from] Response
    void onLastCid(final Payload payload);

    // WebSocket 4X state changes (take over, pending, finish)
    void onRasStateChanged(final Payload payload, final String action);
}
