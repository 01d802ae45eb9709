/*
 * Shows a contact list for picking mail recipients. Setting up the views shows a loading state and
 * requests web contacts from the cloud. Whether that request succeeds or fails, local contacts are
 * then loaded into the same adapter through GetContact. When loading ends, onContactsLoaded copies
 * the adapter's rows into the contacts list, which is the unfiltered source that search restores
 * from or filters. A swipe refresh empties both lists and repeats the request, and tapping a row
 * passes the person and its selection flag to the hosting MailToActivity.
 */
package com.zalroria.android.ui.mail.fragment;

import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.mail.MailContract;
import com.zalroria.android.ui.mail.MailToActivity;
import com.zalroria.android.ui.mail.adapter.MailContactAdapter;
import com.zalroria.android.ui.mail.helper.GetContact;
import com.zalroria.android.ui.mail.impl.MailContactCallback;
import com.zalroria.android.ui.mail.model.MailAddress;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class MailContactFragment extends BaseFragment implements
        MailContactCallback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Full, unfiltered set of loaded contacts. Search rebuilds the adapter rows from this list, so
     * a query finds nothing until onContactsLoaded has filled it.
     */
    private List<ContactPerson> contacts;
    private MailContactAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {

            @Override
            public void onSuccess(String response) {
                MailAddress mailAddress = MailAddress.parse(response);
                // Web contacts are put into the adapter before local loading starts, so both
                // sources end up in one list.
                adapter.addWebMail(mailAddress.getPersons());
                loadContacts();
            }

            @Override
            public void onError(String message) {
                // Local contacts are still loaded when the web request fails
                loadContacts();
            }
        };
    }

    private void requestContacts() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createCallback());
        Cloud.getInstance().request(MailContract.fetchContactsUrl, instruction);
    }

    private void loadContacts() {
        // This fragment is passed as the MailContactCallback, and onContactsLoaded is its
        // implementation of that callback.
        GetContact.startLoading(getContext(), this, adapter);
    }

    private MailToActivity getMailToActivity() {
        // The cast requires the host to be a MailToActivity; any other host throws
        // ClassCastException here.
        return (MailToActivity) getActivity();
    }

    private void onPersonSelected(ContactPerson person) {
        // The person's current selection flag is forwarded with it, so the activity can tell
        // whether to add or drop the recipient.
        getMailToActivity().addContactRecipient(person, person.getSelected());
    }

    public static MailContactFragment newInstance() {
        return new MailContactFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container_refresh;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_contact;
    }

    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The adapter must already have been built by setupViews, or this call throws
        // NullPointerException.
        adapter.setOnItemClickListener(this::onPersonSelected);
    }

    @Override
    protected void initViews() {
        // The loading state stays until onContactsLoaded calls showResult, on both the success
        // path and the error path.
        mProgressLayout.showLoading();
        setHasOptionsMenu(true);
        setupViews();
        requestContacts();
    }

    private void setupViews() {
        contacts = new ArrayList<>();
        adapter = new MailContactAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        // The done action is hidden in this menu.
        menu.findItem(R.id.action_done).setVisible(false);
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {

            @Override
            public void onQueryCleared() {
                adapter.clear();
                // An empty query restores every stored contact.
                adapter.addAll(contacts);
            }

            @Override
            public void onQuerySubmit(String query) {
                adapter.clear();
                // Filtering always starts from the full stored list rather than the rows on
                // screen, so one query does not narrow the next.
                adapter.filterAndAdd(contacts, query);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Both lists are emptied first because onContactsLoaded appends to contacts; without this,
        // a refresh would duplicate every contact.
        contacts.clear();
        adapter.clear();
        requestContacts();
    }

    @Override
    public void onContactsLoaded() {
        // The rows are appended, so contacts matches the adapter only because onRefresh cleared
        // it. For example, 3 web contacts plus 5 local ones give 8 entries.
        contacts.addAll(adapter.getItems());
        mSwipeRefreshLayout.setRefreshing(false);
        mProgressLayout.showResult(adapter.getItemCount());
    }
}
