/*
 * Models one form field of a flow and decides how it is shown and edited. The colType string
 * selects the kind through exact-match predicates, and getViewType turns the kind into a numeric
 * view code; display and modify use 1 as true. For select, radio and checkbox fields,
 * prepareOptions must run before getOptions, since it parses colOption into FlowFormOption items
 * and sets hasOther. colValue is read back as formatted dates, person lists, dn strings or
 * attached files.
 */
package com.zalroria.android.ui.flow.model;

import android.text.TextUtils;

import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FlowForm {

    @SerializedName(value = "colName")
    private String colName;

    @SerializedName(value = "display")
    private int display;

    @SerializedName(value = "modify")
    private int modify;

    @SerializedName(value = "colType")
    private String colType;

    @SerializedName(value = "colDesc")
    private String colDesc;

    @SerializedName(value = "colValue")
    private String colValue;

    @SerializedName(value = "colOption")
    private String colOption;

    private List options;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private int order;

    /**
     * Set to true when a parsed option line has the key 其他; parsing never sets it back to false.
     */
    private boolean hasOther;

    /**
     * Only the value 1 counts; 0 or any other number means read-only.
     */
    public boolean isModifiable() {
        return getModify()==1;
    }

    private boolean isMultiplePerson() {
        return getColType().equals("mutipleperson");
    }

    private boolean isRadio() {
        return getColType().equals("radio");
    }

    private void setColDesc(String colDesc) {
        this.colDesc = colDesc;
    }

    private void setColName(String colName) {
        this.colName = colName;
    }

    private void setColType(String colType) {
        this.colType = colType;
    }

    /**
     * Every non-empty line must contain a colon, or reading parts[1] throws. For example, "A :
     * Apple" becomes key "A" and value "Apple". Text after a second colon is dropped.
     */
    private void addOption(List options, String line) {
        if (line.isEmpty()) {
            return;
        }
        String[] parts = line.split(":");
        String key = parts[0].trim();
        String value = parts[1].trim();
        // 「其他」不加入選項，只標記 hasOther
        if (key.equals("其他")) {
            setHasOther(true);
        } else {
            options.add(FlowFormOption.create(key, value));
        }
    }

    private void parseOptions() {
        List options = new ArrayList();
        // Strips braces, double quotes and commas, then splits on newlines, so each pair must sit
        // on its own line. For example, {"A":"Apple","B":"Banana"} with each pair on its own line
        // gives the lines A:Apple and B:Banana plus empty lines from the braces, which addOption
        // skips. Commas inside a value are removed too.
        String[] optionList = getColOption().replace("{", "").replace("}", "").replace("\"", "").replace(",", "").split("\n");
        for (String line : optionList) {
            addOption(options, line);
        }
        // A new list replaces any earlier options on each call, while hasOther keeps its earlier
        // value.
        setOptions(options);
    }

    private String getColOption() {
        return TextUtils.isEmpty(colOption)?"":colOption;
    }

    private String getColType() {
        return TextUtils.isEmpty(colType)?"":colType;
    }

    /**
     * Builds a local textArea field named checkOpinion that is shown and editable, so getViewType
     * gives 2 for it.
     */
    public static FlowForm createOpinionForm() {
        FlowForm opinion = new FlowForm();
        opinion.setColName("checkOpinion");
        opinion.setColType("textArea");
        opinion.setColDesc("審核意見");
        opinion.setDisplay(1);
        opinion.setModify(1);
        return opinion;
    }

    private String getPersonDnString() {
        // Appends each dn followed by ";" and then removes the final separator: dns a and b give
        // "a;b;" and then "a;b".
        StringBuilder sb = new StringBuilder();
        for (FlowFormPerson p : (List<FlowFormPerson>) getPersons()) {
            sb.append(p.getDn()).append(";");
        }
        return Utils.removeLastChar(sb.toString());
    }

    private boolean isApplyDate() {
        return getColName().equals("applyDate");
    }

    private boolean isDate() {
        return getColType().equals("date");
    }

    public boolean isFile() {
        return getColType().equals("file");
    }

    public boolean isPerson() {
        return isSinglePerson() || isMultiplePerson();
    }

    public boolean isPlainText() {
        return getColType().equals("plaintext");
    }

    public boolean isSelect() {
        return getColType().equals("select");
    }

    public boolean isDisplay() {
        return getDisplay()==1;
    }

    public boolean isSinglePerson() {
        return getColType().equals("singleperson");
    }

    public boolean isText() {
        return isTextArea() || isPlainText();
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setColValue(String colValue) {
        this.colValue = colValue;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }

    public void setOptions(List options) {
        this.options = options;
    }

    public void setHasOther(boolean hasOther) {
        this.hasOther = hasOther;
    }

    public void setModifyAndValue(int modify) {
        setModify(modify);
        // setModify runs first so that isModifiable sees the new value. With 1 the existing
        // colValue stays; any other value clears it to "".
        setColValue(isModifiable()?getColValue():"");
    }

    /**
     * colValue holds the file JSON with filepath and fileList. An empty colValue, for which
     * parseFormFile returns null, gives an empty list.
     */
    public List getFiles() {
        FlowFormFile formFile = FlowFormFile.parseFormFile(getColValue());
        return formFile == null ? new ArrayList() : formFile.getAttachFiles();
    }

    public int getOrder() {
        return order;
    }

    public String getColDesc() {
        return TextUtils.isEmpty(this.colDesc)?"":this.colDesc.trim();
    }

    public String getColName() {
        return TextUtils.isEmpty(this.colName)?"":this.colName;
    }

    public String getColValue() {
        return TextUtils.isEmpty(this.colValue)?"":this.colValue;
    }

    public int getDisplay() {
        return this.display;
    }

    public String getDateFormat() {
        // Only a field named applyDate whose type is not day gets a time with seconds. A day
        // field, or a field with any other name, gets the date alone. For example, an applyDate
        // field of type date gives yyyy/MM/dd HH:mm:ss.
        return isDay() || !isApplyDate()?"yyyy/MM/dd":"yyyy/MM/dd HH:mm:ss";
    }

    public int getModify() {
        return this.modify;
    }

    public List<FlowFormOption> getOptions() {
        return this.options;
    }

    public String getDisplayValue() {
        if (isDate() || isDay()) {
            // Date and day values go through DateTime.formatTimestamp with a dashed pattern,
            // unlike the slashed patterns of getDateFormat. Person fields show their dn list.
            return DateTime.formatTimestamp(getColValue(), "yyyy-MM-dd");
        } else if (isPerson()) {
            return getPersonDnString();
        } else {
            return getColValue();
        }
    }

    public List<FlowFormPerson> getPersons() {
        return TextUtils.isEmpty(getColValue())?new ArrayList<>():FlowFormPerson.parsePersons(getColValue());
    }

    // 依欄位類型回傳 view type 代碼，-1 表示不支援的類型
    public int getViewType() {
        // Text fields split by editability: a textArea with modify 1 gives 2, and a plaintext with
        // modify 0 gives 1. The colType values are distinct strings, so only one branch can match.
        if (isText()) {
            return isModifiable()?2:1;
        } else if (isDay() || isDate()) {
            return 3;
        } else if (isFile()) {
            return 4;
        } else if (isSelect()) {
            return 5;
        } else if (isRadio()) {
            return 6;
        } else if (isCheckbox()) {
            return 7;
        } else if (isPerson()) {
            return 8;
        } else {
            return -1;
        }
    }

    public boolean getHasOther() {
        return hasOther;
    }

    public FlowForm prepareOptions() {
        // Other field types keep whatever options they had. Returning this allows chaining.
        if (isSelect() || isRadio() || isCheckbox()) {
            parseOptions();
        }
        return this;
    }

    public boolean isTextArea() {
        return getColType().equals("textArea");
    }

    public boolean isCheckbox() {
        return getColType().equals("checkbox");
    }

    public boolean isDay() {
        return getColType().equals("day");
    }
}
