/*
 * Backs a reorderable list of sticker types in a settings screen, loaded once when the adapter is
 * created. Each row shows a type's name and icon. Pressing a row's handle asks the drag listener
 * to start a drag, and the drag machinery reports moves through onItemMove. onItemMove reorders
 * the list and writes each type's new order back. Removing a row marks that type hidden. Both
 * changes call the item-change listener without a null check, so it is expected to be set
 * beforehand.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.impl.ItemMoveListener;
import com.zalroria.android.custom.recyclerview.impl.StartDragListener;
import com.zalroria.android.ui.chat.model.ChatStickerType;

import java.util.Collections;
import java.util.List;

public class ChatShopSettingAdapter extends RecyclerView.Adapter<ChatShopSettingAdapter.ViewHolder> implements ItemMoveListener {

    /**
     * Raw list of ChatStickerType, filled from loadAll at construction. A type's index in this
     * list is the display order that updateIndices writes back.
     */
    private List stickers = ChatStickerType.loadAll();

    private StartDragListener dragListener;
    private OnItemChangeListener listener;

    public interface OnItemChangeListener {
        void onChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_shop_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is raw, so each element is cast; anything other than a ChatStickerType here
        // throws ClassCastException.
        ChatStickerType type = (ChatStickerType) stickers.get(position);
        holder.name.setText(type.getTypeName());
        type.displayIcon(holder.image);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    public ChatShopSettingAdapter(StartDragListener dragListener) {
        this.dragListener = dragListener;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.remove)
        public void onRemove() {
            // getAdapterPosition is negative while the row is being removed or not yet laid out,
            // so a tap at that moment is ignored rather than removing the wrong item.
            if (getAdapterPosition() < 0)
                return;
            removeItemAt(getAdapterPosition());
        }

        @OnTouch(R.id.handle)
        public boolean onTouch(MotionEvent event) {
            // Only the initial press starts a drag; moves and releases are ignored. Returning
            // false leaves the event unconsumed.
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(this);
            }
            return false;
        }

    }

    /**
     * Marks the type hidden, then drops its row from the list and the view and notifies the
     * listener. The other types' stored order values are not rewritten here.
     */
    private void removeItemAt(int position) {
        ChatStickerType sticker = (ChatStickerType) stickers.get(position);
        sticker.updateHide(true);
        stickers.remove(position);
        notifyItemRemoved(position);
        listener.onChanged();
    }

    private void updateIndices() {
        for (int i = 0; i < stickers.size(); i++) {
            ChatStickerType sticker = (ChatStickerType) stickers.get(i);
            sticker.updateOrder(i);
        }
    }

    private void moveItemInList(int fromPosition, int toPosition) {
        // Adjacent swaps keep the other items in sequence. Moving from 1 to 3 swaps (1,2) then
        // (2,3), so the moved item lands at 3 and the items formerly at 2 and 3 shift to 1 and 2.
        // Equal positions swap nothing.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(stickers, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(stickers, i, i - 1);
            }
        }
    }


    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Notifies the view, reorders the backing list to match, tells the listener, then rewrites
        // every type's order value to its new index.
        notifyItemMoved(fromPosition, toPosition);
        moveItemInList(fromPosition, toPosition);
        listener.onChanged();
        updateIndices();
    }

}
