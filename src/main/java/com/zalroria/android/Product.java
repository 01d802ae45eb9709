package com.zalroria.android;

import com.zalroria.android.utils.ResUtil;

/**
 * Product checks compare Product.name by prefix. With name "CMU", isCmu() is true and every other
 * is* check is false.
 */
public class Product {

    /**
     * Upper-cased so the upper-case prefixes below match. "cmu" becomes "CMU".
     */
    public static final String name = "cmu".toUpperCase();

    public static boolean isTaitung() {
        return startsWithProduct("TAITUNG");
    }

    public static boolean isTccg() {
        return startsWithProduct("TCCG");
    }

    public static boolean isTut() {
        return startsWithProduct("TUT");
    }

    public static boolean isTwu() {
        return startsWithProduct("TWU");
    }

    public static boolean isTycg() {
        return startsWithProduct("TYCG");
    }

    public static boolean isTzuchi() {
        return startsWithProduct("TZUCHI");
    }

    public static boolean isWra() {
        return startsWithProduct("WRA");
    }

    /**
     * Also a prefix check, so it is the exact negation of startsWithProduct().
     */
    public static boolean isNotProduct(String product) {
        return !startsWithProduct(product);
    }

    public static boolean isNotSwcb() {
        return isNotProduct("SWCB");
    }

    public static boolean isNotWra() {
        return isNotProduct("WRA");
    }

    public static boolean containsProduct(String product) {
        // Matches anywhere in the name, unlike the prefix checks.
        return name.contains(product);
    }

    public static String getTokenSuffix() {
        if (isDirek()) {
            return "@ACCOUNT_ID_1";
        } else if (isSwcb()) {
            return "@ACCOUNT_ID_2";
        } else if (isHualien()) {
            return "@ACCOUNT_ID_3";
        } else if (isTaitung()) {
            return "@ACCOUNT_ID_4";
        }
        // Products not listed get no suffix.
        return "";
    }

    public static String getWebmailUrl() {
        if (Product.isMirdc()) {
            return "https://webmail.agency-a.example/";
        } else if (Product.isTainan()) {
            return "http://mail.agency-b.example/";
        }
        // Products without their own webmail host use the app URL.
        return getAppUrl();
    }

    public static String getAppName() {
        return ResUtil.getString3(com.zalroria.android.cmu.R.string.app_name);
    }

    public static String getRasUrl() {
        if (isDirek()) {
            return "http://10.40.190.22/ras/";
        }
        if (isTycg()) {
            return "https://ras.agency-c.example/";
        }
        if (isSwcb()) {
            return "https://eip.agency-d.example/";
        }
        if (isTccg()) {
            return "http://ras.agency-e.example/";
        }
        if (isHualien()) {
            return "https://ras.agency-f.example/";
        }
        return getAppUrl() + "ras/";
    }

    public static String getHttpUrl() {
        String url = getAppUrl();
        return url.replace("https", "http");
    }

    public static String getAppUrl() {
        return ResUtil.getString3(com.zalroria.android.cmu.R.string.app_url);
    }

    public static boolean startsWithProduct(String product) {
        // A prefix match, so "TUT" would also match a name such as "TUTX".
        return name.startsWith(product);
    }

    public static boolean isChihlee() {
        return startsWithProduct("CHIHLEE");
    }

    public static boolean isClock() {
        return containsProduct("CLOCK");
    }

    public static boolean isCmu() {
        return startsWithProduct("CMU");
    }

    public static boolean isCtust() {
        return startsWithProduct("CTUST");
    }

    public static boolean isDirek() {
        return startsWithProduct("DIREK");
    }

    public static boolean isHccg() {
        return startsWithProduct("HCCG");
    }

    public static boolean isHsinchu() {
        return startsWithProduct("HSINCHU");
    }

    public static boolean isHualien() {
        return startsWithProduct("HUALIEN");
    }

    public static boolean isJust() {
        return startsWithProduct("JUST");
    }

    public static boolean isLtu() {
        return startsWithProduct("LTU");
    }

    public static boolean isMcut() {
        return startsWithProduct("MCUT");
    }

    public static boolean isMirdc() {
        return startsWithProduct("MIRDC");
    }

    public static boolean isMof() {
        return startsWithProduct("MOF");
    }

    public static boolean isNtnu() {
        return startsWithProduct("NTNU");
    }

    public static boolean isNtut() {
        return startsWithProduct("NTUT");
    }

    public static boolean isScsb() {
        return startsWithProduct("SCSB");
    }

    public static boolean isSwcb() {
        return startsWithProduct("SWCB");
    }

    public static boolean isTainan() {
        return startsWithProduct("TAINAN");
    }

    public static boolean hasCalendarTags() {
        return startsWithProduct("CMU");
    }

    /**
     * Variants of other organisations' contact and profile rules; none of them applies to CMU.
     */
    public static boolean showsTitleAndExt() {
        return false;
    }

    public static boolean checksContactFormats() {
        return false;
    }

    public static boolean requiresMailVerification() {
        return false;
    }

    public static boolean isMobileEipEnabled() {
        return false;
    }

    public static boolean isGroupLocked() {
        return false;
    }

    public static boolean isGroupClickDisabled() {
        return false;
    }
}
