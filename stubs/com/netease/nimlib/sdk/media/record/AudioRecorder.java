// Stand-in for the NIM SDK (com.netease.nimlib.sdk, classic API 6-8.x; not served here): only the members the app calls.
// There is no audio device here: every recording fails, and the callback is told so on the main thread.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;

import com.netease.nimlib.sdk.StubFuture;

public class AudioRecorder {
    private final IAudioRecordCallback callback;

    /**
     * Context, record type and maximum duration are ignored here; the SDK records in that format
     * and stops at that limit.
     */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.callback = callback;
    }

    public void startRecord() {
        StubFuture.post(() -> {
            callback.onRecordReady();
            callback.onRecordFail();
        });
    }

    /** Nothing is being recorded, so there is nothing to complete or cancel. */
    public void completeRecord(boolean cancel) {
    }

    public void handleEndRecord(boolean isSuccess, int duration) {
    }

    public boolean isRecording() {
        return false;
    }
}
