package com.zalroria.android.ui.beacon.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class BeaconLog {
    /**
     * With autoGenerate, a timestamp of 0 on insert lets Room assign the next key, so this field
     * holds the row key stored in column "id".
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long timestamp;
    @ColumnInfo(name = "logDate")
    private String message;
    @ColumnInfo(name = "deviceId")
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
