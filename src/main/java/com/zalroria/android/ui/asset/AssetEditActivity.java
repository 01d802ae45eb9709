/*
 * Shows one asset booking in a form, lets the user edit it, and sends the result to the server as
 * a save or a delete. The caller passes a "date" extra in millis and either a "result" booking
 * JSON or a "manual" flag. initData asks the server for the booking form; the form callback
 * replaces booking, attaches files, may show a blocking message, then bindBookingData fills the
 * views. updateVisibilityByProduct picks which rows each product edition shows, and submitBooking
 * sends only the values of rows that are visible. Contact and cycle pickers return through
 * onActivityResult and update booking, people and the chip rows, which save later reads.
 */
package com.zalroria.android.ui.asset;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.CircleImageView;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.asset.model.AssetBooking;
import com.zalroria.android.ui.asset.model.AssetBookingForm;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.calendar.CalendarCycleActivity;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.ContactProxyActivity;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.ismaeltoe.FlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class AssetEditActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.head)
    CircleImageView mHead;
    @BindView(R.id.content)
    ViewGroup mContent;
    @BindView(R.id.save)
    Button mSave;
    @BindView(R.id.cancel)
    Button mCancel;
    @BindView(R.id.now)
    TextView mNow;
    @BindView(R.id.asset)
    EditText mAsset;
    @BindView(R.id.use_time_start)
    TextView mUseTimeStart;
    @BindView(R.id.use_time_end)
    TextView mUseTimeEnd;
    @BindView(R.id.use_time_line)
    TableRow mUseTimeline;
    @BindView(R.id.use_time_table)
    TextView mUseTimetable;
    @BindView(R.id.estimate)
    EditText mCapacity;
    @BindView(R.id.use_date)
    EditText mUseDate;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.pause)
    EditText mCause;
    @BindView(R.id.host)
    EditText mHost;
    @BindView(R.id.send_sp)
    RadioGroup mPaperlessGroup;
    @BindView(R.id.paperless_0)
    RadioButton mPaperless0;
    @BindView(R.id.paperless_1)
    RadioButton mPaperless1;
    @BindView(R.id.paperless_other)
    RadioButton mPaperlessOther;
    @BindView(R.id.chat_open)
    CheckBox mOpen;
    @BindView(R.id.qqq)
    RecyclerView mAttach;
    @BindView(R.id.cycle)
    Button mCycle;
    @BindView(R.id.host_row)
    TableRow mHostRow;
    @BindView(R.id.host_add)
    ImageView mHostAdd;
    @BindView(R.id.meeting_time_start)
    TextView mMeetingTimeStart;
    @BindView(R.id.meeting_time_end)
    TextView mMeetingTimeEnd;
    @BindView(R.id.person_row)
    TableRow mPersonRow;
    @BindView(R.id.person)
    FlowLayout mPersonFlow;
    @BindView(R.id.person_add)
    ImageView mPersonAdd;
    @BindView(R.id.record_row)
    TableRow mRecordRow;
    @BindView(R.id.record)
    FlowLayout mRecordFlow;
    @BindView(R.id.record_add)
    ImageView mRecordAdd;
    @BindView(R.id.host_proxy_row)
    TableRow mHostProxyRow;
    @BindView(R.id.host_proxy)
    FlowLayout mHostProxyFlow;
    @BindView(R.id.host_proxy_add)
    ImageView mHostProxyAdd;
    @BindView(R.id.meeting_time)
    LinearLayout mMeetingTimeLayout;

    /**
     * Set each time onTimeline opens a dialog. updateTimeFromPicker and setupMinutePicker read
     * this picker, so they only work on the dialog opened last.
     */
    private TimePicker timePicker;
    /**
     * Invitees picked in this screen. submitBooking sends each one as an ADD, and removing a chip
     * takes the person out of this list again.
     */
    private List<ContactPerson> people;
    /**
     * Scratch calendar that turns "HH:mm" text into picker values and back. Only its hour and
     * minute are used.
     */
    private Calendar calendar;
    /**
     * Starts as the booking parsed from the "result" extra. Both form callbacks replace it with
     * the server's record.
     */
    private AssetBooking booking;
    /**
     * Taken from form.isCheckInOrBookingOccurred(). In the meeting edition it hides the host and
     * record pickers and shows the acting-host row.
     */
    private boolean proxyMode;
    /**
     * Indices into the asset's view time list for a complex-view booking. Set from the booking,
     * changed by the multi-choice dialog, and read by delete and submit.
     */
    private Integer[] selectedTimes;
    /**
     * From form.hasDeleteMeetPermissions(). In proxy mode it brings back the cancel button that
     * fillHostFields hid first.
     */
    private boolean cancelable;

    /**
     * The date string must match "yyyyMMdd" and arrives here as millis. Request code 1000 lets the
     * caller spot this screen's RESULT_OK after a save.
     */
    public static void startWithDate(Activity activity, String title, String result, String date) {
        Intent intent = new Intent(activity, AssetEditActivity.class);
        intent.putExtra("date", DateTime.parseMillis(date, "yyyyMMdd"));
        intent.putExtra("result", result);
        intent.putExtra("title", title);

        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Passes no "result" extra. With manual true, initData loads a blank form instead of parsing a
     * booking.
     */
    public static void startWithManual(Activity activity, Boolean manual, String date) {
        Intent intent = new Intent(activity, AssetEditActivity.class);
        intent.putExtra("manual", manual);
        intent.putExtra("date", DateTime.parseMillis(date, "yyyyMMdd"));

        activity.startActivityForResult(intent, 1000);
    }

    public static void start(Activity activity, String result, String date) {
        startWithDate(activity, "", result, date);
    }

    /**
     * checkType comes from onCancelConfirmed (1) or from the cycle delete dialog (item index plus
     * one). For a complex view, each selected class time is sent as "classTime" built from fields
     * 1 and 2 of its entry (an entry whose fields are "A" and "B" gives "A/B"). A second parameter
     * keyed by that same string carries the booking id.
     */
    private void deleteBooking(int checkType) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addIntParam("chk", checkType);
        instruction.addParam("id", booking.getId());
        instruction.addBooleanParam("master", booking.getAsset().isMaster());

        if (booking.getAsset().isComplexView()) {
            for (Integer index : selectedTimes) {
                List classTimeEntry = (List) booking.getAsset().getViewTimeList().get(index);
                String classTime = (String) classTimeEntry.get(1) + "/" + (String) classTimeEntry.get(2);
                instruction.addParam("classTime", classTime);
                instruction.addParam(classTime, booking.getId());
            }
        }

        instruction.configureWithCancel(this);
        instruction.setCallback(createDeleteCallback());
        Cloud.getInstance().request("assetBookingDel.do", instruction);
    }

    /**
     * Has three branches: manual entry, an existing booking (its uid is set), and a new booking
     * for an asset already chosen. Only the existing branch disables the form for other people's
     * bookings and fills the host fields. The other branches check paperless_0, and through the
     * listener that puts paperless_0's tag on the group. A new booking also starts its meeting
     * times equal to its use times.
     */
    private void bindBookingData() {
        if (isManual()) {
            ImageUtil.loadOwnAvatar(mHead);
            booking.setUseDate(getDateExtra());
            mName.setText(Prefers.getGivenName());
            mNow.setText(DateTime.formatNow("yyyy/MM/dd HH:mm"));
            mUseDate.setText(DateTime.formatMillis(getDateExtra(), "yyyy/MM/dd EEEE"));
            mUseTimeline.setVisibility(View.VISIBLE);
            mUseTimetable.setVisibility(View.GONE);
            mPhone.setText(booking.getUserPhone());
            mCycle.setVisibility(View.VISIBLE);
            mPaperless0.setChecked(true);
        } else if (!booking.isUidEmpty()) {
            mName.setText(booking.getBookingName());
            mAsset.setText(booking.getAsset().getName());
            mUseDate.setText(DateTime.formatMillis(booking.getUseDate(), "yyyy/MM/dd EEEE"));
            mUseTimeline.setVisibility(booking.getAsset().isSimpleView() ? View.VISIBLE: View.GONE);
            mUseTimetable.setVisibility(booking.getAsset().isSimpleView() ? View.GONE: View.VISIBLE);
            mUseTimetable.setText(booking.getTimeTable());
            mUseTimeStart.setText(booking.getTimeStart());
            mUseTimeEnd.setText(booking.getTimeEnd());
            mMeetingTimeStart.setText(booking.getMeetingTimeStart());
            mMeetingTimeEnd.setText(booking.getMeetingTimeEnd());
            mCapacity.setText(booking.getEstimate());
            mPhone.setText(booking.getUserPhone());
            mCause.setText(booking.getBookingCause());
            mSave.setVisibility(booking.isOwnBooking() ? View.VISIBLE: View.GONE);
            mHostProxyAdd.setVisibility(booking.isOwnBooking() ? View.VISIBLE: View.GONE);
            mCancel.setVisibility(booking.isOwnBooking() ? View.VISIBLE: View.GONE);
            ChatUser.loadAvatar(mHead, booking.getBookingUid());

            // Runs before fillHostFields, which re-enables nothing. So for a booking owned by
            // someone else, the whole form stays read-only.
            setChildrenEnabled(mContent);
            fillHostFields();
        } else {
            ImageUtil.loadOwnAvatar(mHead);
            booking.setUseDate(getDateExtra());
            mName.setText(Prefers.getGivenName());
            mNow.setText(DateTime.formatNow("yyyy/MM/dd HH:mm"));
            mAsset.setText(booking.getAsset().getName());
            mUseDate.setText(DateTime.formatMillis(getDateExtra(), "yyyy/MM/dd EEEE"));
            mUseTimeline.setVisibility(booking.getAsset().isSimpleView() ? View.VISIBLE: View.GONE);
            mUseTimetable.setVisibility(booking.getAsset().isSimpleView() ? View.GONE: View.VISIBLE);
            mUseTimetable.setText(booking.getTimeTable());
            mUseTimeStart.setText(booking.getTimeStart());
            mUseTimeEnd.setText(booking.getTimeEnd());
            mMeetingTimeStart.setText(booking.getTimeStart());
            mMeetingTimeEnd.setText(booking.getTimeEnd());
            mPhone.setText(booking.getUserPhone());
            mCycle.setVisibility(View.VISIBLE);
            mPaperless0.setChecked(true);
        }
        // Always runs last, so asset name and date stay editable only in manual mode, whichever
        // branch ran.
        updateEditableState();
    }

    /**
     * The editions are checked in the same order as in updateVisibilityByProduct, and the first
     * match returns. The checkbox is read two ways: the paperless-other edition treats an empty
     * isPrivate as checked, while the invitee edition treats "1" as checked. submitBooking writes
     * these same values back.
     */
    private void fillHostFields() {
        if (Product.isPaperlessOtherEdition()) {
            mHost.setText(booking.getOtherNotes());
            mOpen.setChecked(booking.getIsPrivate().equals(""));
            checkPaperlessOption();
            return;
        }

        if (Product.isInviteeEdition()) {
            mHost.setText(booking.getOtherNotes());
            mOpen.setChecked(booking.getIsPrivate().equals("1"));
            checkPaperlessOption();
            return;
        }

        if (!Product.isMeetingEdition()) {
            return;
        }

        // In proxy mode the host, record and cancel controls are hidden first. Cancel comes back
        // only when the form grants delete permission.
        if (proxyMode) {
            mCancel.setVisibility(View.GONE);
            mCancel.setVisibility(View.GONE);
            mHostAdd.setVisibility(View.GONE);
            mRecordAdd.setVisibility(View.GONE);
            mHostProxyRow.setVisibility(View.VISIBLE);
            mHostProxyFlow.setVisibility(View.VISIBLE);
            mHostProxyAdd.setVisibility(booking.isOwnBooking() ? View.VISIBLE : View.GONE);
            addHostProxyChip(booking.getFirstActingHost());
            mHost.setEnabled(false);

            if (cancelable) {
                mCancel.setVisibility(View.VISIBLE);
            }
        }

        mHost.setText(booking.getFirstOtherNotes());
        addRecordChip(booking.getFirstPaperlessNote());
        checkPaperlessOption();
    }

    /**
     * Missing extras default to cycle type 0 and end 0. The cycle is anchored at the booking's use
     * date, and submitBooking sends it only when getCycle().isEnabled().
     */
    private void applyCycleResult(Intent data) {
        int cycleType = data.getIntExtra("cycleType", 0);
        long cycleEnd = data.getLongExtra("cycleEnd", 0L);
        booking.getCycle().setCycle(cycleType, booking.getUseDate(), cycleEnd);
    }

    /**
     * Walks the view tree depth-first and sets every view, the root included, enabled only when
     * the booking is the user's own.
     */
    private void setChildrenEnabled(View view) {
        view.setEnabled(booking.isOwnBooking());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setChildrenEnabled(group.getChildAt(i));
            }
        }
    }

    /**
     * The stored value joins display name and id with ";", for example "Name;42". The text field
     * shows only booking.getFirstOtherNotes().
     */
    private void onHostPicked(Intent data) {
        ContactPerson host = ContactPerson.fromJson(data.getStringExtra("person"));
        booking.setOtherNotes(host.getDisplayName().concat(";").concat(host.getId()));
        mHost.setText(booking.getFirstOtherNotes());
    }

    /**
     * onActivityResult clears the proxy flow before this runs, so a new pick replaces the old
     * chip.
     */
    private void onHostProxyPicked(Intent data) {
        ContactPerson proxy = ContactPerson.fromJson(data.getStringExtra("person"));
        booking.setActingHost(proxy.getDisplayName().concat(";").concat(proxy.getId()));
        addHostProxyChip(proxy.getDisplayName());
    }

    /**
     * Empty names add no chip. The remove button is hidden, so the acting host can only be changed
     * by picking again.
     */
    private void addHostProxyChip(String displayName) {
        if (!displayName.isEmpty()) {
            View view = ResUtil.inflateContactView(displayName, mHostProxyFlow, R.layout.view_contact_head_remove);
            hideRemoveButton(view);
        }
    }

    private void hideRemoveButton(View view) {
        view.findViewById(R.id.remove).setVisibility(View.GONE);
    }

    // the minute wheel offers only 10-minute steps
    private void setupMinutePicker() {
        // Builds the labels "00", "10" … "50". The wheel then holds a step index from 0 to 5
        // rather than minutes, which is why updateTimeFromPicker multiplies by 10 and onTimeline
        // divides by 10.
        String[] values = new String[6];
        for (int i = 0; i < 6; i++) {
            values[i] = DateTime.formatTwoDigits(i * 10);
        }
        // Finds the TimePicker's inner minute wheel through the platform's "minute" id. If that
        // view is not a NumberPicker, the picker is left as it is.
        final int idMinute = Resources.getSystem().getIdentifier("minute", "id", "android");
        final View minutePicker = timePicker.findViewById(idMinute);
        if (minutePicker instanceof NumberPicker) {
            NumberPicker minuteNumberPicker = (NumberPicker) minutePicker;
            minuteNumberPicker.setMinValue(0);
            minuteNumberPicker.setMaxValue(5);
            minuteNumberPicker.setDisplayedValues(values);
        }
    }

    /**
     * "0" and "1" map to their own buttons, and any other value checks the "other" button. Each
     * check fires onPaperlessChecked, which copies the chosen tag to the group.
     */
    private void checkPaperlessOption() {
        switch (booking.getIsPaperless()) {
            case "0":
                mPaperlessGroup.check(R.id.paperless_0);
                break;
            case "1":
                mPaperlessGroup.check(R.id.paperless_1);
                break;
            default:
                mPaperlessGroup.check(R.id.paperless_other);
                break;
        }
    }

    /**
     * Skips people already in the list, compared with contains, so picking someone twice adds one
     * chip. Each new chip is wired for removal before the person is stored.
     */
    private void addPeopleFromIntent(Intent data) {
        List<ContactPerson> persons = (List<ContactPerson>) ContactPerson.parseList(data.getStringExtra("people"));
        for (ContactPerson person : persons) {
            if (!people.contains(person)) {
                View view = ResUtil.inflateContactView(person.getDisplayName(), mPersonFlow, R.layout.view_contact_head_remove);
                bindPersonRemove(view, person);
                people.add(person); // 邀請人員
            }
        }
    }

    /**
     * Removal is offered only on the user's own booking. The click removes both the chip and the
     * list entry, so that person is no longer sent.
     */
    private void bindPersonRemove(View view, ContactPerson person) {
        View remove = view.findViewById(R.id.remove);
        remove.setVisibility(booking.isOwnBooking() ? View.VISIBLE : View.GONE);
        remove.setOnClickListener((v) -> removePerson(view, person, v));
    }

    /**
     * Stored as "name;id" in paperlessNote, like the host. The chip shows only the display name.
     */
    private void onRecordPicked(Intent data) {
        ContactPerson record = ContactPerson.fromJson(data.getStringExtra("person"));
        booking.setPaperlessNote(record.getDisplayName().concat(";").concat(record.getId()));
        addRecordChip(record.getDisplayName());
    }

    private void addRecordChip(String displayName) {
        if (!displayName.isEmpty()) {
            View view = ResUtil.inflateContactView(displayName, mRecordFlow, R.layout.view_contact_head_remove);
            bindRecordRemove(view);
        }
    }

    /**
     * Hidden for other people's bookings and always in proxy mode, so there a record chosen
     * earlier can't be removed.
     */
    private void bindRecordRemove(View view) {
        View remove = view.findViewById(R.id.remove);
        remove.setVisibility(booking.isOwnBooking() ? View.VISIBLE : View.GONE);
        if (proxyMode) {
            remove.setVisibility(View.GONE);
        }
        remove.setOnClickListener((v) -> removeRecord(view, v));
    }

    /**
     * Example: hour 9 with minute index 3 gives "09:30". Only the use-end field turns "00:00" into
     * "24:00"; the meeting end keeps "00:00".
     */
    private void updateTimeFromPicker(TextView textView) {
        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute() * 10);
        
        textView.setText(DateTime.formatCalendar(calendar, "HH:mm"));
        // an end time of midnight is shown as the end of the day
        if (textView.getId() == R.id.use_time_end && textView.getText().equals("00:00")) {
            textView.setText("24:00");
        }
    }

    /**
     * The checked button's tag becomes the group tag. onSave compares it with "1" and
     * submitBooking sends it as isPaperless; with nothing checked (an existing booking in an
     * edition without paperless options) onSave skips the "1" checks and isPaperless is not sent.
     */
    private void onPaperlessChecked(RadioGroup group, int checkedId) {
        mPaperlessGroup.setTag(findViewById(checkedId).getTag());
    }

    /**
     * Bound only to the positive button, so a negative click leaves the field text as it was.
     */
    private void onTimeConfirmed(TextView textView, MaterialDialog dialog, DialogAction which) {
        updateTimeFromPicker(textView);
    }

    /**
     * If nothing is chosen, it falls back to the booking's own time table text and indices.
     * Otherwise it shows the first name and adds "..." when more are chosen, so ["A","B"] shows
     * "A...". Returning true accepts the selection.
     */
    private boolean onClassTimesSelected(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
        mUseTimetable.setText(text.length == 0 ? booking.getTimeTable() : text[0].toString().concat(text.length > 1 ? "..." : ""));
        selectedTimes = text.length == 0 ? booking.getTimeTableIndex() : which;
        return true;
    }

    private void removePerson(View view, ContactPerson person, View v) {
        mPersonFlow.removeView(view);
        people.remove(person);
    }

    private void removeRecord(View view, View v) {
        mRecordFlow.removeView(view);
        // Clearing the note makes onSave reject a save while paperless option "1" is checked.
        booking.setPaperlessNote("");
    }

    /**
     * A circle number marks a repeating booking. The user then picks which occurrences to delete;
     * a single booking only needs a yes/no confirmation.
     */
    @OnClick(R.id.cancel)
    public void onCancel() {
        if (booking.hasCircleNo()) {
            showCycleDeleteDialog();
        } else {
            confirmCancelBooking();
        }
    }

    private void confirmCancelBooking() {
        new MaterialDialog.Builder(this)
                .content(R.string.asset_ask)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive(this::onCancelConfirmed)
                .show();
    }

    private void onCancelConfirmed(MaterialDialog dialog, DialogAction which) {
        deleteBooking(1);
    }

    /**
     * The request codes 7001, 7004, 7003 and 7002 are matched in onActivityResult. Single pickers
     * return a "person" extra, and the invitee picker returns a "people" list.
     */
    @OnClick(R.id.host_add)
    public void onHostAdd() {
        ContactProxyActivity.start(this, ContactMode.SEARCH, true, 7001);
    }

    @OnClick(R.id.host_proxy_add)
    public void onHostProxyAdd() {
        ContactProxyActivity.start(this, ContactMode.SEARCH, true, 7004);
    }

    @OnClick(R.id.person_add)
    public void onPersonAdd() {
        ContactProxyActivity.start(this ,ContactMode.EXTRA_INVITE_MODE, false, 7003);
    }

    @OnClick(R.id.record_add)
    public void onRecordAdd() {
        ContactProxyActivity.start(this, ContactMode.SEARCH, true, 7002);
    }

    /**
     * Checks run in this order: a cause is required. When the paperless tag is "1", a host text
     * and a record note are also required. An empty phone does not block the save; it asks first
     * and submits on the positive button. Every branch that reaches the dialog has set info to a
     * message.
     */
    @OnClick(R.id.save)
    public void onSave() {
        int info = 0;
        if (mCause.getText().toString().isEmpty()) {
            info = R.string.asset_error_cause;
        } else if (mHost.getText().toString().isEmpty() && "1".equals(mPaperlessGroup.getTag())) {
            info = R.string.asset_error_host;
        } else if (Objects.equals(booking.getPaperlessNote(), "") && "1".equals(mPaperlessGroup.getTag())) {
            info = R.string.asset_error_record;
        } else if (mPhone.getText().toString().isEmpty()) {
            showPhoneErrorDialog();
            return;
        } else {
            submit();
            return;
        }
        Utils.showDialog(info);
    }

    private void showPhoneErrorDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.asset_error_phone)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((this::onPhoneErrorConfirmed))
                .show();
    }

    private void onPhoneErrorConfirmed(MaterialDialog dialog, DialogAction which) {
        submit();
    }

    /**
     * The first edition that matches wins. These visibilities also decide which parameters
     * submitBooking sends, so changing a row here changes the request.
     */
    private void updateVisibilityByProduct() {
        if (Product.isPaperlessOtherEdition()) {
            mHost.setVisibility(View.VISIBLE);
            mHostRow.setVisibility(View.VISIBLE);
            mPaperlessGroup.setVisibility(View.VISIBLE);
            mPaperlessOther.setVisibility(View.VISIBLE);
            mOpen.setVisibility(View.VISIBLE);
            return;
        }

        if (Product.isInviteeEdition()) {
            mHost.setVisibility(View.VISIBLE);
            mHostRow.setVisibility(View.VISIBLE);
            mPersonRow.setVisibility(View.VISIBLE);
            mPersonFlow.setVisibility(View.VISIBLE);
            mPaperlessGroup.setVisibility(View.VISIBLE);
            mOpen.setVisibility(View.VISIBLE);
            return;
        }

        if (!Product.isMeetingEdition()) {
            return;
        }

        mHost.setVisibility(View.VISIBLE);
        mHostRow.setVisibility(View.VISIBLE);
        mHostAdd.setVisibility(View.VISIBLE);
        mMeetingTimeLayout.setVisibility(View.VISIBLE);
        mPaperlessGroup.setVisibility(View.VISIBLE);
        mRecordRow.setVisibility(View.VISIBLE);
        mRecordFlow.setVisibility(View.VISIBLE);
    }

    /**
     * checkType is 2 for a new cycle, otherwise 1, or the cycle dialog's item index plus one.
     * bookingDate comes from the intent's date extra, not from booking.getUseDate(). A time error
     * stops the request after its message dialog has been shown.
     */
    public void submitBooking(int checkType) {
        if (hasTimeError()) return;
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParamIf(Product.isMeetingEdition(), "version", "2");
        instruction.addParamIf(Product.isMeetingEdition(), "isApp", "1");
        instruction.addIntParam("chk", checkType);
        instruction.addParam("id", booking.getId());

        instruction.addParam("bookingDate", DateTime.formatMillis(getDateExtra(), "yyyy/MM/dd"));

        instruction.addParam("assetId", booking.getAsset().getId());
        instruction.addBooleanParam("master", booking.getAsset().isMaster());

        instruction.addParam("estimate", mCapacity.getText().toString());
        instruction.addParam("userPhone", mPhone.getText().toString());
        instruction.addParam("bookingCause", mCause.getText().toString());

        instruction.addParam("assetId", booking.getAsset().getId());
        instruction.addParam("circleNo", booking.getCircleNo());
        instruction.addParam("placeName", mAsset.getText().toString());
        if (booking.getAsset().isSimpleView()) {
            instruction.addParam("sTime", mUseTimeStart.getText().toString());
            instruction.addParam("eTime", mUseTimeEnd.getText().toString());
        }

        // Sends one "classTime" for each selected index, built as in deleteBooking. An empty
        // selection sends none.
        if (booking.getAsset().isComplexView()) {
            for (Integer index : selectedTimes) {
                List classTimeEntry = (List) booking.getAsset().getViewTimeList().get(index);
                String classTime = (String) classTimeEntry.get(1) + "/" + (String) classTimeEntry.get(2);
                instruction.addParam("classTime", classTime);
            }
        }

        if (mMeetingTimeLayout.getVisibility() == (View.VISIBLE)) {
            instruction.addParam("meetingTimeStart", mMeetingTimeStart.getText().toString());
            instruction.addParam("meetingTimeEnd", mMeetingTimeEnd.getText().toString());
        }

        if (mPaperlessGroup.getVisibility() == View.VISIBLE && mPaperlessGroup.getTag() != null) {
            instruction.addParam("isPaperless", mPaperlessGroup.getTag().toString());
        }

        // Only one of the two lines adds a value, depending on the edition. Both write the value
        // opposite to the reading in fillHostFields, so a load followed by a save keeps the flag.
        if (mOpen.getVisibility() == View.VISIBLE) {
            instruction.addParamIf(Product.isPaperlessOtherEdition(), "isPrivate", mOpen.isChecked() ? "" : "1");
            instruction.addParamIf(Product.isInviteeEdition(), "isPrivate", mOpen.isChecked() ? "1" : "0");
        }

        // In the meeting edition the typed host replaces the getFirstOtherNotes() part of the
        // stored value and keeps the rest. For example, if that part is "Name" in "Name;42" and
        // "Lee" is typed, "Lee;42" is sent. An empty field clears otherNotes.
        if (mHost.getVisibility() == View.VISIBLE) {
            String otherNotes;
            if (!Product.isMeetingEdition()) {
                otherNotes = mHost.getText().toString();
            } else {
                booking.setOtherNotes(!mHost.getText().toString().isEmpty() ?
                        booking.getOtherNotes().replace(booking.getFirstOtherNotes(), mHost.getText().toString()) : "");
                otherNotes = booking.getOtherNotes();
            }

            instruction.addParam("otherNotes", otherNotes);
        }

        if (mHostProxyRow.getVisibility() == View.VISIBLE) {
            instruction.addParam("actingHost", booking.getActingHost());
        }

        if (mRecordRow.getVisibility() == View.VISIBLE) {
            instruction.addParam("paperlessNote", booking.getPaperlessNote());
        }

        // Repeats the three keys once for each invitee, and each is sent with action "ADD".
        for (ContactPerson person : people) {
            instruction.addParam("inviteeDn", person.getId());
            instruction.addParam("inviteeName", person.getDisplayName());
            instruction.addParam("inviteeAct", "ADD");
        }

        // cycleType and cycleMode are both sent with getCycleMode().
        if (booking.getCycle().isEnabled()) {
            instruction.addParam("cycleType", booking.getCycle().getCycleMode());
            instruction.addParam("cycleMode", booking.getCycle().getCycleMode());
            instruction.addParam("cycleOption1", booking.getCycle().getOption1());
            instruction.addParam("cycleOption2", booking.getCycle().getOption2());
            instruction.addParam("cycleOption3", booking.getCycle().getOption3());
            instruction.addParam("cycleOption4", booking.getCycle().getOption4());
            instruction.addParam("cycleEndMode", booking.getCycle().getEndMode());
            instruction.addIntParam("cycleTimes", booking.getCycle().getCycleTimes());
            instruction.addParam("cycleEnd", booking.getCycle().getCycleEndText());
        }

        instruction.configureWithCancel(this);
        instruction.setCallback(createSaveCallback());
        Cloud.getInstance().request("assetBookingMdy.do", instruction);
    }

    /**
     * Returning true stops submitBooking. The message dialog has already been shown by then.
     */
    private boolean hasTimeError() {
        return validateTimeRange();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_edit;
    }

    /**
     * This listener keeps the group tag in step with the checked button, and onSave and
     * submitBooking read only that tag.
     */
    @Override
    protected void initListeners() {
        mPaperlessGroup.setOnCheckedChangeListener(this::onPaperlessChecked);
    }

    /**
     * people must exist before any picker result or form callback adds to it. The visibility pass
     * here does not wait for the form request.
     */
    @Override
    protected void initData() {
        people = new ArrayList<>();

        if (isManual()) {
            loadFormForNew();
        } else {
            booking = AssetBooking.fromJson(getResultExtra());
            selectedTimes = booking.getTimeTableIndex();
            loadFormForBooking();
        }
        calendar = Calendar.getInstance();
        updateVisibilityByProduct();
    }

    /**
     * Results other than RESULT_OK are ignored. The proxy and record flows are cleared before
     * their single pick is added, while invitee picks are added to the existing chips.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            applyCycleResult(data);
        } else {
            switch (requestCode) {
                case 7001:
                    onHostPicked(data);
                    break;
                case 7004:
                    mHostProxyFlow.removeAllViews();
                    onHostProxyPicked(data);
                    break;
                case 7003:
                    addPeopleFromIntent(data);
                    break;
                case 7002:
                    mRecordFlow.removeAllViews();
                    onRecordPicked(data);
                    break;
            }
        }
    }

    @OnClick(R.id.cycle)
    public void onCycle() {
         CalendarCycleActivity.startForBooking(this, booking);
    }

    /**
     * The clicked view is captured by the positive-button lambda, so the chosen time goes back
     * into the field that opened the dialog. Example: "14:37" presets hour 14 and minute index 3,
     * which shows "30".
     */
    @OnClick({R.id.use_time_start, R.id.use_time_end, R.id.meeting_time_start, R.id.meeting_time_end})
    public void onTimeline(TextView v) {
        calendar.setTimeInMillis(DateTime.parseMillis(v.getText().toString(), "HH:mm"));

        timePicker = (TimePicker) new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_time_picker, false)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> onTimeConfirmed(v, dialog, which))
                .show()
                .getCustomView().findViewById(R.id.picker);

        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE) / 10);
        timePicker.setIs24HourView(true);
        setupMinutePicker();
    }

    /**
     * The dialog opens with the current selectedTimes already checked, and the item labels come
     * from the asset's class-time names.
     */
    @OnClick(R.id.use_time_table)
    public void onTimetable() {
        new MaterialDialog.Builder(this)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .items(booking.getAsset().getClassTimeNames())
                .itemsCallbackMultiChoice(selectedTimes, (dialog, which, text) -> onClassTimesSelected(dialog, which, text))
                .show();
    }

    /**
     * Sends userName as "id" and dataID as "token". The response is ignored and only errors are
     * shown.
     */
    private void initCalendarBooking(String userName, String dataID) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", userName);
        instruction.addParam("token", dataID);
        instruction.setCallback(createToastCallback());
        Cloud.getInstance().request("assetBookingCalInitForApp.do", instruction);
    }

    private AsyncTaskRunnerCallback createToastCallback() {
         return new AsyncTaskRunnerCallback(this) {
             @Override
             public void onResponse(Response response) {
             }

             @Override
             public void onError(String message) {
                 Utils.showErrorMessage(message);
             }
         };
    }

    /**
     * Enabled and focus flags are set together. Without the focus flags a disabled EditText could
     * still take focus.
     */
    private void updateEditableState() {
        boolean isManual = isManual();
        mAsset.setEnabled(isManual);

        mAsset.setFocusable(isManual);
        mAsset.setFocusableInTouchMode(isManual);

        mUseDate.setEnabled(isManual);
        mUseDate.setFocusable(isManual);
        mUseDate.setFocusableInTouchMode((isManual));
    }

    /**
     * A repeating booking asks which occurrences to update. Otherwise chk is 2 when a cycle was
     * set in this screen and 1 when it was not.
     */
    private void submit() {
        if (booking.hasCircleNo()) {
            showCycleUpdateDialog();
        } else {
            submitBooking(booking.getCycle().isEnabled() ? 2 : 1);
        }
    }

    private void showCycleUpdateDialog() {
        new MaterialDialog.Builder(this)
                .items(R.array.select_calendar_cycle_update)
                .itemsCallback((dialog, view, which, text) -> onCycleUpdateSelected(dialog, view, which, text))
                .show();
    }

    private void showCycleDeleteDialog() {
        new MaterialDialog.Builder(this)
                .items(R.array.select_calendar_cycle_delete)
                .itemsCallback((dialog, view, which, text) -> onCycleDeleteSelected(dialog, view, which, text))
                .show();
    }

    /**
     * The item index is turned into chk by adding one, so the first list item sends 1.
     */
    private void onCycleDeleteSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        deleteBooking(which + 1);
    }

    private void onCycleUpdateSelected(MaterialDialog dialog, View view, int which, CharSequence text) { submitBooking(which + 1); }

    /**
     * Asks for the server's copy of this booking on the extra date. createFormCallback then
     * rebinds the whole screen from it.
     */
    private void loadFormForBooking() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("id", booking.getId());
        instruction.addParam("aid", booking.getAsset().getId());
        instruction.addBooleanParam("master", booking.getAsset().isMaster());
        instruction.addParam("date", DateTime.formatMillis(getDateExtra(), "yyyy/MM/dd"));

        instruction.configureWithCancel(this);
        instruction.setCallback(createFormCallback());
        Cloud.getInstance().request("assetBookingFormApp.do", instruction);
    }

    /**
     * booking is replaced by the server record here, so values from the "result" extra no longer
     * apply. proxyMode and cancelable are taken from the form on this path.
     */
    private AsyncTaskRunnerCallback createFormCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String raw) {
                AssetBookingForm form = AssetBookingForm.fromJson(raw);
                booking = form.getBookingRec();
                // Files are attached before binding. The message dialog opens before the fields
                // are filled, and confirming it finishes the screen.
                AttachView.create(AssetEditActivity.this.getActivity()).setFiles(form.getFileList()).attachTo(mAttach);

                booking.setUserPhone(form.getBookingRec().getUserPhone());
                proxyMode = form.isCheckInOrBookingOccurred();
                cancelable = form.hasDeleteMeetPermissions();
                showFormDialog(form);
                bindBookingData();
            }
        };
    }

    /**
     * Requests a blank form for a fixed asset id on the extra date. Its callback then treats the
     * record as new or existing, depending on the returned uid.
     */
    private void loadFormForNew() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("aid", "356");
        instruction.addParam("master", "true");
        instruction.addParam("date", DateTime.formatMillis(getDateExtra(), "yyyy/MM/dd"));
        instruction.configureWithCancel(this);
        instruction.setCallback(createNewFormCallback());
        Cloud.getInstance().request("assetBookingFormApp.do", instruction);
    }

    private AsyncTaskRunnerCallback createNewFormCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String raw) {
                AssetBookingForm form = AssetBookingForm.fromJson(raw);
                booking = form.getBookingRec();

                AttachView.create(AssetEditActivity.this.getActivity()).setFiles(form.getFileList()).attachTo(mAttach);

                // An empty uid means a new booking, and only the phone is copied. Otherwise the
                // proxy and cancel flags are read from the form, as on the existing-booking path.
                if (booking.isUidEmpty()) {
                    booking.setUserPhone(form.getBookingRec().getUserPhone());
                } else {
                    proxyMode = form.isCheckInOrBookingOccurred();
                    cancelable = form.hasDeleteMeetPermissions();
                    booking = form.getBookingRec();
                }

                showFormDialog(form);
                bindBookingData();
            }
        };
    }

    /**
     * A null message shows nothing. Any message blocks the screen, because the dialog can't be
     * dismissed and its only button finishes the activity.
     */
    private void showFormDialog(AssetBookingForm form) {
        String message = form.getMessage();
        if (message != null) {
            new MaterialDialog.Builder(this).cancelable(false).content(form.getMessage())
                    .positiveText(R.string.dialog_positive)
                    .onPositive(this::finishAfterDialog)
                    .show();
        }
    }

    private String getResultExtra() {
        return getIntent().getStringExtra("result");
    }

    private Boolean isManual() {
         return getIntent().getBooleanExtra("manual", false);
    }

    /**
     * Returns 0 when the extra is missing. That value is then formatted into the dates that are
     * shown and sent.
     */
    private long getDateExtra() {
        return getIntent().getLongExtra("date", 0L);
    }

    private void finishAfterDialog(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    private AsyncTaskRunnerCallback createSaveCallback() {
        // Success sets RESULT_OK for the caller before finishing. In the meeting edition a
        // non-empty "extraInfo" is split on ";", and fields 2 and 3 are used: "a;b;c;d" sends
        // userName "c" and dataID "d".
        return new AsyncTaskRunnerCallback(this) {
           // Error
           @Override
           public void onError(String message) {
               Utils.showErrorMessage(message);
           }
           // Success
           @Override
           public void onResponse(Response response) {
               AssetEditActivity.this.setResult(RESULT_OK);
                if (Product.isMeetingEdition()) {
                    String extraInfo = Json.getString(response.getRawBody(), "extraInfo");
                    if (!extraInfo.isEmpty()) {
                        String[] parts = extraInfo.split(";");
                        String userName = parts[2];
                        String dataID = parts[3];
                        initCalendarBooking(userName, dataID);
                    }
                }
                AssetEditActivity.this.finish();
           }
       };
    }

   /**
    * Success finishes without calling setResult, so the caller receives RESULT_CANCELED after a
    * delete.
    */
   private AsyncTaskRunnerCallback createDeleteCallback() {
       return new AsyncTaskRunnerCallback(this) {
           @Override
           public void onResponse(Response response) {
               AssetEditActivity.this.finish();
           }
           @Override
           public void onError(String message) {
               Utils.showErrorMessage(message);
           }
       };
    }

    // true (after showing the reason) when the chosen time is outside the asset's hours or shorter than 30 minutes
    private boolean validateTimeRange() {
        // Runs only for simple-view assets that have entries in their view time list; every other
        // case passes.
        if (!booking.getAsset().isSimpleView()) {
            return false;
        }
        if (booking.getAsset().getViewTimeList().isEmpty()) {
            return false;
        }
        // All four times are parsed with the same "HH:mm" pattern, so they compare as times of
        // day. For example, 09:00–09:20 is in range, but it lasts 1,200,000 ms, which is less than
        // 1,800,000 ms (30 minutes), so it is rejected as too short.
        long assetSTime = DateTime.parseMillis(booking.getAsset().getStartTime(), "HH:mm");
        long assetETime = DateTime.parseMillis(booking.getAsset().getEndTime(), "HH:mm");
        long useSTime = DateTime.parseMillis(mUseTimeStart.getText().toString(), "HH:mm");
        long useETime = DateTime.parseMillis(mUseTimeEnd.getText().toString(), "HH:mm");
        if (!((assetSTime <= useSTime) && (assetETime >= useETime))) {
            Utils.showDialog(R.string.asset_error_time_over);
            return true;
        }
        if ((useETime - useSTime) < 1800000) {
            Utils.showDialog(R.string.asset_error_time_short);
            return true;
        }
        return false;
    }
}
