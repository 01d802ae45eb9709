/*
 * Shows one calendar event, loaded from the server by the id in the launching intent, and lets the
 * user act on it. loadShow requests the event, and populateShow parses the reply into
 * calendarShow, fills or hides each row and rebuilds the menu, which offers edit and delete only
 * to admins. Delete and the yes, no and maybe buttons go through dialogs to deleteEvent or
 * sendReply. Successful deletes and replies set RESULT_OK, and a RESULT_OK from the edit screen is
 * passed on; CalendarActivity rebuilds its list on that result.
 */
package com.zalroria.android.ui.calendar;

import android.app.Activity;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.ui.calendar.model.CalendarShow;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Utils;
import com.zalroria.android.worker.CalendarWorker;
import com.github.androidprogresslayout.ProgressLayout;

public class CalendarContentActivity extends BaseActivity {

    /**
     * Set only by populateShow. getMenuId treats null as no menu, while the delete and reply paths
     * dereference it.
     */
    private CalendarShow calendarShow;

    @BindView(androidx.media.R.id.title)
    TextView mTitle;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(androidx.media.R.id.time)
    TextView mTime;
    @BindView(R.id.cycle)
    TextView mCycle;
    @BindView(R.id.place)
    TextView mPlace;
    @BindView(R.id.target)
    TextView mTarget;
    @BindView(R.id.alert)
    TextView mAlert;
    @BindView(androidx.biometric.R.id.content)
    TextView mContent;
    @BindView(R.id.invite)
    TextView mInvite;
    @BindView(R.id.reply)
    ViewGroup mReply;
    @BindView(R.id.yes)
    TextView mYes;
    @BindView(R.id.no)
    TextView mNo;
    @BindView(R.id.maybe)
    TextView mMaybe;
    @BindView(R.id.color)
    ImageView mColor;
    @BindView(R.id.alertRow)
    TableRow mAlertRow;
    @BindView(R.id.contentRow)
    TableRow mContentRow;
    @BindView(R.id.inviteRow)
    TableRow mInviteRow;
    @BindView(R.id.fileRow)
    TableRow mFileRow;
    @BindView(R.id.files)
    RecyclerView mFiles;

