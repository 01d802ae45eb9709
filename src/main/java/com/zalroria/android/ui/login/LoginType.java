/*
 * Reads and writes the chosen login method as an int in Prefers under "login_type", defaulting to
 * 0, which none of the checks match.
 */
package com.zalroria.android.ui.login;

import com.zalroria.android.utils.Prefers;

public class LoginType {

    public static int getLoginType() {
        return Prefers.getInt("login_type", 0);
    }

    public static boolean isAccountLogin() {
        return getLoginType() == 1;
    }

    public static boolean isBiometric() {
        return getLoginType() == 2;
    }

    /**
     * A stored 4 counts only while a PIN is saved.
     */
    public static boolean isPinCode() {
        return getLoginType() == 4 && LoginUtil.hasPinCode();
    }

    public static void setLoginType(int type) {
        Prefers.put("login_type", type);
    }
}
