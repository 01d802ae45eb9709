/*
 * Holds a pair of strings, first and second, readable only through getters.
 */
package com.zalroria.android.ui.home.model;

public class HomeSetting {

    private String first;
    private String second;


    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

}
