/*
 * Holds the content of a chat message as Gson maps it, plus a few transient fields for audio
 * playback and for the local file being sent. Static factories build one payload for each kind of
 * outgoing content: local files (sorted by name into image, video or plain file), audio with its
 * duration, drive items, file requests, locations, stickers and text. The sticker and text
 * factories can also copy details of a quoted ChatMessage into the refer fields. The string and
 * number getters turn null or empty values into "" or 0, so the display helpers below (download
 * URLs, map URL, call labels, type checks) build on values that are never null.
 */
package com.zalroria.android.ui.chat.model;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.List;

public class ChatPayload {

    /**
     * These are the four subType values this class writes; isFile() also treats an empty subType
     * as a plain file.
     */
    private static final String SUB_TYPE_AUDIO = "audio";
    private static final String SUB_TYPE_FILE = "file";
    private static final String SUB_TYPE_IMAGE = "image";
    private static final String SUB_TYPE_VIDEO = "video";
    /**
     * This fixed folder goes into referFilePath whenever a quoted message is a file, or a batch
     * photo when the reply is text.
     */
    private static final String FILE_PATH = "/eip2-imFile/";

    @SerializedName("address")
    private String address;
    @SerializedName("aid")
    private String aid;
    @SerializedName("albumName")
    private String albumName;
    @SerializedName("chatMessage")
    private String chatMessage;
    @SerializedName("duration")
    private Integer duration;
    @SerializedName("fileDueDate")
    private String fileDueDate;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("fileSize")
    private Long fileSize;
    @SerializedName("fullId")
    private String fullId;
    @SerializedName("height")
    private Integer height;
    @SerializedName("imgName")
    private String imgName;
    @SerializedName("lat")
    private Double lat;
    @SerializedName("link")
    private String link;
    @SerializedName("lng")
    private Double lng;
    @SerializedName("mention")
    private List<String> mention;
    @SerializedName("oriFileName")
    private String oriFileName;
    @SerializedName("realFileName")
    private String realFileName;
    @SerializedName("referCid")
    private Integer referCid;
    @SerializedName("referFilePath")
    private String referFilePath;
    @SerializedName("referFrom")
    private String referFrom;
    @SerializedName("referFromName")
    private String referFromName;
    @SerializedName("referMessage")
    private String referMessage;
    @SerializedName("referOriFileName")
    private String referOriFileName;
    @SerializedName("referRealFileName")
    private String referRealFileName;
    @SerializedName("subType")
    private String subType;
    @SerializedName("typeId")
    private String typeId;
    @SerializedName("voip")
    private Long voip;
    @SerializedName("width")
    private Integer width;
    /**
     * Gson skips transient fields, so playback progress, play and load state and the local File
     * exist only on this object and are not written to or read from the JSON.
     */
    private transient int progress;
    private transient boolean playing;
    private transient boolean loading;
    private transient File file;


    /**
     * Like the other string getters, this turns both null and "" into "", so callers can call
     * methods on the result without checking for null.
     */
    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public String getAid() {
        return TextUtils.isEmpty(aid) ? "" : aid;
    }

    public String getAlbumName() {
        return TextUtils.isEmpty(albumName) ? "" : albumName;
    }

    public String getChatMessage() {
        return TextUtils.isEmpty(chatMessage) ? "" : chatMessage;
    }

    private void setChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    /**
     * The number getters return 0 in place of a missing JSON value, so a missing value and a real
     * zero look the same to callers.
     */
    public Integer getDuration() {
        return duration == null ? 0 : duration;
    }

    private String getFileDueDate() {
        return TextUtils.isEmpty(fileDueDate) ? "" : fileDueDate;
    }

    public String getFilePath() {
        return TextUtils.isEmpty(filePath) ? "" : filePath;
    }

    private void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getFileSize() {
        return fileSize == null ? 0 : fileSize;
    }

    public String getFullId() {
        return TextUtils.isEmpty(fullId) ? "" : fullId;
    }

    private void setFullId(String fullId) {
        this.fullId = fullId;
    }

    public Integer getHeight() {
        return height == null ? 0 : height;
    }

    public String getImgName() {
        return TextUtils.isEmpty(imgName) ? "" : imgName;
    }

    private void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public Double getLat() {
        return lat == null ? 0 : lat;
    }

    public String getLink() {
        return TextUtils.isEmpty(link) ? "" : link;
    }

    public Double getLng() {
        return lng == null ? 0 : lng;
    }

