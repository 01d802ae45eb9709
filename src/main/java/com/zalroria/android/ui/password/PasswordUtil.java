/*
 * Password strength scoring and length limits for the password screen. score rates a password from
 * its length, its character mix and its runs of repeated, same-class or consecutive characters.
 * scoreText and scoreColor map that number onto three bands for the helper text: below 60, 60 to
 * 79, and 80 and up. The length limits depend on which product password policy is active.
 */
package com.zalroria.android.ui.password;

import com.zalroria.android.Product;

class PasswordUtil {

    private static int charClass(int n) {
        // Sorts characters by ASCII range: digits give 1, uppercase letters 2, lowercase letters
        // 4, and anything else 8.
        if (n > 47 && n < 58) {
            return 1;
        } else if (n > 64 && n < 91) {
            return 2;
        } else if (n > 96 && n < 123) {
            return 4;
        }
        return 8;
    }

    // Starts at 70 and deducts for runs of repeated, same-class and sequential characters
    static int score(String password) {
        int score = 70;

        int n;
        int currentClass;
        int diff;

        int identicalCount = 1;
        int sameClassCount = 1;
        int sequenceCount = 1;

        int current;
        int previous;
        // Direction of the current sequence: 1 ascending, 0 descending
        int incr = 0;

        boolean endIdenticalRun;
        boolean endSameClassRun;
        boolean endSequenceRun;

        int digits = 0;
        int uppers = 0;
        int lowers = 0;

        // Anything under eight characters scores 0, whatever its content.
        int length = password.length();
        if (length < 8) {
            return 0;
        }

        // Any of these five characters forces a score of 0.
        if (password.contains("@") || password.contains("/") || password.contains("~") || password.contains("&") || password.contains(" ")) {
            return 0;
        }

        for (n = 0; n < length; n++) {
            current = Character.codePointAt(password, n);
            if ((currentClass = charClass(current)) == 1) {
                digits++;
            } else if (currentClass == 2) {
                uppers++;
            } else if (currentClass == 4) {
                lowers++;
            }
            // From the second character on, each step extends or ends three runs: identical
            // characters, characters of one class, and strictly ascending or descending neighbours
            // such as abc or 321. A repeated character ends a sequence, a change of class ends all
            // three runs, and two different class-8 characters also end all three.
            if (n > 0 && n < length) {
                previous = Character.codePointAt(password, n - 1);
                if (previous == current) {
                    endIdenticalRun = false;
                    endSameClassRun = false;
                    endSequenceRun = true;

                    identicalCount = ((identicalCount + 1));
                    sameClassCount++;
                } else if (currentClass != charClass(previous) || currentClass == 8) {
                    endIdenticalRun = true;
                    endSameClassRun = true;
                    endSequenceRun = true;
                } else {
                    endIdenticalRun = true;
                    endSameClassRun = false;

                    sameClassCount++;
                    diff = current - previous;
                    // A sequence keeps its direction: once ascending, a step of -1 ends it, and
                    // the same holds the other way round. The first step of a new run sets incr.
                    if (diff == 1) {
                        if (sequenceCount == 1) {
                            sequenceCount++;
                            incr = 1;
                            endSequenceRun = false;
                        } else if (incr != 0) {
                            sequenceCount++;
                            endSequenceRun = false;
                        } else {
                            endSequenceRun = true;
                        }
                    } else if (diff == -1) {
                        if (sequenceCount == 1) {
                            sequenceCount++;
                            incr = 0;
                            endSequenceRun = false;
                        } else if (incr == 0) {
                            sequenceCount++;
                            endSequenceRun = false;
                        } else {
                            endSequenceRun = true;
                        }
                    } else {
                        endSequenceRun = true;
                    }
                }
            } else {
                endIdenticalRun = false;
                endSameClassRun = false;
                endSequenceRun = false;
            }
            // The last character forces every run to close so that its penalty is applied.
            if (n == (length - 1)) {
                endIdenticalRun = true;
                endSameClassRun = true;
                endSequenceRun = true;
            }
            // Penalties: an identical run of k costs 2k, a same-class run of k above 3 costs k -
            // 3, and a sequence of k above 2 costs 3k.
            if (endIdenticalRun) {
                if (identicalCount > 1) {
                    score -= identicalCount * 2;
                }
                identicalCount = 1;
            }
            if (endSameClassRun) {
                if (sameClassCount > 3) {
                    sameClassCount -= 3;
                    score -= sameClassCount;
                }
                sameClassCount = 1;
            }
            if (endSequenceRun) {
                if (sequenceCount > 2) {
                    score -= sequenceCount * 3;
                }
                sequenceCount = 1;
            }
        }

        // A password with no digit, or with no letter, scores 0. Otherwise each character beyond
        // eight adds 4, and the product of the uppercase and lowercase counts is added. For
        // Abcd1234: bcd is a sequence of 3 (-9), and 1234 is a same-class run of 4 (-1) and a
        // sequence of 4 (-12), which leaves 48. Adding 0 + 1*3 gives 51.
        if (digits != 0 && (uppers != 0 || lowers != 0)) {
            score += (length - 8) * 4 + uppers * lowers;
        } else {
            return 0;
        }

        return score;
    }

    /**
     * Maps below 60, 60 to 79, and 80 or more each to an opaque ARGB colour. scoreText uses the
     * same boundaries.
     */
    static int scoreColor(int n) {
        if (n < 60) {
            return 0xFFF44336;
        } else if (n < 80) {
            return 0xFFFFA000;
        } else if (n >= 80) {
            return 0xFF1976D2;
        }
        return 0xFFF44336;
    }

    static int getMaxCharacters() {
        // Basic policy is checked first, so it wins if both flags are set. Basic allows 3 to 20
        // characters, strict allows 8 to 16, and neither gives 0 for both bounds.
        if (Product.isBasicPasswordPolicy()) {
            return 20;
        } else if (Product.isStrictPasswordPolicy()) {
            return 16;
        } else {
            return 0;
        }
    }

    static int getMinCharacters() {
        if (Product.isBasicPasswordPolicy()) {
            return 3;
        } else if (Product.isStrictPasswordPolicy()) {
            return 8;
        } else {
            return 0;
        }
    }

    /**
     * Builds the band label with an opening parenthesis, then the number, then a unit character
     * and a closing parenthesis. For example, 51 falls in the lowest band.
     */
    static String scoreText(int n) {
        String prev;
        String next;

        if (n < 60) {
            prev = "密碼強度：弱 (";
        } else if (n < 80) {
            prev = "密碼強度：中 (";
        } else if (n >= 80) {
            prev = "密碼強度：強 (";
        } else {
            prev = "密碼強度：弱 (";
        }

        next = "分)";

        return prev + n + next;
    }
}
