/*
 * Keeps only the id, name and master flag of a Topic, copied when constructed, and treats two
 * areas as the same when their ids are equal.
 */
package com.zalroria.android.ui.topic.model;

import android.view.View;

import com.google.gson.annotations.SerializedName;

public class TopicArea {

  @SerializedName("id") private String id;
  @SerializedName("name") private String name;
  @SerializedName("master") private boolean master;

  public TopicArea(Topic topic) {
    this.id = topic.getId();
    this.name = topic.getName();
    this.master = topic.isMaster();
  }

  public static TopicArea fromTopic(Topic topic) {
    return new TopicArea(topic);
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  /**
   * Areas with the master flag set show the add control; the others hide it.
   */
  public int getAddVisibility() {
    return isMaster() ? View.VISIBLE : View.GONE;
  }

  public boolean isMaster() {
    return master;
  }

  @Override public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof TopicArea)) return false;
    TopicArea target = (TopicArea) obj;

    return getId().equals(target.getId());
  }
}