    /**
     * The choice rests on the file name only: an image name goes to fromImageFile to read its
     * dimensions, a video name gets subType video, and any other name gets subType file.
     */
    public static ChatPayload fromLocalFile(File file) {
        return FileUtil.isImage(file.getName()) ? ChatPayload.fromImageFile(file) : ChatPayload.fromFileOfType(file, FileUtil.isVideo(file.getName()) ? SUB_TYPE_VIDEO : SUB_TYPE_FILE);
    }

    /**
     * Only the original name and the server path are set; subType stays null, so isFile() reports
     * true for the result.
     */
    public static ChatPayload fromFileRequest(ChatFileRequest request) {
        ChatPayload p = new ChatPayload();
        p.setOriFileName(request.getFileName());
        p.setFilePath(request.getRealFilePath());
        return p;
    }

    /**
     * Records the name, the size in bytes and the File itself; the File is transient, so it stays
     * on the object but is not serialized.
     */
    public static ChatPayload fromFileOfType(File file, String subType) {
        ChatPayload p = new ChatPayload();
        p.setOriFileName(file.getName());
        p.setFileSize(file.length());
        p.setSubType(subType);
        p.setFile(file);
        return p;
    }

    /**
     * The duration comes from MediaMetadataRetriever; if that key is missing,
     * Integer.parseInt(null) throws NumberFormatException to the caller. The finally block still
     * releases the retriever and ignores any failure while releasing.
     */
    public static ChatPayload fromAudioFile(File file) {
        ChatPayload p = new ChatPayload();
        p.setOriFileName(file.getName());
        p.setFileSize(file.length());
        p.setSubType(SUB_TYPE_AUDIO);
        p.setFile(file);

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(App.getInstance(), Uri.fromFile(file));
            p.setDuration(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return p;
    }

    /**
     * The server path is realPath and realName joined with no separator added, e.g. "a/" plus
     * "b.png" gives "a/b.png".
     */
    public static ChatPayload fromDriveItem(DriveItem item) {
        ChatPayload p = new ChatPayload();
        p.setOriFileName(item.getEfolderDesc());
        p.setFilePath(item.getRealPath().concat(item.getRealName()));
        return p;
    }

    /**
     * The dimensions come from outWidth and outHeight in the options that
     * ImageUtil.readImageBounds returns; the size comes from the file's length.
     */
    public static ChatPayload fromImageFile(File file) {
        BitmapFactory.Options o = ImageUtil.readImageBounds(file);

        ChatPayload p = new ChatPayload();
        p.setOriFileName(file.getName());
        p.setFileSize(file.length());
        p.setSubType(SUB_TYPE_IMAGE);
        p.setFile(file);
        p.setWidth(o.outWidth);
        p.setHeight(o.outHeight);
        return p;
    }

    /**
     * Only the address and coordinates are set; getMapUrl later turns the coordinates into a map
     * image URL.
     */
    public static ChatPayload fromLocation(String address, double lat, double lng) {
        ChatPayload p = new ChatPayload();
        p.setAddress(address);
        p.setLat(lat);
        p.setLng(lng);
        return p;
    }

    /**
     * Copies the sticker type id, the full id and the image name. A non-null refer must be a
     * ChatMessage, or the cast throws ClassCastException. The quoted sender's account, name and
     * conversation id are copied. The quoted text is copied for text messages, and FILE_PATH plus
     * both file names for file messages.
     */
    public static ChatPayload fromSticker(ChatStickerImage imStickerImage, Object refer) {
        ChatPayload payload = new ChatPayload();
        payload.setTypeId(imStickerImage.getImStickerType().getId());
        payload.setFullId(imStickerImage.getImStickerType().getFullId());
        payload.setImgName(imStickerImage.getImgName());
        if (refer == null) {
            return payload;
        }
        ChatMessage chatMessage = (ChatMessage) refer;
        payload.setReferFrom(chatMessage.getFrom().getAccount());
        payload.setReferFromName(chatMessage.getFrom().getName());
        payload.setReferCid(chatMessage.getFrom().getConversationId());
        if (chatMessage.isText()) {
            payload.setReferMessage(chatMessage.getPayload().getChatMessage());
        }
        if (chatMessage.isFile()) {
            payload.setReferFilePath(FILE_PATH);
        }
        if (chatMessage.isFile()) {
            payload.setReferOriFileName(chatMessage.getPayload().getOriFileName());
        }
        if (chatMessage.isFile()) {
            payload.setReferRealFileName(chatMessage.getPayload().getRealFileName());
        }
        return payload;
    }

    public static ChatPayload fromText(String text) {
        return ChatPayload.fromTextWithMentions(text, null, null);
    }

    /**
     * This follows the shape of fromSticker, but quoted batch-photo messages are handled like
     * files, so replying to one also fills the refer path and file names. mentions may be null and
     * is stored as given.
     */
    public static ChatPayload fromTextWithMentions(String text, List mentions, Object refer) {
        ChatPayload payload = new ChatPayload();
        payload.setChatMessage(text);
        payload.setMention(mentions);
        if (refer == null) {
            return payload;
        }
        ChatMessage chatMessage = (ChatMessage) refer;
        payload.setReferFrom(chatMessage.getFrom().getAccount());
        payload.setReferFromName(chatMessage.getFrom().getName());
        payload.setReferCid(chatMessage.getFrom().getConversationId());
        if (chatMessage.isText()) {
            payload.setReferMessage(chatMessage.getPayload().getChatMessage());
        }
        if (chatMessage.isFile() || chatMessage.isAddBatchPhoto()) {
            payload.setReferFilePath(FILE_PATH);
        }
        if (chatMessage.isFile() || chatMessage.isAddBatchPhoto()) {
            payload.setReferOriFileName(chatMessage.getPayload().getOriFileName());
        }
        if (chatMessage.isFile() || chatMessage.isAddBatchPhoto()) {
            payload.setReferRealFileName(chatMessage.getPayload().getRealFileName());
        }
        return payload;
    }

    private void setReferCid(Integer referCid) {
        this.referCid = referCid;
    }

    private String getReferFilePath() {
        return TextUtils.isEmpty(referFilePath) ? "" : referFilePath;
    }

    private void setReferFilePath(String referFilePath) {
        this.referFilePath = referFilePath;
    }

    public Integer getReferCid() {
        return referCid == null ? 0 : referCid;
    }

    public String getReferFrom() {
        return TextUtils.isEmpty(referFrom) ? "" : referFrom;
    }

    private void setReferFrom(String referFrom) {
        this.referFrom = referFrom;
    }

    public String getReferFromName() {
        return TextUtils.isEmpty(referFromName) ? "" : referFromName;
    }

    private void setReferFromName(String referFromName) {
        this.referFromName = referFromName;
    }

    private String getReferMessage() {
        return TextUtils.isEmpty(referMessage) ? "" : referMessage;
    }

    private void setReferMessage(String referMessage) {
        this.referMessage = referMessage;
    }

    private String getReferOriFileName() {
        return TextUtils.isEmpty(referOriFileName) ? "" : referOriFileName;
    }

    private void setReferOriFileName(String referOriFileName) {
        this.referOriFileName = referOriFileName;
    }

    private String getReferRealFileName() {
        return TextUtils.isEmpty(referRealFileName) ? "" : referRealFileName;
    }

    private void setReferRealFileName(String referRealFileName) {
        this.referRealFileName = referRealFileName;
    }

    private String getSubType() {
        return TextUtils.isEmpty(subType) ? "" : subType;
    }

    private void setSubType(String subType) {
        this.subType = subType;
    }

    private void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public Long getVoip() {
        return voip == null ? 0 : voip;
    }

    public Integer getWidth() {
        return width == null ? 0 : width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Builds a Google static map URL centred and marked at lat,lng. A payload without coordinates
     * gives 0.0,0.0, because the getters replace null with 0. The key is read from the
     * google_maps_key string resource.
     */
    public String getMapUrl() {
        return "https://maps.googleapis.com/maps/api/staticmap?center=" + getLat() + "," + getLng() +
                "&zoom=13" +
                "&scale=2" +
                "&size=280x160" +
                "&markers=color:red|" + getLat() + "," + getLng() +
                "&language=zh-TW" +
                "&key=" + ResUtil.getString(R.string.google_maps_key);
    }

    /**
     * voip holds either a call length in milliseconds or a sentinel. -1 and -2 choose status
     * labels that differ between the user's own message (mine) and the other side's; on the other
     * side both read as a missed call. Other values are formatted as a duration: e.g. 125000 is
     * below 3600000 (one hour), so "mm:ss" is used, while 3600000 and above switch to "HH:mm:ss".
     */
    public String getVoipText(boolean mine) {
        long difference = getVoip();
        if (difference == -1) {
            return mine ? "無回應" : "未接來電";
        }
        if (getVoip() == -2) {
            return mine ? "取消" : "未接來電";
        }
        return DateTime.formatMillis(getVoip(), getVoip() < 3600000 ? "mm:ss" : "HH:mm:ss");
    }

    /**
     * This is the longer form of getVoipText, with the same sentinels and threshold; the duration
     * case is prefixed with a call-time label.
     */
    String getVoipDetailText(boolean mine) {
        long difference = getVoip();
        if (difference == -1) {
            return mine ? "無人接聽" : "未接來電";
        }
        if (getVoip() == -2) {
            return mine ? "您已取消通話" : "未接來電";
        }
        return "通話時間：" + DateTime.formatMillis(getVoip(), getVoip() < 3600000 ? "mm:ss" : "HH:mm:ss");
    }

    public String getOriFileName() {
        return TextUtils.isEmpty(oriFileName) ? "" : oriFileName;
    }

    public void setOriFileName(String oriFileName) {
        this.oriFileName = oriFileName;
    }

    String getRealFileName() {
        return TextUtils.isEmpty(realFileName) ? "" : realFileName;
    }

    public String getShrinkPath() {
        // Example: "abc.png" gives ext ".png" and name "abc-shrink.png"; a name without a dot gets
        // "-shrink" at its end. replace() rewrites every occurrence of ext in the name, not just
        // the last one.
        int dot = getRealFileName().lastIndexOf(".");
        // For a video the extension searched for is always ".jpg"; for other files it is the
        // suffix from the last dot, or "" when the name has no dot.
        String ext = isVideo() ? ".jpg" : dot < 0 ? "" : getRealFileName().substring(dot);
        String name = ext.isEmpty() ? getRealFileName() + "-shrink" : getRealFileName().replace(ext, "-shrink" + ext);
        return ImageUtil.buildDownloadUrl(getFilePath(), name);
    }

    /**
     * Gives the full download URL of the stored file, built from the server path and the stored
     * real file name.
     */
    public String getRealFilePath() {
        return ImageUtil.buildDownloadUrl(getFilePath(), getRealFileName());
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setMention(List mention) {
        this.mention = mention;
    }

    /**
     * getPosition and setPosition read and write the transient progress field; the names differ
     * but the value is the same.
     */
    public int getPosition() {
        return progress;
    }

    public void setPosition(int progress) {
        this.progress = progress;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Loading takes precedence over playing: a payload that is both loading and playing shows the
     * loading icon, playing alone shows pause, and neither shows play.
     */
    public int getIconRes() {
        return isLoading() ? R.drawable.ic_chat_content_audio_loading : isPlaying() ? R.drawable.ic_chat_content_audio_pause : R.drawable.ic_chat_content_audio_play;
    }

    /**
     * This is true whenever referFrom is non-empty, whether the JSON filled it or a factory set it
     * from a non-null refer.
     */
    public boolean hasReferFrom() {
        return getReferFrom().length() > 0;
    }

    private boolean hasReferMessage() {
        return getReferMessage().length() > 0;
    }

    /**
     * The label for the quoted message is its text if there is any. Otherwise it is a fixed photo
     * label when the quoted original name looks like an image, and failing that the name itself,
     * which is "" when none was set.
     */
    public String getDisplayText() {
        return hasReferMessage() ? getReferMessage() : isReferImage() ? "照片" : getReferOriFileName();
    }

    /**
     * Joins referFilePath (FILE_PATH when built by the factories here) and the quoted real file
     * name into a download URL.
     */
    public String getReferImagePath() {
        return ImageUtil.buildDownloadUrl(getReferFilePath(), getReferRealFileName());
    }

    public boolean isReferImage() {
        return FileUtil.isImage(getReferOriFileName());
    }

    /**
     * Parses fileDueDate in the form yyyy-MM-dd HH:mm:ss and re-formats it as MM/dd; a missing
     * date is passed on as "" to DateTime.formatParsed.
     */
    public String getDateText() {
        return DateTime.formatParsed(getFileDueDate(), "yyyy-MM-dd HH:mm:ss", "MM/dd");
    }

    /**
     * These checks accept either the explicit subType or the real file name, and they do not
     * exclude each other. A payload with no subType but an image name is both isImage() and
     * isFile(), because isFile() looks only at subType.
     */
    public boolean isImage() {
        return getSubType().equals(SUB_TYPE_IMAGE) || FileUtil.isImage(getRealFileName());
    }

    public boolean isVideo() {
        return getSubType().equals(SUB_TYPE_VIDEO) || FileUtil.isVideo(getRealFileName());
    }

    /**
     * Audio is recognized only by its subType or by a real file name ending in .m4a.
     */
    public boolean isAudio() {
        return getSubType().equals(SUB_TYPE_AUDIO) || getRealFileName().endsWith(".m4a");
    }

    public boolean isFile() {
        return getSubType().isEmpty() || getSubType().equals(SUB_TYPE_FILE);
    }

    public boolean isMedia() {
        return isImage() || isVideo();
    }
}
