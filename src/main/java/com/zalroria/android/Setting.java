/*
 * Answers feature questions for the running product by testing Product.name against fixed prefixes
 * through Product.startsWithProduct and Product.isNotProduct. Group flags join several prefixes
 * with OR, and exclusion flags join several negatives with AND. hasBeaconFeature also reads a
 * stored preference through Prefers. Nothing is cached: each call re-tests the constant name, so
 * apart from that preference every result is fixed for a build.
 */
package com.zalroria.android;

import com.zalroria.android.utils.Prefers;

/**
 * Feature flags decided by prefix matches on Product.name. With name "CMU", the only true checks
 * are hasTutCmuTwuFeature, hasCmuFeature, the negative checks such as hasNoMajorFeature and
 * hasNotDirekNotTaitungFeature, and the screen checks at the end that test for "CMU".
 */
public class Setting {

    public static boolean hasDirekMcutHccgFeature() {
        return Product.startsWithProduct("DIREK") || Product.startsWithProduct("MCUT") || Product.startsWithProduct("HCCG");
    }

    /**
     * Because && binds tighter than ||, the preference gates only the first eight prefixes; LTU,
     * CTUST and NTUT get true even with the search engine off. Prefers.isSearchEngineEnabled runs
     * first on every call; for CMU the whole expression is false whatever it returns.
     */
    public static boolean hasBeaconFeature() {
        return Prefers.isSearchEngineEnabled()
                && (Product.startsWithProduct("DIREK") ||
                Product.startsWithProduct("TCCG") ||
                Product.startsWithProduct("HUALIEN") ||
                Product.startsWithProduct("TYCG") ||
                Product.startsWithProduct("SWCB") ||
                Product.startsWithProduct("WRA") ||
                Product.startsWithProduct("HCCG")||
                Product.startsWithProduct("TAITUNG"))
                || Product.startsWithProduct("LTU")
                || Product.startsWithProduct("CTUST")
                || Product.startsWithProduct("NTUT");
    }

    public static boolean hasTccgHualienFeature() {
        return Product.startsWithProduct("TCCG") || Product.startsWithProduct("HUALIEN");
    }


    public static boolean hasDirekOnlyFeature() {
        return Product.startsWithProduct("DIREK");
    }

    public static boolean hasHccgTaitungFeature() {
        return Product.startsWithProduct("HCCG") || Product.startsWithProduct("TAITUNG");
    }

    /**
     * One of the few prefix groups that includes CMU, so this is true for the current build.
     */
    public static boolean hasTutCmuTwuFeature() {
        return Product.startsWithProduct("TUT") || Product.startsWithProduct("CMU") || Product.startsWithProduct("TWU");
    }

    public static boolean hasTutOnlyFeature() {
        return Product.startsWithProduct("TUT");
    }

    /**
     * Both negatives hold for CMU, so this is true; it turns false only for names starting with
     * DIREK or TAITUNG.
     */
    public static boolean hasNotDirekNotTaitungFeature() {
        return Product.isNotProduct("DIREK") && Product.isNotProduct("TAITUNG");
    }

    public static boolean hasMcutTutFeature() {
        // Seven prefixes pass, not just MCUT and TUT: NTNU, TYCG, NTUT, WRA and LTU pass too.
        return Product.startsWithProduct("MCUT") || Product.startsWithProduct("TUT") || Product.startsWithProduct("NTNU") || Product.startsWithProduct("TYCG") || Product.startsWithProduct("NTUT")|| Product.startsWithProduct("WRA")|| Product.startsWithProduct("LTU");
    }

    public static boolean hasNtnuFeature() {
        return Product.startsWithProduct("NTNU");
    }

    /**
     * Product has no check method for VGHKS, so this is the only direct test for it in these
     * classes.
     */
    public static boolean hasVghksFeature() {
        return Product.startsWithProduct("VGHKS");
    }

    public static boolean hasDirekFeature() {
        return Product.startsWithProduct("DIREK");
    }

    public static boolean hasMcutFeature() {
        return Product.startsWithProduct("MCUT");
    }

    public static boolean hasTutFeature() {
        return Product.startsWithProduct("TUT");
    }

