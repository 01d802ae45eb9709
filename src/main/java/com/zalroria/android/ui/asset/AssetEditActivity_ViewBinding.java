/*
 * Connects AssetEditActivity's form to its layout. Each view is found by id in the source view and
 * assigned to the matching activity field. For clickable views, it also attaches a debouncing
 * click listener that calls the activity's handler method. Each clickable view is also kept in a
 * private field of this binding. Every lookup is required, so a view that is missing or of the
 * wrong type makes the constructor throw before any listener for a later view is set.
 */
package com.zalroria.android.ui.asset;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.CircleImageView;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.ismaeltoe.FlowLayout;

public class AssetEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AssetEditActivity target;
    /**
     * These fields keep the views that received click listeners, separately from the activity's
     * own fields that point to the same views.
     */
    private View useTimetableView;
    private View useTimeStartView;
    private View useTimeEndView;
    private View meetingTimeStartView;
    private View meetingTimeEndView;
    private View hostAddView;
    private View hostProxyAddView;
    private View recordAddView;
    private View personAddView;
    private View cancelView;
    private View saveView;
    private View cycleView;

    @UiThread
    public AssetEditActivity_ViewBinding(AssetEditActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'mContent'", ViewGroup.class);
        target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", CircleImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mNow = Utils.findRequiredViewAsType(source, R.id.now, "field 'mNow'", TextView.class);
        target.mAsset = Utils.findRequiredViewAsType(source, R.id.asset, "field 'mAsset'", EditText.class);
        target.mUseDate = Utils.findRequiredViewAsType(source, R.id.use_date, "field 'mUseDate'", EditText.class);

        // Clickable views use a two-step pattern: findRequiredView gets the raw view, castView
        // checks its type for the field, and the same view then gets the listener.
        View v = Utils.findRequiredView(source, R.id.use_timetable, "field 'mUseTimetable' and method 'onTimetable'");
        target.mUseTimetable = Utils.castView(v, R.id.use_timetable, "field 'mUseTimetable'", TextView.class);
        useTimetableView = v;
        // DebouncingOnClickListener only passes the click on to doClick while it is not
        // debouncing, so rapid repeated taps are not all delivered to the handler.
        useTimetableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimetable();
            }
        });

        target.mUseTimeline = Utils.findRequiredViewAsType(source, R.id.use_timeline, "field 'mUseTimeline'", TableRow.class);

        // The two use-time views and the two meeting-time views all call onTimeline. The clicked
        // view is passed in so the handler can tell which of the four was tapped.
        v = Utils.findRequiredView(source, R.id.use_time_start, "field 'mUseTimeStart' and method 'onTimeline'");
        target.mUseTimeStart = Utils.castView(v, R.id.use_time_start, "field 'mUseTimeStart'", TextView.class);
        useTimeStartView = v;
        useTimeStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam checks that the clicked view is a TextView before it is passed as
                // onTimeline's first argument; the name and index strings only appear in its error
                // message if that check fails.
                target.onTimeline((TextView) Utils.castParam(v, "doClick", 0,
                        "onTimeline", 0,
                        TextView.class));
            }
        });

        v = Utils.findRequiredView(source, R.id.use_time_end, "field 'mUseTimeEnd' and method 'onTimeline'");
        target.mUseTimeEnd = Utils.castView(v, R.id.use_time_end, "field 'mUseTimeEnd'", TextView.class);
        useTimeEndView = v;
        useTimeEndView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeline((TextView) Utils.castParam(v, "doClick", 0,
                        "onTimeline", 0,
                        TextView.class));
            }
        });

        target.mMeetingTimeLayout = Utils.findRequiredViewAsType(source, R.id.meeting_time_layout, "field 'mMeetingTimeLayout'", LinearLayout.class);

        v = Utils.findRequiredView(source, R.id.meeting_time_start, "field 'mMeetingTimeStart' and method 'onTimeline'");
        target.mMeetingTimeStart = Utils.castView(v, R.id.meeting_time_start, "field 'mMeetingTimeStart'", TextView.class);
        meetingTimeStartView = v;
        meetingTimeStartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeline((TextView) Utils.castParam(v, "doClick", 0,
                        "onTimeline", 0,
                        TextView.class));
            }
        });

        v = Utils.findRequiredView(source, R.id.meeting_time_end, "field 'mMeetingTimeEnd' and method 'onTimeline'");
        target.mMeetingTimeEnd = Utils.castView(v, R.id.meeting_time_end, "field 'mMeetingTimeEnd'", TextView.class);
        meetingTimeEndView = v;
        meetingTimeEndView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTimeline((TextView) Utils.castParam(v, "doClick", 0,
                        "onTimeline", 0,
                        TextView.class));
            }
        });

        // The paperless group and its three radio buttons are bound as plain fields with no
        // listener here.
        target.mPaperlessGroup = Utils.findRequiredViewAsType(source, R.id.paperless, "field 'mPaperlessGroup'", RadioGroup.class);
        target.mPaperless0 = Utils.findRequiredViewAsType(source,R.id.paperless_0, "field 'mPaperless0'", RadioButton.class);
        target.mPaperless1 = Utils.findRequiredViewAsType(source, R.id.paperless_1, "field 'mPaperless1'", RadioButton.class);
        target.mPaperlessOther = Utils.findRequiredViewAsType(source, R.id.paperless_other, "field 'mPaperlessOther'", RadioButton.class);
        target.mOpen = Utils.findRequiredViewAsType(source, R.id.open, "field 'mOpen'", CheckBox.class);
        target.mCause = Utils.findRequiredViewAsType(source, R.id.cause, "field 'mCause'", EditText.class);
        target.mHostRow = Utils.findRequiredViewAsType(source, R.id.host_row, "field 'mHostRow'", TableRow.class);

        // Each add icon (host, host proxy, record, person) calls its own handler that takes no
        // arguments. The row and the EditText or FlowLayout around it are bound without listeners.
        v = Utils.findRequiredView(source, R.id.host_add, "field 'mHostAdd' and method 'onHostAdd'");
        target.mHostAdd = Utils.castView(v, R.id.host_add, "field 'mHostAdd'", ImageView.class);
        hostAddView = v;
        hostAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHostAdd();
            }
        });

        target.mHost = Utils.findRequiredViewAsType(source, R.id.host, "field 'mHost'", EditText.class);
        target.mHostProxyRow = Utils.findRequiredViewAsType(source, R.id.host_proxy_row, "field 'mHostProxyRow'", TableRow.class);

        v = Utils.findRequiredView(source, R.id.host_proxy_add, "field 'mHostProxyAdd' and method 'onHostProxyAdd'");
        target.mHostProxyAdd = Utils.castView(v, R.id.host_proxy_add, "field 'mHostProxyAdd'", ImageView.class);
        hostProxyAddView = v;
        hostProxyAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHostProxyAdd();
            }
        });

        // Host proxy, record and person entries are each held in a FlowLayout placed after their
        // add icon.
        target.mHostProxyFlow = Utils.findRequiredViewAsType(source, R.id.host_proxy_flow, "field 'mHostProxyFlow'", FlowLayout.class);
        target.mRecordRow = Utils.findRequiredViewAsType(source, R.id.record_row, "field 'mRecordRow'", TableRow.class);

        v = Utils.findRequiredView(source, R.id.record_add, "field 'mRecordAdd' and method 'onRecordAdd'");
        target.mRecordAdd = Utils.castView(v, R.id.record_add, "field 'mRecordAdd'", ImageView.class);
        recordAddView = v;
        recordAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordAdd();
            }
        });

        target.mRecordFlow = Utils.findRequiredViewAsType(source, R.id.record_flow, "field 'mRecordFlow'", FlowLayout.class);
        target.mPersonRow = Utils.findRequiredViewAsType(source, R.id.person_row, "field 'mPersonRow'", TableRow.class);

        v = Utils.findRequiredView(source, R.id.person_add, "field 'mPersonAdd' and method 'onPersonAdd'");
        target.mPersonAdd = Utils.castView(v, R.id.person_add, "field 'mPersonAdd'", ImageView.class);
        personAddView = v;
        personAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPersonAdd();
            }
        });

        target.mPersonFlow = Utils.findRequiredViewAsType(source, R.id.person_flow, "field 'mPersonFlow'", FlowLayout.class);
        target.mCapacity = Utils.findRequiredViewAsType(source, R.id.capacity, "field 'mCapacity'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);

        // Cancel, save and cycle are Buttons, each wired to its own handler. These are the last
        // clickable views bound, so a failure in any earlier lookup leaves them without listeners.
        v = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onCancel'");
        target.mCancel = Utils.castView(v, R.id.cancel, "field 'mCancel'", Button.class);
        cancelView = v;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });

        v = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'onSave'");
        target.mSave = Utils.castView(v, R.id.save, "field 'mSave'", Button.class);
        saveView = v;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave();
            }
        });

        v = Utils.findRequiredView(source, R.id.cycle, "field 'mCycle' and method 'onCycle'");
        target.mCycle = Utils.castView(v, R.id.cycle, "field 'mCycle'", Button.class);
        cycleView = v;
        cycleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCycle();
            }
        });

        // The attachment list is bound last, as a plain RecyclerView field with no listener.
        target.mAttach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mAttach'", RecyclerView.class);

    }
}
