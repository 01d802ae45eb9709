/*
 * Decodes one target's form response with Gson into the Target plus its contact, contact-group,
 * managing-contact, managing-group and disk lists. Each list getter returns a new empty ArrayList
 * when its key was missing, so callers can iterate without null checks. Items added to that fresh
 * list are not kept. getTarget has no such fallback and can return null.
 */
package com.zalroria.android.ui.ras.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TargetForm {

    @SerializedName("acc2List")
    private List<TargetMember> acc2List;//管理連絡人
    @SerializedName("accList")
    private List<TargetMember> accList;//連絡人
    /**
     * The disk list arrives under the JSON key itemList, not diskList.
     */
    @SerializedName("itemList")
    private List<TargetDisk> diskList;//硬碟
    @SerializedName("grp2List")
    private List<TargetMember> grp2List;//管理連絡人群組
    @SerializedName("grpList")
    private List<TargetMember> grpList;//聯絡人群組
    @SerializedName("target")
    private Target target;//資料內容

    public static TargetForm parse(String form) {
        Gson gson = new Gson();

        return gson.fromJson(form, TargetForm.class);
    }

    public List getAcc2List() {
        return acc2List == null ? new ArrayList() : acc2List;
    }

    public List getAccList() {
        return accList == null ? new ArrayList() : accList;
    }

    public List getDiskList() {
        return diskList == null ? new ArrayList() : diskList;
    }

    public List getGrp2List() {
        return grp2List == null ? new ArrayList() : grp2List;
    }

    public List getGrpList() {
        return grpList == null ? new ArrayList() : grpList;
    }

    public Target getTarget() {
        return target;
    }

}
