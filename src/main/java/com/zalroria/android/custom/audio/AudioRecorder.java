package com.zalroria.android.custom.audio;

import android.media.MediaRecorder;

/**
 * Singleton wrapper around a single MediaRecorder.
 */
public class AudioRecorder {

    private MediaRecorder recorder;

    public static AudioRecorder getInstance() {
        return Loader.instance;
    }

    private static class Loader {
        static volatile AudioRecorder instance = new AudioRecorder();
    }

    /**
     * duration is the maximum length in milliseconds; prepare or start failures are only logged.
     */
    public void start(String file, int duration) {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 128 * 128 = 16384 bits per second.
        recorder.setAudioEncodingBitRate(128 * 128);
        recorder.setAudioSamplingRate(8000);
        recorder.setOutputFile(file);
        recorder.setMaxDuration(duration);
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * stop() throws if no audio was captured, which skips reset and release and leaves recorder
     * set.
     */
    public void stop() {
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
