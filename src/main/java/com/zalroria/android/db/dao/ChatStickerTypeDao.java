/*
 * Declares the sticker type queries: clear the table, list non-hidden types by ascending order,
 * and fetch one by type id.
 */
package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.zalroria.android.ui.chat.model.ChatStickerType;

import java.util.List;

@Dao
public abstract class ChatStickerTypeDao extends BaseDao<ChatStickerType> {

  @Query("DELETE FROM chatstickertype")
  public abstract void deleteAll();

  @Query("SELECT * FROM chatstickertype WHERE hide = 0 ORDER by `order` ASC")
  public abstract List<ChatStickerType> getVisible();

  /**
   * Returns null when no row matches.
   */
  @Query("SELECT * FROM chatstickertype WHERE type_id = :typeId")
  public abstract ChatStickerType getByTypeId(String typeId);

}