    public static boolean hasSwcbFeature() {
        return Product.startsWithProduct("SWCB");
    }

    public static boolean hasDirekOrSwcbFeature() {
        return Product.startsWithProduct("DIREK") || Product.startsWithProduct("SWCB");
    }

    /**
     * Twelve prefixes pass; CMU is not among them, so the flag is false here.
     */
    public static boolean hasGeneralFeature() {
        return Product.startsWithProduct("DIREK") ||
                Product.startsWithProduct("TCCG") ||
                Product.startsWithProduct("HUALIEN") ||
                Product.startsWithProduct("SWCB") ||
                Product.startsWithProduct("WRA") ||
                Product.startsWithProduct("VGHKS") ||
                Product.startsWithProduct("TYPD") ||
                Product.startsWithProduct("HCCG")||
                Product.startsWithProduct("TAITUNG")||
                Product.startsWithProduct("TYCG")||
                Product.startsWithProduct("SHOUFENG")||
                Product.startsWithProduct("CTUST");
    }

    /**
     * hasExtendedFeature through hasExtendedFeature4 share one body, so they return the same
     * value: the twelve general prefixes plus CSTTEA, which is false for CMU.
     */
    public static boolean hasExtendedFeature() {
        return hasGeneralFeature() || Product.startsWithProduct("CSTTEA");
    }

    public static boolean hasExtendedFeature2() {
        return hasGeneralFeature() || Product.startsWithProduct("CSTTEA");
    }

    public static boolean hasExtendedFeature3() {
        return hasGeneralFeature() || Product.startsWithProduct("CSTTEA");
    }

    public static boolean hasExtendedFeature4() {
        return hasGeneralFeature() || Product.startsWithProduct("CSTTEA");
    }

    public static boolean hasMirdcFeature() {
        return Product.startsWithProduct("MIRDC");
    }

    public static boolean hasDirekOrTutFeature() {
        return Product.startsWithProduct("DIREK") || Product.startsWithProduct("TUT");
    }

    public static boolean hasCmuFeature() {
        return Product.startsWithProduct("CMU");
    }

    /**
     * Seven prefixes; unlike hasGeneralFeature, it leaves out TCCG, HUALIEN, VGHKS, HCCG and
     * SHOUFENG.
     */
    public static boolean hasCommonFeature() {
        return Product.startsWithProduct("DIREK") ||
                Product.startsWithProduct("SWCB") ||
                Product.startsWithProduct("WRA") ||
                Product.startsWithProduct("TYCG") ||
                Product.startsWithProduct("TYPD") ||
                Product.startsWithProduct("TAITUNG") ||
                Product.startsWithProduct("CTUST");
    }

    /**
     * True unless the name starts with one of five prefixes; CMU is not one of them, so this is
     * true here. Each extra isNotProduct term can only shrink the set of products for which it
     * holds.
     */
    public static boolean hasNoMajorFeature() {
        return Product.isNotProduct("TCCG") &&
                Product.isNotProduct("MCUT") &&
                Product.isNotProduct("TYCG") &&
                Product.isNotProduct("MIRDC") &&
                Product.isNotProduct("TUT");
    }

    /**
     * Narrower than hasNoMajorFeature: it excludes only TCCG and TYCG, so MCUT, MIRDC and TUT pass
     * here but fail there.
     */
    public static boolean hasNoTccgTycgFeature() {
        return Product.isNotProduct("TCCG") && Product.isNotProduct("TYCG");
    }

    public static boolean hasTzuchiFeature() {
        return Product.startsWithProduct("TZUCHI");
    }

    public static boolean hasDirekHccgFeature() {
        return Product.startsWithProduct("DIREK") || Product.startsWithProduct("HCCG");
    }

    public static boolean hasDirekVghksFeature() {
        return Product.startsWithProduct("DIREK") || Product.startsWithProduct("VGHKS");
    }

    /**
     * Six prefixes pass: TWU, HUALIEN, TYPD and WRA besides MCUT and NTUT.
     */
    public static boolean hasMcutNtutFeature() {
        return Product.startsWithProduct("MCUT") ||
                Product.startsWithProduct("NTUT") ||
                Product.startsWithProduct("TWU") ||
                Product.startsWithProduct("HUALIEN") ||
                Product.startsWithProduct("TYPD") ||
                Product.startsWithProduct("WRA");
    }

