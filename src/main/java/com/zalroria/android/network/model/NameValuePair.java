/*
 * Holds a name and value for both form parameters and file entries, where the value is a file
 * path; toString renders name=value for the form-encoded body. Equality compares names only.
 */
package com.zalroria.android.network.model;

import java.io.File;

public class NameValuePair {
    private String name;
    private String value;

    public static NameValuePair of(String name, String value) {
        return new NameValuePair(name, value);
    }

    /**
     * Treats the value as a filesystem path; used for file entries.
     */
    public File asFile() {
        return new File(getValue());
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    private NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        NameValuePair that = (NameValuePair) obj;
        // Two pairs with the same name but different values are equal.
        return name.equals(that.name);

    }

    @Override
    public String toString() {
        // A null value renders just the name, e.g. ("a", null) gives "a" and ("a", "1") gives
        // "a=1"; values are not URL-encoded.
        return value == null ? name : name.concat("=").concat(value);
    }
}
