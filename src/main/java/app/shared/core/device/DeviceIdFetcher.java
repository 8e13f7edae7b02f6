/*
 * Supplies an advertising id to an IdListener; the answer is delivered synchronously inside fetch,
 * always as an empty string.
 */
package app.shared.core.device;

import android.app.Activity;

/**
 * Fetches the advertising id (OAID) and hands it to the listener.
 */
public class DeviceIdFetcher {

    public interface IdListener {
        void onIdReceived(String oaId);
    }

    private final IdListener listener;

    public DeviceIdFetcher(IdListener listener) {
        this.listener = listener;
    }

    // The OAID SDK (MSA) is not part of this build, so no OAID can be read: the listener gets ""
    // and the caller falls back to the Android id.
    public void fetch(Activity activity) {
        // The listener is called on the caller's thread before fetch returns.
        listener.onIdReceived("");
    }
}
