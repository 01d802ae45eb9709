/*
 * Shows an organisation tree of groups and people fetched from the "orgtreeApp.do" cloud endpoint,
 * and handles taps according to the mode stored in the fragment arguments. initViews builds an
 * empty tree and loads it: the first contact in the response fills the root, and the later
 * contacts name a path of nodes to expand. A search submit rebuilds the tree and fills the root
 * from a filtered request, while tapping an empty group fetches its children through the same
 * endpoint with a "start" parameter. Child responses are parsed on a background thread, and the
 * nodes are handed back to the main thread through mainHandler, where they are added one at a
 * time. resetTree replaces treeView, root and searching on every call, and callbacks keep the
 * parent node they captured when they were created.
 */
package com.zalroria.android.ui.contact.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.contact.ContactContentActivity;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.custom.InviteView;
import com.zalroria.android.ui.contact.holder.ErrorHolder;
import com.zalroria.android.ui.contact.holder.GroupHolder;
import com.zalroria.android.ui.contact.holder.PersonHolder;
import com.zalroria.android.ui.contact.model.Contact;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.ismaeltoe.FlowLayout;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends BaseFragment {

    /**
     * Replaced by every resetTree call; all node insertions and expand or toggle calls go through
     * the current instance.
     */
    private AndroidTreeView treeView;
    private TreeNode root;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.select_layout)
    FlowLayout mSelectLayout;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.divider)
    View mDivider;

    /**
     * Read by createNode when a PersonHolder is built, so only person rows created after a search
     * submit get true, until the query is cleared.
     */
    private boolean searching;

    /**
     * Bound to the main looper: background parsing in createChildCallback posts its tree changes
     * here, and addNodesGradually paces its insertions with it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Kept as fields so every group node shares one listener and every person node shares another;
     * error nodes get none.
     */
    private TreeNode.TreeNodeClickListener personClickListener = (node, value) -> onPersonClick(node, value);
    private TreeNode.TreeNodeClickListener groupClickListener = (node, value) -> onGroupClick(node, value);

    /**
     * Defaults along the chain: showMenu true, showSelf false, from null, which getFrom later
     * reads as "".
     */
    public static ContactFragment newInstance(int mode) {
        return newInstanceWithMenu(mode, true);
    }

    public static ContactFragment newInstanceWithMenu(int mode, boolean showMenu) {
        return newInstanceWithSelf(mode, showMenu, false);
    }

    public static ContactFragment newInstanceWithSelf(int mode, boolean showMenu, boolean showSelf) {
        return newInstanceWithFrom(mode, showMenu, showSelf, null);
    }

    /**
     * The four keys written here are the ones read by getMode, getFrom, isMenuEnabled and isSelf.
     */
    public static ContactFragment newInstanceWithFrom(int mode, boolean showMenu, boolean showSelf, String from) {
        final Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("from", from);
        args.putBoolean("menu", showMenu);
        args.putBoolean("self", showSelf);

        final ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_contact;
    }

    @Override
    protected void initViews() {
        // The selection strip and its divider appear only in the mode that isCheckMode tests.
        mScrollView.setVisibility(isCheckMode() ? View.VISIBLE : View.GONE);
        mDivider.setVisibility((isCheckMode() ? View.VISIBLE : View.GONE));
        setHasOptionsMenu(isMenuEnabled());
        // Must come before the load request so that root exists and the loading state is showing
        // when the response arrives.
        resetTree(false);
        loadOrgTreeFromCloud();
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        // The done action is shown only in the multi or check modes, and chat mode swaps the
        // icons.
        menu.findItem(R.id.action_done).setVisible(isMultiMode() || isCheckMode());
        if (Prefers.isSuperUser())
            menu.findItem(R.id.action_search).setVisible(false);
        if (isChatMode())
            menu.findItem(R.id.action_done).setIcon(R.drawable.ic_chat_action_done);
        if (isChatMode())
            menu.findItem(R.id.action_search).setIcon(R.drawable.ic_chat_action_search);
        // Clearing the query reloads the full tree; submitting rebuilds it with searching set to
        // true, so person rows built from the results carry that flag.
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
            @Override
            public void onQueryCleared() {
                resetTree(false);
                loadOrgTreeFromCloud();
            }

            @Override
            public void onQuerySubmit(String query) {
                resetTree(true);
                searchCloud(query);
            }
        });
    }

    /**
     * The results are placed directly under the new root without selection; the request sends
     * "filter" where child loads send "start".
     */
    private void searchCloud(String query) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("filter", query);
        instruction.addParam("from", getFrom());
        instruction.setCallback(createChildCallback(root, false));
        Cloud.getInstance().request("orgtreeApp.do", instruction);
    }

    /**
     * Drops the previous tree view and all its nodes, and empties mContainer before adding the new
     * view, so only one tree is ever shown; loading stays visible until a callback shows a result,
     * content or an error.
     */
    private void resetTree(boolean isSearching) {
        searching = isSearching;
        treeView = new AndroidTreeView(getActivity());
        root = TreeNode.root();
        treeView.setRoot(root);
        treeView.setUseAutoToggle(false);
        treeView.setDefaultAnimation(true);
        treeView.setDefaultContainerStyle(R.style.TreeNode);
        mProgressLayout.showLoading();
        mContainer.removeAllViews();
        mContainer.addView(treeView.getView());
    }

    private void loadOrgTreeFromCloud() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("from", getFrom());
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("orgtreeApp.do", instruction);
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {

            @Override
            public void onSuccess(String response) {
                // The parsed count goes to showResult before the tree is built.
                List<Contact> contacts = Contact.parseList(response);
                mProgressLayout.showResult(contacts.size());
                initTreeFromList(contacts);
            }

            @Override
            public void onError(String message) {
                mProgressLayout.showError();
            }

        };
    }

    /**
     * Entry 0 supplies the root's people, and entries from 1 onward name, in order, the node to
     * open at each deeper level. Example: with [A, B, C], A's people become the root's children;
     * the child whose id equals B's is toggled and given B's people, and among those the child
     * matching C is given C's people. One entry fills only the root, and an empty list adds
     * nothing.
     */
    private void initTreeFromList(List<Contact> contacts) {
        if (contacts.size() > 0)
            addPersonsToNode(root, contacts.get(0));

        if (contacts.size() > 1) {
            expandMatchedContacts(root.getChildren(), contacts, 1);
        }
    }

    // Walks down the tree, expanding each node whose id matches the contact at the current depth.
    private void expandMatchedContacts(List<TreeNode> nodes, List<Contact> contacts, int index) {
        // Ids are compared ignoring case; the loop stops once every contact has been used, and
        // after a match the raised index applies to the later siblings too.
        for (TreeNode node : nodes) {
            if (contacts.size() == index) {
                break;
            }
            Contact currentContact = contacts.get(index);
            // The cast holds because every node is built by createNode around a ContactPerson.
            ContactPerson currentPerson = (ContactPerson) node.getValue();
            if (currentContact.getId().equalsIgnoreCase(currentPerson.getId())) {
                treeView.toggleNode(node);
                addPersonsToNode(node, contacts.get(index));
                List<TreeNode> children = node.getChildren();
                index++;
                expandMatchedContacts(children, contacts, index);
            }
        }
    }

    /**
     * Adds the nodes at once on the calling thread, unlike the paced path that child loads use.
     */
    private void addPersonsToNode(TreeNode parent, Contact contact) {
        for (ContactPerson person : contact.getPersonList()) {
            treeView.addNode(parent, createNode(person));
        }
    }

    /**
     * selectAll marks every fetched node selected and expands the parent, which is the path used
     * when a group's check box is set before its children are loaded.
     */
    private AsyncTaskRunnerCallback createChildCallback(TreeNode parent, boolean selectAll) {
        return new AsyncTaskRunnerCallback(getActivity()) {

            @Override
            public void onSuccess(String response) {
                mProgressLayout.showContent();
                // Parsing and node creation run off the main thread; only the tree changes are
                // posted back.
                new Thread(() -> loadNodesFromResponse(response, parent, selectAll)).start();
            }

            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            private void loadNodesFromResponse(String response, TreeNode parent, boolean selectAll) {
                List<ContactPerson> people = ContactPerson.parseList(response);
                // An empty result leaves the parent childless, so a later tap on that group sends
                // the request again.
                if (people.isEmpty()) {
                    mainHandler.post(this::showEmptyError);
                } else {
                    List<TreeNode> nodes = new ArrayList<>();
                    for (ContactPerson person : people) {
                        nodes.add(createNode(person));
                    }
                    mainHandler.post(() -> addNodesToTree(parent, nodes, selectAll));
                }
            }

            private void addNodesToTree(TreeNode parent, List<TreeNode> nodes, boolean selectAll) {
                // Selection is set before the nodes are inserted, so each row is built already
                // selected.
                if (selectAll) {
                    for (TreeNode node : nodes) {
                        node.setSelected(true);
                    }
                    treeView.expandNode(parent);
                }
                addNodesGradually(parent, nodes);
            }

            private void showEmptyError() {
                Utils.showToast(R.string.error_data_empty);
            }
        };
    }

    /**
     * Requests only when the group has no children yet; once filled, a tap just toggles it in
     * onGroupClick.
     */
    public void loadChildren(String groupId, TreeNode parent) {
        if (parent.size() == 0) {
            CloudInstruction instruction = new CloudInstruction();
            instruction.addParam("start", groupId);
            instruction.addParam("from", getFrom());
            instruction.setCallback(createChildCallback(parent, false));
            Cloud.getInstance().request("orgtreeApp.do", instruction);
        }
    }

    /**
     * On the first load every fetched child is selected whatever isChecked says; after that the
     * existing children are set to isChecked and the group is expanded.
     */
    public void loadOrToggleChildren(String groupId, TreeNode parent, boolean isChecked) {
        if (parent.size() == 0) {
            CloudInstruction instruction = new CloudInstruction();
            instruction.addParam("start", groupId);
            instruction.addParam("from", getFrom());
            instruction.setCallback(createChildCallback(parent, true));
            Cloud.getInstance().request("orgtreeApp.do", instruction);
        } else {
            setChildrenChecked(parent, isChecked);
        }
    }

    private void setChildrenChecked(TreeNode parent, boolean isChecked) {
        List<TreeNode> children = parent.getChildren();
        for (TreeNode node : children) {
            node.setSelected(isChecked);
        }
        treeView.expandNode(parent);
    }

    // Adds the nodes one at a time, 5 ms apart, so the UI thread is not blocked.
    private void addNodesGradually(TreeNode parent, List<TreeNode> nodes) {
        // A one-element array lets the anonymous Runnable advance a counter from an effectively
        // final local. It reposts itself until the list is used up: 40 nodes take 40 inserts
        // spaced 5 ms apart, about 200 ms, and then one last run that does nothing.
        final int[] index = {0};
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (index[0] < nodes.size()) {
                    treeView.addNode(parent, nodes.get(index[0]));
                    index[0]++;
                    mainHandler.postDelayed(this, 5);
                }
            }
        });
    }

    /**
     * Error entries get no click listener; any entry that is not a person is treated as a group,
     * and the group and person holders also get the selection strip and the current mode.
     */
    private TreeNode createNode(ContactPerson person) {
        TreeNode node;
        TreeNode.TreeNodeClickListener listener;
        if (person.isError()) {
            ErrorHolder holder = new ErrorHolder(getActivity(), mContainer);
            node = new TreeNode(person).setViewHolder(holder);
            listener = null;
        } else if (!person.isPerson()) {
            GroupHolder holder = new GroupHolder(getActivity(), this, mContainer, mSelectLayout, getMode());
            node = new TreeNode(person).setViewHolder(holder);
            listener = groupClickListener;
        } else {
            PersonHolder holder = new PersonHolder(getActivity(), mContainer, mSelectLayout, getMode(), isSelf(), searching);
            node = new TreeNode(person).setViewHolder(holder);
            listener = personClickListener;
        }
        node.setClickListener(listener);
        return node;
    }

    /**
     * Done mode returns the person at once, the three selection modes toggle the row's check box,
     * content and chat modes open the detail screen, and any other mode ignores the tap.
     */
    private void onPersonClick(TreeNode node, Object value) {
        final ContactPerson person = (ContactPerson) value;
        CheckBox checkBox = node.getViewHolder().getView().findViewById(R.id.check);
        if (isDoneMode()) {
            returnResult(person);
        } else if (isSingleMode() || isCheckMode() || isMultiMode()) {
            checkBox.toggle();
        } else if (isContentMode() || isChatMode()) {
            ContactContentActivity.start(getActivity(), person);
        }
    }

    private void onGroupClick(TreeNode node, Object value) {
        final ContactPerson person = (ContactPerson) value;
        CheckBox checkBox = node.getViewHolder().getView().findViewById(R.id.check);
        // Only entries reporting isGroup are blocked; other non-person entries still go on to the
        // checks below.
        if (Product.isGroupClickDisabled() && person.isGroup()) {
            return;
        }
        if (isContentMode() && person.hasEmail()) {
            ContactContentActivity.start(getActivity(), person);
        } else if (isSingleMode() || isCheckMode() || isMultiMode()) {
            checkBox.toggle();
        } else {
            loadChildren(person.getId(), node);
            treeView.toggleNode(node);
        }
    }

    /**
     * The result carries the person's toString text under "person" and finishes the host activity.
     */
    private void returnResult(ContactPerson person) {
        Intent data = new Intent();
        data.putExtra("person", person.toString());
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Clears the shared InviteView instance and the selection chips before the view hierarchy
        // is released.
        InviteView.getInstance().clear();
        mSelectLayout.removeAllViews();
        super.onDestroyView();
    }

    private int getMode() {
        // Falls back to ContactMode.DEFAULT_MODE when no mode was stored.
        return getArguments().getInt("mode", ContactMode.DEFAULT_MODE);
    }

    /**
     * Each mode helper below forwards getMode() to one ContactMode predicate, and their names
     * differ from the predicates they call.
     */
    private boolean isSingleMode() {
        return ContactMode.isSimpleSelect(getMode());
    }

    private boolean isDoneMode() {
        return ContactMode.isSearchMode(getMode());
    }

    private boolean isContentMode() {
        return ContactMode.isDefaultMode(getMode());
    }

    private boolean isChatMode() {
        return ContactMode.isAddMode(getMode());
    }

    private boolean isCheckMode() {
        return ContactMode.isInviteMode(getMode());
    }

    private boolean isMultiMode() {
        return ContactMode.isComplexSelect(getMode());
    }

    private boolean isMenuEnabled() {
        return getArguments().getBoolean("menu", true);
    }

    private boolean isSelf() {
        return getArguments().getBoolean("self", false);
    }

    private String getFrom() {
        // Returns "" both when the key is absent and when it holds null, as Bundle.getString does
        // with a default.
        return getArguments().getString("from", "");
    }

}
