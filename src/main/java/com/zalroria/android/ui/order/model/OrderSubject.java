/*
 * Gson model of a selectable order item that tracks a chosen quantity, a free-text remark and a
 * selected flag. The server field ansType packs the count, the marker ~~OTHER and then the remark
 * into one string. parseAnsType unpacks it, and every change through setCount or setRemark
 * rewrites it, so the two forms stay in step. increment, decrement and parseAnsType set select
 * from whether the count is above zero, and deselecting clears the remark. Other getters derive
 * the price, background colour, check-mark visibility and image URL shown for the item.
 */
package com.zalroria.android.ui.order.model;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.zalroria.android.utils.ImageUtil;
import com.google.gson.annotations.SerializedName;

public class OrderSubject {
    @SerializedName("ansType")
    private String ansType;
    @SerializedName("count")
    private int count;
    /**
     * Holds the unit price as text. getTotalPrice reads it with Integer.parseInt, which throws
     * NumberFormatException for non-numeric text.
     */
    @SerializedName("optionMaxLimit")
    private String optionMaxLimit;
    @SerializedName("otherContent")
    private String otherContent;
    @SerializedName("quesDn")
    private String quesDn;
    @SerializedName("remark")
    private String remark;
    @SerializedName("select")
    private boolean select;
    @SerializedName("subject")
    private OrderOption subject;
    @SerializedName("typeName")
    private String typeName;

    //----------------------------------------------------------------------------------------------

    private String getOptionMaxLimit() {
        return optionMaxLimit;
    }

    private String getOtherContent() {
        return TextUtils.isEmpty(otherContent) ? "" : otherContent;
    }

    public void increment() {
        setCount(getCount() + 1);
        // Selection follows the count, so going from 0 to 1 selects the item.
        setSelect(getCount() > 0);
    }

    public void parseAnsType() {
        // "2~~OTHERno onions" splits into ["2", "no onions"], which gives count 2, that remark and
        // select true. For "2~~OTHER", String.split drops the trailing empty piece, so parts has
        // length 1 and the remark is left unchanged. A non-numeric first piece makes parseInt
        // throw.
        String[] parts = getAnsType().split("~~OTHER");

        if (parts.length == 2) {
            remark = parts[1];
        }

        count = Integer.parseInt(parts[0]);
        select = getCount() > 0;
    }

    public String getAnsType() {
        return ansType;
    }

    public int getBackgroundColor() {
        return isSelect() ? Color.parseColor("#E0F1E1") : Color.WHITE;
    }

    public int getCount() {
        return count;
    }

    public String getCountText() {
        return String.valueOf(getCount());
    }

    public String getOption() {
        return getSubject().getOption();
    }

    public int getTotalPrice(boolean sum) {
        // With optionMaxLimit "50", a count of 3 gives 150 for either argument. A count of 0 gives
        // 0 when sum is false but 50 when sum is true, so the price text of an unpicked item still
        // shows the unit price.
        int price = Integer.parseInt(getOptionMaxLimit());
        if (!sum || getCount() != 0) {
            price *= getCount();
        }
        return price;
    }

    public String getPriceText() {
        return "$ " + getTotalPrice(true);
    }

    public String getQuesDn() {
        return quesDn;
    }

    public String getRemark() {
        return TextUtils.isEmpty(remark) ? "" : remark;
    }

    public OrderOption getSubject() {
        return subject;
    }

    public String getTypeName() {
        return TextUtils.isEmpty(typeName) ? "" : typeName;
    }

    public String getImage() {
        if (getOtherContent().isEmpty()) {
            return "";
        } else {
            // Splits at the last slash, so "a/b/c.png" becomes "a/b/" and "c.png". With no slash
            // the index is -1, so the prefix is empty and the whole string is the name.
            int index = getOtherContent().lastIndexOf("/");
            return ImageUtil.buildDownloadUrl(getOtherContent().substring(0, index + 1), getOtherContent().substring(index + 1));
        }
    }

    public int getCheckVisibility() {
        return isSelect() ? View.VISIBLE : View.GONE;
    }

    public boolean isSelect() {
        return select;
    }

    public void updateAnsType() {
        // A count of 3 with remark "x" gives "3~~OTHERx". An empty remark leaves just "3~~OTHER".
        ansType = getCount() + "~~OTHER" + getRemark();
    }

    public void setCount(int num) {
        count = num;
        updateAnsType();
    }

    public void setRemark(String remark) {
        this.remark = remark;
        updateAnsType();
    }

    public void setSelect(boolean select) {
        this.select = select;
        // Deselecting clears the remark, and through setRemark this also rewrites ansType.
        if (!select) {
            setRemark("");
        }
    }

    public int decrement() {
        // The count never goes below zero. At zero the item is deselected and its remark cleared.
        // Returns the count after the change.
        if (getCount() > 0) {
            setCount(getCount() - 1);
        }
        setSelect(getCount() > 0);
        return count;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OrderSubject)) {
            return false;
        }
        OrderSubject subject = (OrderSubject) object;
        // Two subjects match on quesDn alone, whatever their count, remark or selection.
        return getQuesDn().equals(subject.getQuesDn());
    }
}
