/*
 * Stores and reads the help phone number under a single help_phone key in Prefers, shared by the
 * map screen's phone lookup and its dial button.
 */
package com.zalroria.android.help;

import com.zalroria.android.utils.Prefers;

public class HelpUtil {

    public static String getHelpPhone() {
        return Prefers.getString("help_phone");
    }

    public static void saveHelpPhone(String phone) {
        Prefers.put("help_phone", phone);
    }
}
