/*
 * A key and value pair used as one choice of a select, radio or checkbox field, built through the
 * factories or by Gson.
 */
package com.zalroria.android.ui.flow.model;

import com.google.gson.annotations.SerializedName;

public class FlowFormOption {

    @SerializedName(value = "key")
    private String key;

    @SerializedName(value = "value")
    private String value;

    public static FlowFormOption createWithKey(String key) {
        return new FlowFormOption(key, "");
    }

    /**
     * Package-private; FlowForm.addOption uses it for each parsed option line.
     */
    static FlowFormOption create(String key, String value) {
        return new FlowFormOption(key, value);
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    private FlowFormOption(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this==o)
            return true;
        if (!(o instanceof FlowFormOption))
            return false;
        FlowFormOption option = (FlowFormOption) o;
        // Equality looks only at the key, so createWithKey("A") equals an option with key A
        // whatever its value.
        return this.getKey().equals(option.getKey());
    }
}
