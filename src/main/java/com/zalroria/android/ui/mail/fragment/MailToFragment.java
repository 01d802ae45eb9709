/*
 * Shows the to, cc and bcc recipients, passed as semicolon-separated strings, in a list the user
 * can reorder by dragging. Each string is split, reversed and added with empty pieces skipped: bcc
 * first, then cc, then to. The adapter asks for drags through StartDragListener, and onStartDrag
 * passes them to the ItemTouchHelper. getAdapter lets callers read the recipients back.
 */
package com.zalroria.android.ui.mail.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.helper.ItemTouchCallback;
import com.zalroria.android.custom.recyclerview.impl.StartDragListener;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.mail.adapter.MailToAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MailToFragment extends BaseFragment implements StartDragListener {

    private MailToAdapter adapter;
    /**
     * Set in setupRecyclerView. onStartDrag needs it, so a drag before initViews throws
     * NullPointerException.
     */
    private ItemTouchHelper touchHelper;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String getBccArg() {
        return getArguments().getString("bcc");
    }

    private String getCcArg() {
        return getArguments().getString("cc");
    }

    private String getToArg() {
        return getArguments().getString("to");
    }

    public static MailToFragment newInstance(String to, String cc, String bcc) {
        Bundle args = new Bundle();
        args.putString("to", to);
        args.putString("cc", cc);
        args.putString("bcc", bcc);
        MailToFragment fragment = new MailToFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void addBccRecipients() {
        // The argument must not be null. Example: "a;;b" splits into [a, "", b], reverses to [b,
        // "", a], and adds b and then a.
        List<String> bccItems = Arrays.asList(getBccArg().split(";"));
        Collections.reverse(bccItems);
        for (String item : bccItems) {
            if (!item.isEmpty()) {
                adapter.addBccRecipient(item);
            }
        }
    }

    private void addCcRecipients() {
        List<String> ccItems = Arrays.asList(getCcArg().split(";"));
        Collections.reverse(ccItems);
        for (String item : ccItems) {
            if (!item.isEmpty()) {
                adapter.addCcRecipient(item);
            }
        }
    }

    private void setupRecyclerView() {
        adapter = new MailToAdapter(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        // The helper is kept so that drags can be started from onStartDrag.
        touchHelper = ItemTouchCallback.attachMoveHelper(mRecyclerView);
    }

    private void addToRecipients() {
        List<String> toItems = Arrays.asList(getToArg().split(";"));
        Collections.reverse(toItems);
        for (String item : toItems) {
            if (!item.isEmpty()) {
                adapter.addToRecipient(item);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container;
    }

    @Override
    protected void initViews() {
        setHasOptionsMenu(true);
        setupRecyclerView();
        // Recipient groups are added in this order: bcc, then cc, then to.
        addBccRecipients();
        addCcRecipients();
        addToRecipients();
    }

    /**
     * Returns null before initViews has run.
     */
    public MailToAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }
}
