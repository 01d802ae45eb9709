/*
 * Gson model of an AI search response and its hits: the top-level object holds the hit count and a
 * list of nested SearchAi entries, each carrying answer, chunk and summary text plus a score. Each
 * entry's functionId picks its icon in setIcon, and open acts only on EFOLDER hits, showing the
 * attachment action menu. There is no readable flag, so previews and opening are not gated the way
 * Search gates them.
 */
package com.zalroria.android.ui.search.model;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchAi {

    @SerializedName("dn")
    private String dn;

    @SerializedName("functionId")
    private String functionId;

    /**
     * Same "iTotleHits" key as Search; it must match the server's key exactly for totalCount to be
     * filled.
     */
    @SerializedName("iTotleHits")
    private int totalCount;

    /**
     * Nested entries of this same class; getList returns the list raw, and null when the key is
     * absent.
     */
    @SerializedName("list")
    private List<SearchAi> list; // Result List

    /**
     * The key here is lowercase "filename", unlike the "fileName" key that Search reads.
     */
    @SerializedName("filename")
    private String fileName;

    @SerializedName("realPath")
    private String realPath;

    @SerializedName("realName")
    private String realName;

    @SerializedName("fullPath")
    private String fullPath;

    @SerializedName("answer")
    private String answer;

    @SerializedName("chunk_text")
    private String chunkText;

    @SerializedName("file_summary")
    private String fileSummary;

    /**
     * Kept as the raw string; nothing here parses or compares it.
     */
    @SerializedName("score")
    private String score;

    @SerializedName("chunk_summary")
    private String chunkSummary;

    // Getters

    private String getFileName() {
        // These private getters map null or empty to "", so toAttachFile and isFolder never see
        // null.
        return TextUtils.isEmpty(fileName) ? "" : fileName;
    }

    private String getFunctionId() {
        return TextUtils.isEmpty(functionId) ? "" : functionId;
    }

    private String getRealName() {
        return TextUtils.isEmpty(realName) ? "" : realName;
    }

    private String getRealPath() {
        return TextUtils.isEmpty(realPath) ? "" : realPath;
    }

    // JSON

    public static SearchAi parse(String jsonString) {
        // Gson fills fields by their SerializedName keys; absent keys leave strings null and
        // totalCount 0.
        return new Gson().fromJson(jsonString, SearchAi.class);
    }

    // Convert

    private AttachFile toAttachFile() {
        final AttachFile file = new AttachFile();
        file.setRealPath(getRealPath());
        file.setRealName(getRealName());
        file.setFileName(getFileName());
        return file;
    }

    // Display

    public String getAnswer() {
        return TextUtils.isEmpty(answer) ? "" : answer;
    }

    public String getChunkText() {
        return TextUtils.isEmpty(chunkText) ? "" : chunkText;
    }

    public String getFileSummary() {
        return TextUtils.isEmpty(fileSummary) ? "" : fileSummary;
    }

    public String getFullPath() {
        return TextUtils.isEmpty(fullPath) ? "" : fullPath;
    }

    public List getList() {
        return list;
    }

    public String getRawFileName() {
        // Unlike getFileName, this returns the field untouched, so it can be null.
        return fileName;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isFolder() {
        return getFunctionId().equals("EFOLDER");
    }

    public void setIcon(boolean showIcons, ImageView ivAvatar, ImageView ivIcon, ImageView ivImage) {
        // Both file views start hidden, and only the EFOLDER branch shows one again. The avatar
        // shows only when showIcons is set and never for folders.
        ivIcon.setVisibility(View.GONE);
        ivImage.setVisibility(View.GONE);
        ivAvatar.setVisibility(showIcons && !isFolder() ? View.VISIBLE : View.GONE);
        // There is no CONTACT case, so contact hits and any unlisted id keep ivAvatar's current
        // image.
        switch (getFunctionId()) {
            case "ANNOUNCE":
                ivAvatar.setImageResource(R.drawable.ic_search_announce);
                break;

            case "CAL":
                ivAvatar.setImageResource(R.drawable.ic_search_calendar);
                break;

            case "EFOLDER":
                showFileIcon(ivIcon, ivImage);
                break;

            case "FORUM":
                ivAvatar.setImageResource(R.drawable.ic_search_forum);
                break;

            case "MAIL":
                ivAvatar.setImageResource(R.drawable.ic_search_mail);
                break;

            case "QUESTIONARY":
                ivAvatar.setImageResource(R.drawable.ic_search_questionary);
                break;

            case "TASK":
                ivAvatar.setImageResource(R.drawable.ic_search_task);
                break;

            case "TRAINING":
                ivAvatar.setImageResource(R.drawable.ic_search_training);
                break;

            case "ASSET":
                ivAvatar.setImageResource(R.drawable.ic_search_asset);
                break;
        }
    }

    // Action

    public void open(Activity activity) {
        switch (getFunctionId()) {
            case "EFOLDER":
                // Runs for every EFOLDER hit with no access check; other ids are ignored.
                AttachUtil.showActionMenu(activity, toAttachFile());
                break;
        }
    }

    // Draw

    private void showFileIcon(ImageView ivIcon, ImageView ivImage) {
        final AttachFile file = toAttachFile();
        // With no readable check, any file name that FileUtil.isImage accepts gets a preview;
        // exactly one of the two views is then shown.
        boolean isImage = FileUtil.isImage(file.getFileName());
        ivIcon.setVisibility(isImage ? View.GONE : View.VISIBLE);
        ivImage.setVisibility(!isImage ? View.GONE : View.VISIBLE);
        if (isImage) {
            // The preview URL comes from realPath and realName, not from the display file name.
            ImageUtil.loadImageWithPreview(ivIcon, ivImage, ImageUtil.buildDownloadUrl(getRealPath(), getRealName()));
        } else {
            ivIcon.setImageResource(file.getIconResId());
        }
    }
}
