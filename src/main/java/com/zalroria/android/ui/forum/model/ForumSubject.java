/*
 * Gson model of a forum subject (thread) as a list row, including its parent forum and "today" and
 * "thisWeek" flags. parseList turns a JSON array into ForumSubject objects. The binding helpers
 * choose what a row shows. getDisplayName picks the reply author or the creator from the same
 * response-mode flag the box fragment uses. getForumName and getForumVisibility hide the forum
 * label when there is no parent name. bindUpdateBadge sets text, color, background and visibility
 * together from the two flags. Equality compares sno only.
 */
package com.zalroria.android.ui.forum.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class ForumSubject {

    @SerializedName("sno")
    private String sno;

    @SerializedName("creatorName")
    private String creatorName;

    @SerializedName("srename")
    private String srename;

    @SerializedName("subject")
    private String subject;

    @SerializedName("fwDn")
    private String fwDn;

    @SerializedName("ldapPhoto")
    private String ldapPhoto;

    /**
     * The reply count is filled from whichever of "reply", "replyNo" or "sreno" the JSON contains.
     */
    @SerializedName(alternate={"replyNo", "sreno"}, value ="reply")
    private String reply;

    @SerializedName("sdate")
    private long sdate;

    @SerializedName("sredate")
    private long sredate;

    @SerializedName("today")
    private boolean today;

    @SerializedName("thisWeek")
    private boolean thisWeek;

    @SerializedName("forumWeb")
    private Forum forumWeb;

    public static List parseList(String jSonText) {
        Type listType = new TypeToken<Collection<ForumSubject>>(){}.getType();
        return new Gson().fromJson(jSonText, listType);
    }

    private String getCreatorName() {
        return TextUtils.isEmpty(creatorName) ? "" : creatorName;
    }

    private String getSreName() {
        return TextUtils.isEmpty(srename) ? "" : srename;
    }

    private boolean isThisWeek() {
        return thisWeek;
    }

    private boolean isToday() {
        return today;
    }

    public Forum getForumWeb() {
        return forumWeb;
    }

    public String getFwDn() {
        return TextUtils.isEmpty(fwDn) ? "" : fwDn;
    }

    public String getLdapPhoto() {
        return TextUtils.isEmpty(ldapPhoto) ? "" : ldapPhoto;
    }

    /**
     * true returns srename and false returns creatorName, both with null or empty turned into "".
     */
    public String getDisplayName(boolean response) {
        return response ? getSreName() : getCreatorName();
    }

    public String getReplyText() {
        // reply is passed to the format string with no empty-to-"" guard, unlike the other string
        // fields.
        return ResUtil.getString(R.string.forum_reply, reply);
    }

    public String getSno() {
        return TextUtils.isEmpty(sno) ? "" : sno;
    }

    public String getSubject() {
        return TextUtils.isEmpty(subject) ? "" : subject;
    }

    public String getForumName() {
        // A missing forumWeb gives "", and so does a forumWeb with an empty fwName.
        return getForumWeb() == null ? "" : getForumWeb().getFwName();
    }

    public int getForumVisibility() {
        // GONE whenever getForumName is "", including when forumWeb is null.
        return getForumName().isEmpty() ? View.GONE : View.VISIBLE;
    }

    public void loadAvatar(ImageView imageView) {
        ImageUtil.loadAvatar(imageView, getLdapPhoto());
    }

    /**
     * "today" wins over "thisWeek": a today subject gets the today text, the first color and the
     * today background. When only thisWeek is set, it gets the week values. When neither flag is
     * set, the week values are still applied but the view is GONE, so a reused row never keeps an
     * old badge visible.
     */
    public void bindUpdateBadge(TextView textView) {
        String text = isToday() ? "本日更新" : "本週更新";
        int textColor = isToday() ? 0xFFFF9800 : 0xFF66BB6A;
        int drawableRes = isToday() ? R.drawable.shape_update_today : R.drawable.shape_update_week;
        int visibility = isToday() || isThisWeek() ? View.VISIBLE : View.GONE;

        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setVisibility(visibility);
        textView.setBackgroundResource(drawableRes);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ForumSubject)) return false;

        ForumSubject forumSubject = (ForumSubject) obj;
        // Two subjects are equal when their sno strings match. Because getSno maps null to "", two
        // subjects with no sno also count as equal.
        return getSno().equals(forumSubject.getSno());
    }

}
