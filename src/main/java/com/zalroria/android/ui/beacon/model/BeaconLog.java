package com.zalroria.android.ui.beacon.model;

import androidx.room.Entity;

/**
 * One log entry stored by Room: a time, a message and its type. All three are set through setters.
 */
@Entity
public class BeaconLog {
    private long timestamp;
    private String message;
    private String type;

    public String getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
