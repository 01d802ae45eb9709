/*
 * Shows a location message as an address line and a map image loaded from the payload's map URL,
 * and handles taps on the location frame. A tap does nothing when isOwner() holds. In select mode
 * it toggles the checkbox, and otherwise it opens the map at the payload's latitude and longitude.
 * A long press opens the action dialog outside select mode.
 */
package com.zalroria.android.ui.chat.holder;

import com.zalroria.android.cmu.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.IntentUtil;

public class LocationHolder extends MessageHolder {

  @BindView(R.id.map)
  ImageView map;
  @BindView(R.id.address)
  TextView address;

  @Override
  protected void bindPayload(ChatPayload payload) {
    address.setText(payload.getAddress());
    ImageUtil.loadImageNoPlaceholder(map, payload.getMapUrl());
  }

  public LocationHolder(View itemView, ChatContentAdapter adapter) {
    super(itemView, adapter);
    ButterKnife.bind(this, itemView);
  }

  @OnClick(R.id.location_frame)
  public void onClick() {
    // This is checked before select mode, so when isOwner() holds the frame does not toggle the
    // checkbox either.
    if (isOwner()) {
      return;
    }
    if (isSelectMode()) {
      check.performClick();
    } else {
      IntentUtil.openMap(message.getPayload().getLat(), message.getPayload().getLng());
    }
  }

  @OnLongClick(R.id.location_frame)
  public boolean onLongClick() {
    if (isSelectMode()) {
      return false;
    }
    showActionDialog(message);
    return true;
  }
}
