package com.zalroria.android.ui.today.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.announce.AnnounceContentActivity;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.calendar.CalendarContentActivity;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.ui.chat.ChatAlbumPhotoActivity;
import com.zalroria.android.ui.chat.ChatContentActivity;
import com.zalroria.android.ui.chat.ChatNotesContentActivity;
import com.zalroria.android.ui.chat.model.ChatAlbum;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatNotes;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.ui.mail.MailContentActivity;
import com.zalroria.android.ui.mail.model.MailBean;
import com.zalroria.android.ui.rss.model.RssItem;
import com.zalroria.android.ui.today.adapter.AlbumAdapter;
import com.zalroria.android.ui.today.adapter.AnnounceAdapter;
import com.zalroria.android.ui.today.adapter.CalendarAdapter;
import com.zalroria.android.ui.today.adapter.ChatAdapter;
import com.zalroria.android.ui.today.adapter.DriveAdapter;
import com.zalroria.android.ui.today.adapter.MailAdapter;
import com.zalroria.android.ui.today.adapter.NotesAdapter;
import com.zalroria.android.ui.today.adapter.NtutAdapter;
import com.zalroria.android.ui.today.adapter.TodoAdapter;
import com.zalroria.android.ui.today.adapter.VghksAdapter;
import com.zalroria.android.ui.today.adapter.WraAdapter;
import com.zalroria.android.ui.today.model.Today;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class TodayFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The annotated views are assigned by TodayFragment_ViewBinding from the layout ids named in
     * each annotation; they are null before binding and again after unbind.
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * Each recycler gets its adapter in setupRecyclers, and the visibility of the matching card
     * below is decided from that adapter's item count.
     */
    @BindView(R.id.calendarRecycler)
    RecyclerView mCalendarRecycler;
    @BindView(R.id.announceRecycler)
    RecyclerView mAnnounceRecycler;
    @BindView(R.id.noticeRecycler)
    RecyclerView mNoticeRecycler;
    @BindView(R.id.driveRecycler)
    RecyclerView mDriveRecycler;
    @BindView(R.id.albumRecycler)
    RecyclerView mAlbumRecycler;
    @BindView(R.id.notesRecycler)
    RecyclerView mNotesRecycler;
    @BindView(R.id.vghksRecycler)
    RecyclerView mVghksRecycler;
    @BindView(R.id.chatRecycler)
    RecyclerView mChatRecycler;
    @BindView(R.id.mailRecycler)
    RecyclerView mMailRecycler;
    @BindView(R.id.todoRecycler)
    RecyclerView mTodoRecycler;
    @BindView(R.id.wraRecycler)
    RecyclerView mWraRecycler;
    @BindView(R.id.ntutRecycler)
    RecyclerView mNtutRecycler;


    /**
     * Filled from Today.getClock() in bindToday on every successful refresh.
     */
    @BindView(R.id.clock_start)
    TextView mClockStart;
    @BindView(R.id.clock_end)
    TextView mClockEnd;

    /**
     * bindToday sets the visibility of each of these cards. mClock depends only on the clock being
     * set, and mMirdc depends only on Product.isMirdc(). Every other card also needs a stored
     * preference keyed by its view tag (see prefKey).
     */
    @BindView(R.id.calendar)
    CardView mCalendar;
    @BindView(R.id.announce)
    CardView mAnnounce;
    @BindView(R.id.notice)
    CardView mNotice;
    @BindView(R.id.drive)
    CardView mDrive;
    @BindView(R.id.album)
    CardView mAlbum;
    @BindView(R.id.notes)
    CardView mNotes;
    @BindView(R.id.mirdc)
    CardView mMirdc;
    @BindView(R.id.vghks)
    CardView mVghks;
    @BindView(R.id.clock)
    CardView mClock;
    @BindView(R.id.chat)
    CardView mChat;
    @BindView(R.id.mail)
    CardView mMail;
    @BindView(R.id.todo)
    CardView mTodo;
    @BindView(R.id.wra)
    CardView mWra;
    @BindView(R.id.ntut)
    CardView mNtut;


    /**
     * The adapters are created in setupRecyclers rather than at construction, so they stay null
     * until initData has run. noticeAdapter is a second instance of the announce adapter class.
     */
    private CalendarAdapter calendarAdapter;
    private AnnounceAdapter announceAdapter;
    private AnnounceAdapter noticeAdapter;
    private DriveAdapter driveAdapter;
    private AlbumAdapter albumAdapter;
    private NotesAdapter notesAdapter;
    private VghksAdapter vghksAdapter;
    private ChatAdapter chatAdapter;
    private MailAdapter mailAdapter;
    private TodoAdapter todoAdapter;
    private WraAdapter wraAdapter;
    private NtutAdapter ntutAdapter;

    /**
     * The last parsed response, written by setToday from the refresh callback.
     */
    private Today today;
    /**
     * The most recently shown wra permission dialog; each new dialog replaces this reference.
     */
    private MaterialDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_today;
    }

    /**
     * Registers click handlers on the adapters, so it relies on setupRecyclers having assigned
     * them. If this runs before initData, every adapter field is still null and the first call
     * throws.
     */
    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        announceAdapter.setOnItemClickListener(this::openAnnounceContent);
        noticeAdapter.setOnItemClickListener(this::openNoticeContent);
        driveAdapter.setOnItemClickListener(this::previewDriveItem);
        calendarAdapter.setOnEventClickListener(this::openCalendarEvent);
        notesAdapter.setOnNoteClickListener(this::openChatNotes);
        albumAdapter.setOnAlbumClickListener(this::openChatAlbum);
        chatAdapter.setOnItemClickListener(this::openChatGroup);
        mailAdapter.setOnItemClickListener(this::openMail);
        vghksAdapter.setOnItemClickListener(this::openVghksMessage);
        wraAdapter.setOnItemClickListener(this::handleWraCount);
        // This is a static reference because opening an RSS link needs only the item's URL and no
        // fragment state.
        ntutAdapter.setOnItemClickListener(TodayFragment::openRssItem);
    }

    @Override
    protected void initData() {
        // Turns the spinner on by hand for the first load. onRefresh never sets it, because a pull
        // gesture already shows it.
        mSwipeRefreshLayout.setRefreshing(true);
        // The adapters must exist before onRefresh, since the response callback writes into them.
        setupRecyclers();
        onRefresh();
    }

    private void setupRecyclers() {
        setupRecycler(mCalendarRecycler, calendarAdapter = new CalendarAdapter());
        setupRecycler(mAnnounceRecycler, announceAdapter = new AnnounceAdapter());
        setupRecycler(mNoticeRecycler, noticeAdapter = new AnnounceAdapter());
        setupRecycler(mNtutRecycler, ntutAdapter = new NtutAdapter());
        setupRecycler(mDriveRecycler, driveAdapter = new DriveAdapter());
        setupRecycler(mAlbumRecycler, albumAdapter = new AlbumAdapter());
        setupRecycler(mNotesRecycler, notesAdapter = new NotesAdapter());
        setupRecycler(mVghksRecycler, vghksAdapter = new VghksAdapter());
        setupRecycler(mChatRecycler, chatAdapter = new ChatAdapter());
        setupRecycler(mMailRecycler, mailAdapter = new MailAdapter());
        setupRecycler(mTodoRecycler, todoAdapter = new TodoAdapter());
        setupRecycler(mWraRecycler, wraAdapter = new WraAdapter());
    }

    /**
     * Gives every list the same vertical LinearLayoutManager. It also turns off the list's nested
     * scrolling, so the list does not scroll independently inside its parent.
     */
    private void setupRecycler(RecyclerView view, RecyclerView.Adapter adapter) {
        view.setHasFixedSize(true);
        view.setNestedScrollingEnabled(false);
        view.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.setAdapter(adapter);
    }

    /**
     * Order matters here. Every adapter receives its items before any visibilityFor call, because
     * visibilityFor reads getItemCount. All visibilities are set before updateProgressLayout,
     * which reads them back.
     */
    private void bindToday(Today today) {
        mClockStart.setText(today.getClock().getStart());
        mClockEnd.setText(today.getClock().getEnd());

        calendarAdapter.setItems(today.getCalendar());
        announceAdapter.setItems(today.getAnnounce());
        noticeAdapter.setItems(today.getNotice());
        ntutAdapter.setItems(today.getNtutData());
        driveAdapter.setItems(today.getDrive());
        albumAdapter.setItems(today.getAlbum());
        notesAdapter.setItems(today.getNotes());
        chatAdapter.setItems(today.getChat());
        mailAdapter.setItems(today.getMail());
        todoAdapter.setTodos(today.getTodo());
        vghksAdapter.setItems(today.getVghks());
        wraAdapter.setItems(today.getWraCount());

        // The clock card ignores preferences and adapters and is shown whenever the clock is set.
        mClock.setVisibility(today.getClock().isUnset() ? View.GONE : View.VISIBLE);
        mCalendar.setVisibility(visibilityFor(calendarAdapter, mCalendar));
        mAnnounce.setVisibility(visibilityFor(announceAdapter, mAnnounce));
        mNotice.setVisibility(visibilityFor(noticeAdapter, mNotice));
        mDrive.setVisibility(visibilityFor(driveAdapter, mDrive));
        mAlbum.setVisibility(visibilityFor(albumAdapter, mAlbum));
        mNotes.setVisibility(visibilityFor(notesAdapter, mNotes));
        mVghks.setVisibility(visibilityFor(vghksAdapter, mVghks));
        mChat.setVisibility(visibilityFor(chatAdapter, mChat));
        mMail.setVisibility(visibilityFor(mailAdapter, mMail));
        mTodo.setVisibility(visibilityFor(todoAdapter, mTodo));
        mWra.setVisibility(visibilityFor(wraAdapter, mWra));
        mNtut.setVisibility(visibilityFor(ntutAdapter, mNtut));
        // mMirdc is not in the updateProgressLayout list below, so its visibility alone cannot
        // keep the content state showing.
        mMirdc.setVisibility(Product.isMirdc() ? View.VISIBLE : View.GONE);

        updateProgressLayout(mClock, mCalendar, mAnnounce, mNotice,
                mDrive, mAlbum, mNotes, mChat, mMail, mTodo, mVghks, mWra, mNtut);
    }


    /**
     * Called by the swipe gesture, by initData and by onActivityResult. It only sends the request;
     * the callers and the callback handle the spinner.
     */
    @Override
    public void onRefresh() {
        requestToday();
    }

    private void openCalendarEvent(CalendarEvent event) {
        CalendarContentActivity.startWithEvent(getActivity(), event);
    }

    /**
     * Notices and announcements use the same adapter class and open the same content activity by
     * id.
     */
    private void openNoticeContent(String id) {
        AnnounceContentActivity.start(getActivity(), id);
    }


    private void openAnnounceContent(String id) {
        AnnounceContentActivity.start(getActivity(), id);
    }

    private void openChatNotes(ChatNotes.Bean bean) {
        ChatNotesContentActivity.start(getActivity(), bean);
    }

    private void openChatAlbum(ChatAlbum.Bean bean) {
        ChatAlbumPhotoActivity.launch(getActivity(), bean);
    }

    private void openChatGroup(ChatGroup group) {
        ChatContentActivity.open(getActivity(), group);
    }

    private void openMail(MailBean bean) {
        MailContentActivity.start(getActivity(), bean);
    }


    /**
     * The browser is opened through IntentUtil with only the item's link URL.
     */
    private static void openRssItem(RssItem item) {
        IntentUtil.openUrl(item.getLinkUrl());
    }

    /**
     * Starts an activity by class name with request code 1000, passing the message id as the "id"
     * extra. If a RESULT_OK from it reaches onActivityResult, the dashboard refreshes.
     */
    private void openVghksMessage(Today.VghksMessage message) {
        Intent intent = IntentUtil.createComponentIntent(getActivity(), "message.MessageContentActivity");
        intent.putExtra("id", message.getId());
        getActivity().startActivityForResult(intent, 1000);
    }

    /**
     * These static helpers take the fragment explicitly; the anonymous callback uses them to store
     * and bind the parsed Today.
     */
    static void setToday(TodayFragment self, Today today) {
        self.today = today;
    }

    static void applyToday(TodayFragment self, Today today) {
        self.bindToday(today);
    }

    /**
     * A fire-and-forget usage log: the instruction has no callback, so the outcome of appLogAdd.do
     * is not observed here.
     */
    private void logAppAction(String iconOu, String iconName) {
        final CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("iconOu", iconOu);
        instruction.addParam("iconName", iconName);
        Cloud.getInstance().request("appLogAdd.do", instruction);
    }

    /**
     * Logging happens first, whatever the permission state, so a tap on either known count is
     * logged even when a dialog replaces opening it. Names are matched exactly with equals.
     * Example: the doc-system name with notifications off logs "docTodo", shows the doc dialog and
     * does not open the count. Any other name, or notifications on, goes straight to count.open.
     */
    private void handleWraCount(Today.WraCount count) {
        if (count.getName().equals("公文系統")) {
            logAppAction("docTodo", "公文系統待辦件數");
        }

        if (count.getName().equals("表單系統(行動版件數)")) {
            logAppAction("formTodo", "表單系統待辦件數");
        }

        // Without notification permission, offer to open the settings instead of the count
        if (!areNotificationsEnabled(getContext()) && count.getName().equals("公文系統")) {
            // The dialog is non-cancelable, so it closes only through one of its two buttons.
            // Positive opens device settings and negative dismisses.
            dialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.today_doc_notify)
                    .positiveText(R.string.dialog_positive)
                    .negativeText(R.string.dialog_negative)
                    .cancelable(false)
                    .onPositive(this::openDocSettings)
                    .onNegative(TodayFragment::dismissDocDialog)
                    .show();
        } else if (!areNotificationsEnabled(getContext()) && count.getName().equals("表單系統(行動版件數)")) {
            dialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.today_form_notify)
                    .positiveText(R.string.dialog_positive)
                    .negativeText(R.string.dialog_negative)
                    .cancelable(false)
                    .onPositive(this::openFormSettings)
                    .onNegative(TodayFragment::dismissFormDialog)
                    .show();
        } else {
            // Reached when notifications are enabled or the name matches neither known count.
            count.open(getActivity());
            return;
        }
    }

    /**
     * Any exception from the compat check is printed and treated as disabled. The doc and form
     * counts then show their dialogs instead of opening.
     */
    private boolean areNotificationsEnabled(Context context){
        boolean isEnable;
        try {
            isEnable =  NotificationManagerCompat.from(context).areNotificationsEnabled();
        }catch(Exception ex){
            ex.printStackTrace();
            isEnable = false;
        }
        return isEnable;
    }
    /**
     * The form and doc positive actions both open the same general Settings.ACTION_SETTINGS
     * screen.
     */
    private void openFormSettings(MaterialDialog dialog, DialogAction which) {
        getActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    /**
     * The negative actions only dismiss; the count is not opened afterwards.
     */
    private static void dismissFormDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    private void openDocSettings(MaterialDialog dialog, DialogAction which) {
        getActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    private static void dismissDocDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * The request code is not checked, only the result code. Any child activity that returns
     * RESULT_OK here re-requests the dashboard with the spinner shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Creates a new callback for each request, bound to the current activity. Both paths stop the
     * spinner. Success parses and binds the body. Error shows the progress layout's error state
     * and leaves the cards already bound unchanged.
     */
    private AsyncTaskRunnerCallback createTodayCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                Today today = Today.fromJson(response);
                setToday(TodayFragment.this, today);
                applyToday(TodayFragment.this, today);
            }

            @Override
            public void onError(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showError();
            }
        };
    }

    /**
     * Builds the preference key from the view's tag; for example, a tag of "mail" gives
     * "today_mail". Each card passed here needs a tag in the layout, because toString on a missing
     * tag throws NullPointerException.
     */
    private String prefKey(View view) {
        return "today_" + view.getTag().toString();
    }

    /**
     * A card is shown only when its adapter has items and its preference is true; an unset
     * preference counts as true. Example: 3 items and no stored value gives VISIBLE. 3 items with
     * the preference false, or 0 items with any preference, gives GONE.
     */
    private int visibilityFor(RecyclerView.Adapter adapter, View view) {
        String key = prefKey(view);
        boolean shouldShow  = adapter.getItemCount() > 0 && Prefers.getBoolean(key, true);
        return shouldShow ? View.VISIBLE : View.GONE;
    }

    /**
     * Each refresh builds a fresh instruction and callback, so the requests share no state.
     */
    private void requestToday() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createTodayCallback());
        Cloud.getInstance().request("appToday.do", instruction);
    }

    /**
     * Asks the server for a preview of the item by its efolderDn. The callback chooses between
     * showing a toast and downloading the file.
     */
    private void previewDriveItem(DriveItem item) {
        final CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("efolderDn", item.getEfolderDn());
        instruction.setCallback(createDrivePreviewCallback(item));
        Cloud.getInstance().request("efolderFilePreview.do", instruction);
    }

    /**
     * Downloading and opening the file is the fallback both when the request fails and when the
     * server reports no preview.
     */
    private AsyncTaskRunnerCallback createDrivePreviewCallback(DriveItem item) {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onFailureResponse(Response response) {
                AttachUtil.downloadAndOpen(TodayFragment.this.getActivity(), item.toAttachFile());
            }

            @Override
            public void onResponse(Response response) {
                // The "success" field only selects the branch; the toast text is read separately
                // from "contentPreview" in the same body.
                String result = Json.getString(response.getRawBody(), "success");
                if (result.isEmpty()) {
                    AttachUtil.downloadAndOpen(TodayFragment.this.getActivity(), item.toAttachFile());
                } else {
                    Utils.showToast(Json.getString(response.getRawBody(), "contentPreview"));
                }
            }
        };
    }

    // Hides the content when none of the cards is visible
    private void updateProgressLayout(View... views) {
        // Starts true and turns false once any view is visible. Example: all twelve adapter cards
        // empty and the clock unset shows the error state, even when mMirdc is visible, because
        // mMirdc is not passed in.
        boolean shouldHide = true;
        for (View view : views) {
            if (view.getVisibility() == View.VISIBLE) {
                shouldHide = false;
            }
        }

        if (shouldHide) {
            mProgressLayout.showError();
        } else {
            mProgressLayout.showContent();
        }
    }

    /**
     * A plain factory with no arguments; the fragment loads everything itself through the request
     * made in initData.
     */
    public static TodayFragment newInstance() {
        return new TodayFragment();
    }
}
