/*
 * Gson model of a scholarship award that builds display strings from its fields: the amount
 * without trailing zeros, and the year and semester split out of one code.
 */
package com.zalroria.android.std.scholarship.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ScholarshipId {

    @SerializedName("stdNo")
    private String stdNo;
    @SerializedName("cosSmtr")
    private String cosSmtr;
    @SerializedName("scholarshipName")
    private String scholarshipName;
    @SerializedName("scholarshipMoney")
    private double scholarshipMoney;

    public String getScholarshipMoney() {
        // BigDecimal.valueOf(1500.0) is 1500.0. stripTrailingZeros turns it into 1.5E+3, which
        // toPlainString prints as "1500", while 2500.5 stays "2500.5".
        return BigDecimal.valueOf(scholarshipMoney).stripTrailingZeros().toPlainString();
    }

    public String getScholarshipName() {
        return scholarshipName;
    }

    // cosSmtr: first three characters are the year, the fourth is the semester
    public String getSemester() {
        return cosSmtr.substring(3, 4);
    }

    /**
     * For "1091" this returns "109" and getSemester returns "1". A code shorter than four
     * characters throws StringIndexOutOfBoundsException.
     */
    public String getYear() {
        return cosSmtr.substring(0, 3);
    }
}
