package com.calririo.beautylive.util;

/**
 * android.util.TimingLogger: splits are written by dumpToLog when the tag is loggable at VERBOSE.
 */
public class TimingLogger extends android.util.TimingLogger {

    /**
     * Adds nothing to the platform logger; tag and label are passed straight through.
     */
    public TimingLogger(String tag, String label) {
        super(tag, label);
    }
}
