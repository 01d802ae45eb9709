/*
 * Represents one mail as Gson reads it from JSON, plus list state such as selection, position,
 * status and a pending flip animation. Most string getters turn null or empty values into "" so
 * callers can compare and split without null checks. References, the message ids a mail carries,
 * decide threading: addReply keeps the uid of a mail whose message id is among them,
 * getDisplayName counts them, and getReferencesString joins them. buildEditContent turns the mail
 * into editor HTML, and equality rests on uid alone.
 */
package com.zalroria.android.ui.mail.model;

import android.text.TextUtils;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.flippers.FlipInYAnimator;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.mail.MailUtil;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Prefers;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MailBean {

    /**
     * Uids added by addReply; stays null until the first addReply call, and getReplies stands in
     * an empty list meanwhile.
     */
    private List replies;
    /**
     * Holds the Bcc value: setBcc writes it and getBcc reads it.
     */
    private String preview;

    @SerializedName("blockContent")
    private String blockContent;
    @SerializedName("content")
    private String content;
    @SerializedName("subject")
    private String subject;

    @SerializedName("from")
    private String from;
    @SerializedName("fromName")
    private String fromName;

    @SerializedName("messageId")
    private String messageId;

    @SerializedName("plain")
    private String plain;
    @SerializedName("to")
    private String to;
    @SerializedName("serialReply")
    private String serialReply;
    @SerializedName("uid")
    private String uid;
    @SerializedName("uidUp")
    private String uidUp;
    @SerializedName("uidDown")
    private String uidDown;

    private int index;

    @SerializedName("newMail")
    private boolean newMail;
    private boolean selected;
    /**
     * Cleared by animateIn before the flip starts, so each true setting plays the animation once.
     */
    private boolean flipPending;

    @SerializedName("attached")
    private boolean attached;

    @SerializedName("attachList")
    private List<AttachFile> attachList;
    @SerializedName("cc")
    private String cc;
    @SerializedName("date")
    private String date;
    @SerializedName("references")
    private List<String> references;

    /**
     * Starts at 0; isReply treats 2 as a reply.
     */
    private int status = 0;

    public MailBean() {
    }


    /**
     * Gson gives null for null or empty input, so the result needs a check.
     */
    public static MailBean parse(String json) {
        return new Gson().fromJson(json, MailBean.class);
    }

    /**
     * Only uid is set, which is all that equals and hashCode read, so the result can find a
     * matching mail in a list or set.
     */
    public static MailBean ofUid(String uid) {
        MailBean bean = new MailBean();
        bean.uid = uid;
        return bean;
    }

    private List getReplies() {
        return this.replies == null ? new ArrayList() : this.replies;
    }

    /**
     * Null, empty, or a list whose first entry is the text "null" all count as no references; only
     * the first entry is checked, so ["null", "<a@x>"] also yields an empty list. Otherwise the
     * stored list itself is returned.
     */
    private List getValidReferences() {
        if (this.references == null || this.references.isEmpty() ||
                this.references.get(0).equals("null"))
            return new ArrayList();
        else
            return this.references;
    }

    /**
     * Builds one bold-labelled line of the quote header, e.g. ("To:", "a@x") gives
     * "<strong>To:</strong> a@x<br/>"; an empty value yields "" so that line is left out.
     */
    private String formatField(String label, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<strong>");
        stringBuilder.append(label);
        stringBuilder.append("</strong> ");
        stringBuilder.append(value);
        stringBuilder.append("<br/>");
        return stringBuilder.toString();
    }

    public String getSubject() {
        return TextUtils.isEmpty(this.subject) ? "" : this.subject;
    }

    public String getDisplaySubject() {
        return TextUtils.isEmpty(getSubject()) ? "[無主題]" : getSubject();
    }

    public String getTo() {
        return TextUtils.isEmpty(this.to) ? "" : this.to;
    }

    /**
     * Splits on ";", e.g. "a@x;b@y" gives [a@x, b@y]; String.split drops trailing empties, so
     * "a@x;" gives just [a@x]. The list is fixed-size from Arrays.asList.
     */
    public List getToList() {
        return getTo().isEmpty() ? new ArrayList() : Arrays.asList(getTo().split(";"));
    }

    public String getUid() {
        return TextUtils.isEmpty(this.uid) ? "" : this.uid;
    }

    /**
     * Own uid first, possibly "", then reply uids in the order addReply stored them.
     */
    public ArrayList getUidsWithReplies() {
        ArrayList uids = new ArrayList();
        uids.add(getUid());
        uids.addAll(getReplies());
        return uids;
    }

    /**
     * True only when some attachment reports itself downloaded; the attached flag is not
     * consulted.
     */
    public boolean hasAttachments() {
        Iterator<AttachFile> it = getAttachList().iterator();
        while (it.hasNext()) {
            if (it.next().isDownloaded()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasReferences() {
        return getValidReferences().size() > 0;
    }

    /**
     * Blocked images are detected by the placeholder image path appearing in blockContent.
     */
    public boolean hasBlockedImages() {
        return getBlockContent().contains("mail2/images/blockImage.gif");
    }

    public boolean isAttached() {
        return this.attached;
    }

    public boolean isNewMail() {
        return this.newMail;
    }

    public boolean isReply() {
        return getStatus() == 2;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAttachList(List attachList) {
        this.attachList = attachList;
    }

    public void setBcc(String bcc) {
        this.preview = bcc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    /**
     * Fills every "dataContent" marker in the editor asset with an optional quoted header plus the
     * current content, then stores the page back into content. Header fields are HTML-encoded and
     * empty ones dropped by formatField; the body goes in as is. A second call nests the first
     * page inside a new template, since getContent then returns it.
     */
    public void buildEditContent(boolean withQuote) {
        String html = FileUtil.readAsset("mailEdit.html").replace(
                "dataContent", (withQuote ?
                "<font size=\"2\">--------- Original Message ---------<br/>" +
                        formatField("From:", TextUtils.htmlEncode(getFrom())) +
                        formatField("To:", TextUtils.htmlEncode(getTo())) +
                        formatField("Cc:", TextUtils.htmlEncode(getCc())) +
                        formatField("Sent:", TextUtils.htmlEncode(getDate())) +
                        formatField("Subject:", TextUtils.htmlEncode(getSubject())) +
                        "</font>" : "") + getContent());
        content = html;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNewMail(boolean newMail) {
        this.newMail = newMail;
    }

    public void setFlipPending(boolean flipPending) {
        this.flipPending = flipPending;
    }

    public void setSelected(boolean select) {
        this.selected = select;
    }

    public void setTo(String to) {
        this.to = to;
    }

    private boolean isFlipPending() {
        return this.flipPending;
    }

    public void animateIn(View target) {
        // The flag is cleared before the animation starts, so rebinding the same view does not
        // replay the 500 ms flip.
        if (isFlipPending()) {
            setFlipPending(false);
            YoYo.with(new FlipInYAnimator()).duration(500).playOn(target);
        }
    }


    /**
     * Creates replies even when nothing is added. The other mail's uid is stored only if its
     * message id is among this mail's valid references; repeated calls with the same mail store
     * its uid again.
     */
    public void addReply(MailBean bean) {
        if (this.replies == null) {
            this.replies = new ArrayList();
        }
        if (getValidReferences().contains(bean.getMessageId())) {
            this.replies.add(bean.getUid());
        }
    }

    public int getStatus() {
        return this.status;
    }

    public List<AttachFile> getAttachList() {
        return this.attachList == null ? new ArrayList() : this.attachList;
    }

    public String getBcc() {
        return TextUtils.isEmpty(this.preview) ? "" : this.preview;
    }

    public String getBlockContent() {
        return TextUtils.isEmpty(this.blockContent) ? "" : this.blockContent;
    }

    public String getCc() {
        return TextUtils.isEmpty(this.cc) ? "" : this.cc;
    }

    public List getCcList() {
        return getCc().isEmpty() ? new ArrayList() : Arrays.asList(getCc().split(";"));
    }

    public int getTextColor() {
        return isNewMail() ? -14606047 : -9079435;
    }

    public String getContent() {
        return TextUtils.isEmpty(this.content) ? "" : this.content;
    }

    public String getDate() {
        return TextUtils.isEmpty(this.date) ? "" : this.date;
    }

    public String getFormattedDate() {
        return DateTime.formatDateString(this.date);
    }

    public String getFrom() {
        return TextUtils.isEmpty(this.from) ? "" : this.from;
    }

    public String getFromName() {
        return this.fromName;
    }

    public int getIndex() {
        return this.index;
    }

    public String getMessageId() {
        return this.messageId;
    }

    /**
     * Sent folders show the To string and others the sender name; drafts ignore references. With
     * collapse on and, e.g., 2 valid references, the mail itself counts too, giving "(3)" directly
     * before the name.
     */
    public String getDisplayName(MailFolder folder) {
        int i = 0;
        int refSize = folder.isDrafts() ? 0 : getValidReferences().size();
        String name = folder.isSent() ? getTo() : getFromName();
        if (MailUtil.isMailCollapseEnabled() && refSize > 0) {
            i = refSize + 1;
            name = "(" + i + ")" + name;
        }
        return name;
    }

    public String getPlain() {
        return TextUtils.isEmpty(this.plain) ? "" : this.plain;
    }

    public int getPlainVisibility() {
        // Whitespace-only plain text hides the view.
        return this.getPlain().trim().isEmpty() ? View.GONE : View.VISIBLE;
    }

    /**
     * Throws IndexOutOfBoundsException when there are no valid references, so check hasReferences
     * first.
     */
    public String getFirstReference() {
        return (String) getValidReferences().get(0);
    }

    /**
     * Joins valid references and then this message id with spaces, e.g. [<a>, <b>] and <c> give
     * "<a> <b> <c>"; a null message id appends "null".
     */
    public String getReferencesString() {
        StringBuilder builder = new StringBuilder();
        Iterator it = getValidReferences().iterator();
        while (it.hasNext()) {
            builder.append((String) it.next()).append(" ");
        }
        builder.append(getMessageId());
        return builder.toString();
    }

    /**
     * Reply-all address list: the sender always comes first, then each To and Cc entry that does
     * not contain the user's own address, every one followed by ";". From x@a, To "me@a;y@a" and
     * user me@a give "x@a;y@a;".
     */
    public String getAllAddresses() {
        StringBuilder sb = new StringBuilder();
        sb.append(getFrom());
        sb.append(";");
        Iterator it = getToList().iterator();
        while (it.hasNext()) {
            String mail = (String) it.next();
            if (!mail.contains(Prefers.getUserMail())) {
                sb.append(mail).append(";");
            }
        }
        it = getCcList().iterator();
        while (it.hasNext()) {
            String mail = (String) it.next();
            if (!mail.contains(Prefers.getUserMail())) {
                sb.append(mail).append(";");
            }
        }
        return sb.toString();
    }

    public String getSerialReply() {
        return this.serialReply;
    }

    public boolean hasSerialReply() {
        return !TextUtils.isEmpty(this.serialReply);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MailBean)) {
            return false;
        }
        // Identity is the uid alone, so two beans with empty or missing uid are equal.
        return getUid().equals(((MailBean) obj).getUid());
    }

    @Override
    public int hashCode() {
        return getUid().hashCode();
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Orders mails newest first by their date strings parsed as "yyyy-MM-dd HH:mm:ss"; mails in
     * the same second compare as 0.
     */
    public static class Sorter implements Comparator<Object> {
        /**
         * Sorts the given list in place.
         */
        public static void sortByDate(List beans) {
            Collections.sort(beans, new Sorter());
        }

        @Override
        public int compare(Object item1, Object item2) {
            Date date1 = DateTime.parseDate(((MailBean) item1).getDate(), "yyyy-MM-dd HH:mm:ss");
            Date date2 = DateTime.parseDate(((MailBean) item2).getDate(), "yyyy-MM-dd HH:mm:ss");
            if (date1.after(date2)) {
                return -1;
            }
            return date1.before(date2) ? 1 : 0;
        }
    }

}
