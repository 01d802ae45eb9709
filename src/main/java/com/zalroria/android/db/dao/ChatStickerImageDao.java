/*
 * Reads and clears sticker images; the search matches any row whose keywords text contains the
 * given keyword.
 */
package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalroria.android.ui.chat.model.ChatStickerImage;

import java.util.List;

@Dao
abstract public class ChatStickerImageDao extends BaseDao<ChatStickerImage> {

    /**
     * Wrapping the keyword in % wildcards makes LIKE a substring match; for example, keyword cat
     * matches keywords containing it anywhere.
     */
    @Query("SELECT * FROM ChatStickerImage WHERE keywords LIKE '%'||:keyword||'%'")
    abstract public List<ChatStickerImage> findByTypeId(String keyword);

    @Query("SELECT * FROM ChatStickerImage")
    abstract public List<ChatStickerImage> findRecent();

    @Query("DELETE FROM ChatStickerImage")
    abstract public void deleteAll();

}