    private AsyncTaskRunnerCallback createShowCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                // A failed load shows the progress layout's error state and the error as a toast,
                // and the screen stays open.
                mProgressLayout.showError();
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String result) {
                mProgressLayout.showContent();
                populateShow(result);
            }
        };
    }

    private AsyncTaskRunnerCallback createDeleteCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }

            // The delete reacts in onResponse: it shows the server message and calls
            // CalendarWorker.schedule. It sets RESULT_OK before finish so the caller receives it.
            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                CalendarWorker.schedule();
                CalendarContentActivity.this.setResult(RESULT_OK);
                CalendarContentActivity.this.finish();
            }
        };
    }

    /**
     * The reply code is captured so the success path can highlight it and decide whether to close.
     */
    private AsyncTaskRunnerCallback createReplyCallback(final String reply) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                CalendarContentActivity.this.setResult(RESULT_OK);
                highlightReply(reply);
                finishOnSuccess(reply);
            }

            private void finishOnSuccess(String reply) {
                // Only "00", which is sent when the no-dialog is confirmed, closes the screen;
                // other replies keep it open with the new highlight.
                if (reply.equals("00")) {
                    CalendarContentActivity.this.finish();
                }
            }
        };
    }

    private String getEventId() {
        // Reads the extra that startWithId stores under "id", which is null if the activity was
        // started without it.
        return getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_content;
    }

    @Override
    protected void initViews() {
        loadShow();
    }

    @Override
    protected Integer getMenuId() {
        // There is no menu until calendarShow is loaded, and none for non-admins; populateShow
        // calls invalidateOptionsMenu so the menu is rebuilt once the event is known.
        boolean editable = calendarShow != null && calendarShow.isAdmin();
        return editable ? R.menu.menu_edit : null;
    }

    @Override
    protected void onMenuItemSelected(final int menuItemId) {
        switch (menuItemId) {
            case R.id.action_delete:
                onDelete();
                break;
            case R.id.action_edit:
                onEdit();
                break;
            default:
                break;
        }
    }

    private void onDelete() {
        // Recurring events get a list of delete choices, and other events get a yes/no
        // confirmation.
        if (calendarShow.hasCycleId()) {
            showCycleDeleteDialog();
        } else {
            showDeleteDialog();
        }
    }

    private void onEdit() {
        CalendarEditActivity.startForShow(this, calendarShow, R.string.app_calendar_edit);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is set first: finish hands on the result that is set by then.
        setResult(resultCode);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick(R.id.place)
    public void onPlace() {
        IntentUtil.openMapAddress(mPlace.getText().toString());
    }

    @OnClick({R.id.yes, R.id.no, R.id.maybe})
    public void onReply(View view) {
        // No opens a confirmation dialog, maybe sends "2" at once with sync 0, and yes first asks
        // about syncing.
        switch (view.getId()) {
            case R.id.no:
                showDeleteJoinDialog();
                break;
            case R.id.maybe:
                sendReply("2", 0);
                break;
            case R.id.yes:
                showSyncDialog();
                break;
        }
    }

    private void onDeleteJoinAnswered(MaterialDialog dialog, DialogAction which) {
        // Registered with onAny, so both buttons send a reply: positive sends "00" and negative
        // sends "0", each with sync 0.
        sendReply(which == DialogAction.POSITIVE ? "00" : "0", 0);
    }

    private void onCycleSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        // The list index is zero-based while chk starts at 1, so the first item sends 1 and the
        // second sends 2.
        deleteEvent(which + 1);
    }

    private void showCycleDeleteDialog() {
        new MaterialDialog.Builder(this)
                .items(R.array.select_calendar_cycle_delete)
                .itemsCallback(this::onCycleSelected)
                .show();
    }

    private void showDeleteDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.ask_calendar_delete)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive(this::onDeleteConfirmed)
                .show();
    }

    private void showDeleteJoinDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.ask_calendar_delete_join)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onAny(this::onDeleteJoinAnswered)
                .show();
    }

    private void showSyncDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.ask_calendar_sync)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onAny(this::onSyncAnswered)
                .show();
    }

    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction which) {
        // A confirmed single delete sends chk 1, the same value as the first cycle choice.
        deleteEvent(1);
    }

    private void onSyncAnswered(MaterialDialog dialog, DialogAction which) {
        // Both answers send reply "1"; the dialog chooses only sync, 1 for positive and 0
        // otherwise.
        sendReply("1", which == DialogAction.POSITIVE ? 1 : 0);
    }

    public static void startWithEvent(Activity activity, final CalendarEvent event) {
        startWithId(activity, event.getId());
    }

    public static void startWithId(Activity activity, String id) {
        Intent i = new Intent(activity, CalendarContentActivity.class);
        i.putExtra("id", id);
        // Started for a result with request code 1000; CalendarActivity rebuilds its list on
        // RESULT_OK without checking the code.
        activity.startActivityForResult(i, 1000);
    }

    private void loadShow() {
        mProgressLayout.showLoading();

        CloudInstruction inst = new CloudInstruction();
        inst.addParam("id", getEventId());
        inst.setCallback(createShowCallback());
        Cloud.getInstance().request("calShow.do", inst);
    }

    private void deleteEvent(final int chk) {
        CloudInstruction inst = new CloudInstruction();
        // Deletes by the id of the loaded event, not by the intent extra.
        inst.addParam("id", calendarShow.getCal().getId());
        inst.addIntParam("chk", chk);
        inst.configureWithCancel(this);
        inst.setConfigured(false);
        inst.setCallback(createDeleteCallback());
        Cloud.getInstance().request("calDel.do", inst);
    }

    private void sendReply(String reply, int replySync) {
        CloudInstruction inst = new CloudInstruction();
        // Replies are addressed by the loaded event's self invite id, not the event id;
        // populateShow hides the reply row when that id is empty.
        inst.addParam("id", calendarShow.getCal().getSelfInviteId());
        inst.addParam("reply", reply);
        inst.addIntParam("sync", replySync);
        inst.configureWithCancel(this);
        inst.setConfigured(false);
        inst.setCallback(createReplyCallback(reply));
        Cloud.getInstance().request("calInviteeReply.do", inst);
    }

    private void populateShow(final String result) {
        calendarShow = CalendarShow.parse(result);
        // Copies the parsed cycle onto the event object before the rows read from it.
        calendarShow.getCal().setCycle(calendarShow.getCycle());

        mTitle.setText(calendarShow.getCal().getTitle());
        mTime.setText(calendarShow.getCal().getRangeText());
        mTarget.setText(calendarShow.getCal().getOwnerDisplayName());
        mPlace.setText(calendarShow.getCal().getPlace());
        mContent.setText(calendarShow.getCal().getContent());
        mAlert.setText(calendarShow.getCal().getAlertText());
        mCycle.setText(calendarShow.getCycle().getCycleMsg());
        mInvite.setText(calendarShow.getCal().getInviteeSummary());
        mColor.setImageDrawable(calendarShow.getCal().getBackgroundDrawable());
        // Makes links in the content text respond to taps.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Each optional row is hidden when its text is empty. The invite row depends on the
        // pending invitee names rather than the summary it shows, and the file row depends on
        // hasUnsharedFile rather than on the attachment list.
        mTarget.setVisibility(calendarShow.getCal().getOwnerDisplayName().isEmpty() ? View.GONE : View.VISIBLE);
        mPlace.setVisibility(calendarShow.getCal().getPlace().isEmpty() ? View.GONE : View.VISIBLE);
        mCycle.setVisibility(calendarShow.getCycle().getCycleMsg().isEmpty() ? View.GONE : View.VISIBLE);
        mContentRow.setVisibility(calendarShow.getCal().getContent().isEmpty() ? View.GONE : View.VISIBLE);
        mAlertRow.setVisibility(calendarShow.getCal().getAlertText().isEmpty() ? View.GONE : View.VISIBLE);
        mInviteRow.setVisibility(calendarShow.getCal().getPendingInviteeNames().isEmpty() ? View.GONE : View.VISIBLE);
        mReply.setVisibility(calendarShow.getCal().getSelfInviteId().isEmpty() ? View.GONE : View.VISIBLE);

        AttachView.create(this).setFiles(calendarShow.getAttachFiles()).attachTo(mFiles);
        mFileRow.setVisibility(calendarShow.hasUnsharedFile() ? View.VISIBLE : View.GONE);

        // The current reply is highlighted, and the menu is rebuilt because getMenuId depends on
        // the now-set calendarShow.
        highlightReply(calendarShow.getCal().getSelfReply());
        invalidateOptionsMenu();
    }

    private void highlightReply(final String reply) {
        // The button whose code matches gets the first color and the others the second: "1" is
        // yes, "0" is no and "2" is maybe. Any other value, such as "00", highlights none of them.
        mYes.setTextColor(reply.equals("1") ? 0xFF2196F3 : 0xFF9E9E9E);
        mNo.setTextColor(reply.equals("0") ? 0xFF2196F3 : 0xFF9E9E9E);
        mMaybe.setTextColor(reply.equals("2") ? 0xFF2196F3 : 0xFF9E9E9E);
    }

}
