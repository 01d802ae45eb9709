/*
 * Fixes the build's product code and answers product and feature questions by comparing it with a
 * prefix, or, for isClock, with a substring. The organisation checks and the screen feature checks
 * are one-line wrappers over startsWithProduct or its negation isNotProduct, so each result is
 * constant for a given name. The URL and name getters combine these checks with string resources
 * read through ResUtil. The first matching organisation in an if chain picks a fixed value, and
 * every other product falls back to the app_url or app_name resource.
 */
package com.zalroria.android;

import com.zalroria.android.utils.ResUtil;

/**
 * Product checks compare Product.name by prefix. With name "CMU", isCmu() is true and every other
 * organisation check is false.
 */
public class Product {

    /**
     * Upper-cased so the upper-case literals in the checks can match; the value is "CMU".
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
     * Plain negation of the prefix test: isNotProduct("CMU") is false for this build and true for
     * every name not starting with CMU.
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

    /**
     * A substring test rather than a prefix test: with name "CMU", containsProduct("MU") is true
     * while startsWithProduct("MU") is false.
     */
    public static boolean containsProduct(String product) {
        return name.contains(product);
    }

    /**
     * The checks run in order and the first match wins; a CMU build matches none and gets the
     * empty suffix.
     */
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
        return "";
    }

    /**
     * MIRDC and TAINAN get fixed addresses; any other product, CMU included, uses the app_url
     * resource.
     */
    public static String getWebmailUrl() {
        if (Product.isMirdc()) {
            return "https://webmail.agency-a.example/";
        } else if (Product.isTainan()) {
            return "http://mail.agency-b.example/";
        }
        return getAppUrl();
    }

    public static String getAppName() {
        // Reads app_name through the resource class in the com.zalroria.android.cmu package.
        return ResUtil.getString(com.zalroria.android.cmu.R.string.app_name);
    }

    /**
     * Five organisations get fixed servers; otherwise "ras/" is appended to app_url, so if that
     * resource ends with a slash, the result is one path level below it.
     */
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
        return getAppUrl().replace("https", "http");
    }

    public static String getAppUrl() {
        return ResUtil.getString(com.zalroria.android.cmu.R.string.app_url);
    }

    /**
     * Case-sensitive prefix match: startsWithProduct("CMU") and startsWithProduct("C") are true
     * here, startsWithProduct("cmu") is false, and a name such as CMU2 would still pass isCmu.
     */
    public static boolean startsWithProduct(String product) {
        return name.startsWith(product);
    }

    public static boolean isChihlee() {
        return startsWithProduct("CHIHLEE");
    }

    /**
     * For "CMU" this is false, since the name contains no CLOCK anywhere.
     */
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

    /**
     * Lower-case form of the product name, used as a provider and label name.
     */
    public static final String label = "cmu";

    /**
     * Same value as the name field.
     */
    public static String getName() {
        return name;
    }

    public static String getDisplayName() {
        return getAppName();
    }

    /**
     * The referer is the app_url resource, the same string that getAppUrl returns.
     */
    public static String getReferer() {
        return getAppUrl();
    }

    // Feature checks of the screens. The ones this product's screens need are a prefix check on
    // "CMU"; the variants of other organisations (policies, locked or hidden controls, other
    // screens) are true for every product except CMU.
    public static boolean allowsAnnounceAdd() {
        // True here; these positive screen checks would all turn false if the name stopped
        // starting with CMU.
        return startsWithProduct("CMU");
    }

    public static boolean checksContactFormats() {
        // Negative form: CMU gets false, any other product code gets true.
        return isNotProduct("CMU");
    }

    public static boolean hasCalendarTags() {
        return startsWithProduct("CMU");
    }

    public static boolean hasExtraCameraPages() {
        return isNotProduct("CMU");
    }

    public static boolean hasFoodStatistics() {
        return startsWithProduct("CMU");
    }

    public static boolean hasPublicFolderTree() {
        return startsWithProduct("CMU");
    }

    /**
     * Tests the same prefix as Setting.isOtpEnabled, so the two agree for any name.
     */
    public static boolean hasSmsOtp() {
        return startsWithProduct("CMU");
    }

    public static boolean hasWroteFilter() {
        return startsWithProduct("CMU");
    }

    /**
     * Like every isNotProduct check in this class, this is false for CMU and true for any other
     * code.
     */
    public static boolean isAccountBoundProduct() {
        return isNotProduct("CMU");
    }

    // The search tab set that starts with the "AI" tab; CMU searches in AI mode (Setting.isAiEnabled,
    // isAiSearchEnabled), which puts the results on page 1, after this tab.
    public static boolean isAiSearchProduct() {
        return startsWithProduct("CMU");
    }

    public static boolean isAssetBookingProduct() {
        return isNotProduct("CMU");
    }

    public static boolean isAttachActionSupported() {
        return isNotProduct("CMU");
    }

    public static boolean isBasicPasswordPolicy() {
        return isNotProduct("CMU");
    }

    public static boolean isBasicProduct() {
        return isNotProduct("CMU");
    }

    /**
     * isCalendarEnabled and hasCalendarTags share the CMU prefix test, so one is never true
     * without the other.
     */
    public static boolean isCalendarEnabled() {
        return startsWithProduct("CMU");
    }

    public static boolean isChatBotEnabled() {
        // Same test as Setting.isBotEnabled, so the two flags always agree.
        return isNotProduct("CMU");
    }

    public static boolean isCouncilMeetingProduct() {
        return isNotProduct("CMU");
    }

    public static boolean isDescendingByDefault() {
        return isNotProduct("CMU");
    }

    public static boolean isDeviceContactsDefault() {
        return isNotProduct("CMU");
    }

    public static boolean isDriveHome() {
        return isNotProduct("CMU");
    }

    // The accept / decline / delete actions of a selected notification in the inbox.
    public static boolean isFlavorEnabled() {
        return startsWithProduct("CMU");
    }

    public static boolean isForumMailProduct() {
        return isNotProduct("CMU");
    }

    public static boolean isFullAddressShown() {
        return isNotProduct("CMU");
    }

    public static boolean isGroupClickDisabled() {
        return isNotProduct("CMU");
    }

    public static boolean isGroupLocked() {
        return isNotProduct("CMU");
    }

    public static boolean isInviteeEdition() {
        return isNotProduct("CMU");
    }

    public static boolean isMailFeatureEdition() {
        return isNotProduct("CMU");
    }

    public static boolean isMainFlavor() {
        return startsWithProduct("CMU");
    }

    public static boolean isMeetingEdition() {
        return isNotProduct("CMU");
    }

    public static boolean isMobileEipEnabled() {
        return startsWithProduct("CMU");
    }

    public static boolean isMobileValidationProduct() {
        return isNotProduct("CMU");
    }

    public static boolean isPaperlessOtherEdition() {
        return isNotProduct("CMU");
    }

    /**
     * isMainFlavor and isPartnerFlavor are exact opposites for any name; here the first is true.
     */
    public static boolean isPartnerFlavor() {
        return isNotProduct("CMU");
    }

    public static boolean isPlainTextOnlyEdition() {
        return isNotProduct("CMU");
    }

    public static boolean isPlainTextPreferred() {
        return isNotProduct("CMU");
    }

    public static boolean isQuestionaryProduct() {
        return isNotProduct("CMU");
    }

    public static boolean isRoomBookingProduct() {
        return isNotProduct("CMU");
    }

    /**
     * Same test as isBasicPasswordPolicy, so the two never differ: both false for CMU, both true
     * elsewhere.
     */
    public static boolean isStrictPasswordPolicy() {
        return isNotProduct("CMU");
    }

    public static boolean isSurveyForumContactProduct() {
        return isNotProduct("CMU");
    }

    public static boolean isSurveyForumProduct() {
        return isNotProduct("CMU");
    }

    public static boolean isTaskMailProduct() {
        return isNotProduct("CMU");
    }

    public static boolean needsImageAuth() {
        return isNotProduct("CMU");
    }

    public static boolean requiresMailVerification() {
        return isNotProduct("CMU");
    }

    public static boolean requiresOutsideEmail() {
        return isNotProduct("CMU");
    }

    public static boolean shouldMaskPhones() {
        return isNotProduct("CMU");
    }

    public static boolean showsCustomizeField() {
        return isNotProduct("CMU");
    }

    public static boolean showsGivenNameOnly() {
        return isNotProduct("CMU");
    }

    public static boolean showsTitleAndExt() {
        return isNotProduct("CMU");
    }

    public static boolean skipPdfTimestamp() {
        return isNotProduct("CMU");
    }

    public static boolean usesAltAsset() {
        return isNotProduct("CMU");
    }

    /**
     * False for CMU; the beacon setup in App is gated separately by isNtnu.
     */
    public static boolean usesCustomBeacon() {
        return isNotProduct("CMU");
    }

    public static boolean usesCustomTaskRouting() {
        return isNotProduct("CMU");
    }

    public static boolean usesDrawLot() {
        return isNotProduct("CMU");
    }

    public static boolean usesOldApTree() {
        return isNotProduct("CMU");
    }

    public static boolean usesScanToolbar() {
        return isNotProduct("CMU");
    }

    public static boolean usesSerialHighlight() {
        return isNotProduct("CMU");
    }

    /**
     * The last of the negative checks; like the rest, it is true for every product code not
     * starting with CMU.
     */
    public static boolean usesTfaPermit() {
        return isNotProduct("CMU");
    }
}
