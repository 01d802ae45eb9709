/*
 * Shows a list of mail signatures, with each row's name, plain text, lock icon and colours driven
 * by the sign's isDefault flag. Row taps are passed to an OnItemClickListener, which setListener
 * must supply before any row is tapped. Tapping the lock makes at most one sign the default and
 * redraws every row. Remove first tells the listener, then deletes the row from the adapter's own
 * list.
 */
package com.zalroria.android.ui.mail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.mail.model.MailSign;

import java.util.ArrayList;
import java.util.List;

public class MailSignAdapter extends RecyclerView.Adapter<MailSignAdapter.ViewHolder> {
    /**
     * The list holds MailSign objects and is read through casts; setSigns copies entries into it
     * rather than keeping the caller's list.
     */
    private List        signs = new ArrayList<>();
    private OnItemClickListener listener;

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)        TextView name;
        @BindView(R.id.plain)       TextView plain;
        @BindView(R.id.lock)        ImageView lock;
        @BindView(R.id.edit_layout) RelativeLayout editLayout;
        @BindView(R.id.text_layout) LinearLayout textLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.text_layout) public void onClick() {
            // getLayoutPosition maps the tapped row to its index in signs.
            listener.onSignClick((MailSign) signs.get(getLayoutPosition()));
        }

        @OnClick(R.id.lock) public void onLock() {
            // The lock state changes before the listener is called, so onSignLock receives the
            // sign with its new isDefault() value.
            toggleLockExclusively((MailSign) signs.get(getLayoutPosition()));
            listener.onSignLock((MailSign) signs.get(getLayoutPosition()));
        }

        @OnClick(R.id.remove) public void onRemove() {
            // The listener gets the sign before it is removed, while the position still points at
            // it.
            listener.onSignRemove((MailSign) signs.get(getLayoutPosition()));
            removeSign(getLayoutPosition());
        }
    }

    private void removeSign(int pos) {
        // notifyItemRemoved uses the same index so the view animates out without a full rebind.
        signs.remove(pos);
        notifyItemRemoved(pos);
    }

    // Toggles the lock of the given sign; every other sign ends up unlocked.
    private void toggleLockExclusively(MailSign sign) {
        // Example: A is default and B is tapped; B gets true because it matches and was not
        // default, and A gets false. Tapping A again sets A to false and leaves every sign
        // unlocked.
        for (MailSign s : (List<MailSign>) signs) {
            s.setDefault(s.getId().equals(sign.getId()) && !sign.isDefault());
        }
        // A full refresh is needed because any row's icon and colours may have changed.
        notifyDataSetChanged();
    }

    public void setSigns(List signs) {
        // Clears before adding, so the list ends up equal to the argument and duplicates from an
        // earlier call do not remain.
        this.signs.clear();
        this.signs.addAll(signs);
        notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        MailSign sign = (MailSign) signs.get(position);

        holder.name.setText(sign.getName());
        holder.plain.setText(sign.getPlain());

        // Default signs get the lock icon and amber backgrounds; all others get the unlock icon
        // and grey backgrounds.
        holder.lock.setImageResource(sign.isDefault() ? R.drawable.ic_mail_sign_lock
                : R.drawable.ic_mail_sign_unlock);

        holder.editLayout.setBackgroundResource(sign.isDefault() ? R.color.amber_700 : R.color.grey_700);
        holder.textLayout.setBackgroundResource(sign.isDefault() ? R.color.amber_500 : R.color.grey_500);
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself while using
        // parent's layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_mail_sign, parent, false);

        return new ViewHolder(v);
    }

    @Override public int getItemCount() {
        return signs.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onSignClick(MailSign sign);
        void onSignLock(MailSign sign);
        void onSignRemove(MailSign sign);
    }
}
