/*
 * Room entity for a chat notice, parsed by Gson from a JSON array and read and written through
 * AppDatabase's notice DAO. The id field is the Room primary key and the only basis of equals and
 * hashCode, so the two always agree.
 */
package com.zalroria.android.ui.chat.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.zalroria.android.db.AppDatabase;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Entity
public class ChatNotice {

  @PrimaryKey
  @SerializedName("id")
  private int id;
  @SerializedName("cid")
  private int cid;
  /**
   * The JSON key mdyName is mapped to this field.
   */
  @SerializedName("mdyName")
  private String from;
  @SerializedName("text")
  private String text;

  public ChatNotice() {
  }

  /**
   * Expects a JSON array; there is no empty-input guard here, and Gson returns null for empty
   * input.
   */
  public static List parseList(String json) {
    Gson gson = new Gson();
    Type type = new TypeToken<ArrayList<ChatNotice>>() {
    }.getType();
    return gson.fromJson(json, type);
  }

  /**
   * Runs the DAO lookup synchronously on the calling thread and is true when a row exists for the
   * id.
   */
  public static boolean existsById(int id) {
    return AppDatabase.getInstance().getChatNoticeDao().findById(id) != null;
  }

  public int getCid() {
    return cid;
  }

  public String getFrom() {
    return from;
  }

  public int getId() {
    return id;
  }

  public String getText() {
    return text;
  }

  public void save() {
    AppDatabase.getInstance().getChatNoticeDao().insert(this);
  }

  public void setCid(int cid) {
    this.cid = cid;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof ChatNotice)) {
      return false;
    }

    ChatNotice newNotice = (ChatNotice) obj;

    return getId() == newNotice.getId();
  }

  @Override
  public int hashCode() {
    return getId();
  }
}