    /**
     * True for CMU; false only for names starting with SCSB or TYPD.
     */
    public static boolean hasNoScsbTypdFeature() {
        return Product.isNotProduct("SCSB") && Product.isNotProduct("TYPD");
    }

    /**
     * Also passes TAITUNG, so it differs from hasDirekSwcbTaitungFeature only for HUALIEN.
     */
    public static boolean hasDirekSwcbHualienFeature() {
        return Product.startsWithProduct("DIREK") || Product.startsWithProduct("SWCB") || Product.startsWithProduct("HUALIEN")||Product.startsWithProduct("TAITUNG");
    }

    public static boolean hasDirekSwcbTaitungFeature() {
        return Product.startsWithProduct("DIREK") || Product.startsWithProduct("SWCB") || Product.startsWithProduct("TAITUNG");
    }

    public static boolean hasDirekSwcbTycgFeature() {
        return Product.startsWithProduct("DIREK") || Product.startsWithProduct("SWCB") || Product.startsWithProduct("TYCG");
    }

    public static boolean hasDirekNtnuFeature() {
        return Product.startsWithProduct("DIREK") || Product.startsWithProduct("NTNU");
    }

    public static boolean hasMirdcOnlyFeature() {
        return Product.startsWithProduct("MIRDC");
    }

    /**
     * From here on, each flag is a single CMU test, positive or negated, so every one is fixed for
     * this build.
     */
    public static boolean hasFaceAndPinLogin() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean hasFolderListFeature() {
        return Product.startsWithProduct("CMU");
    }

    /**
     * isAiEnabled, isAiSearchEnabled and Product.isAiSearchProduct share this test, so AI mode and
     * the AI search tab set are on together.
     */
    public static boolean isAiEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isAiSearchEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isAlbumUploadEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isAttachEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isAttachLinkSupported() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isAttachSyncSupported() {
        return Product.startsWithProduct("CMU");
    }

    /**
     * Negated: false for CMU and true for every other code, the opposite of the AI flags above.
     */
    public static boolean isBotEnabled() {
        return Product.isNotProduct("CMU");
    }

    public static boolean isDocMgrPathOmitted() {
        return Product.isNotProduct("CMU");
    }

    public static boolean isExtendedAttachEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isFullFeatured() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isGoogleDriveEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isLineEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isNewTwoFactor() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isNotesEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isNoticeEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isOtpEnabled() {
        return Product.startsWithProduct("CMU");
    }

    /**
     * False here, matching Product.isBasicPasswordPolicy and isStrictPasswordPolicy, which use the
     * same negated test.
     */
    public static boolean isPasswordScoreEnabled() {
        return Product.isNotProduct("CMU");
    }

    /**
     * False for CMU, so this flag does not limit the build to portrait.
     */
    public static boolean isPortraitOnly() {
        return Product.isNotProduct("CMU");
    }

    public static boolean isQuestionAddEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isReplyEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isRevokeEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isSharedFilesEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isSipEnabled() {
        return Product.isNotProduct("CMU");
    }

    public static boolean isTagFilterEnabled() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean isTwoFactorDirectLaunch() {
        return Product.isNotProduct("CMU");
    }

    /**
     * isSipEnabled and isVoipEnabled use the same test and are both false for CMU.
     */
    public static boolean isVoipEnabled() {
        return Product.isNotProduct("CMU");
    }

    public static boolean isWebLogin() {
        return Product.startsWithProduct("CMU");
    }

    public static boolean requiresDeviceIntegrity() {
        return Product.isNotProduct("CMU");
    }

    /**
     * False for CMU; for any other product this flag is true.
     */
    public static boolean useHttpUrl() {
        return Product.isNotProduct("CMU");
    }

    public static boolean useInAppBrowser() {
        return Product.startsWithProduct("CMU");
    }

    /**
     * useInAppBrowser and useInAppWebView are the same positive test, so both are true here.
     */
    public static boolean useInAppWebView() {
        return Product.startsWithProduct("CMU");
    }
}
