/*
 * Edits one calendar event. The event arrives as JSON in the launching intent and fills the form.
 * A calEdit.do request then loads share data (calendar types, tags, targets), which applyShare
 * resolves against the event. Results from pickers and sub-screens come back through the
 * CalendarEditCallback and AttachView.Callback methods or onActivityResult. Each updates the
 * shared event, share, attachFiles or deletedImages fields and the matching text view. Saving from
 * the menu runs its checks, then saveEvent turns that state into one request; on success the
 * activity returns RESULT_OK to its caller and finishes.
 */
package com.zalroria.android.ui.calendar;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.calendar.adapter.CalendarAlertAdapter;
import com.zalroria.android.ui.calendar.impl.CalendarEditCallback;
import com.zalroria.android.ui.calendar.model.CalendarAlert;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.ui.calendar.model.CalendarInvite;
import com.zalroria.android.ui.calendar.model.CalendarShare;
import com.zalroria.android.ui.calendar.model.CalendarShow;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.zalroria.android.worker.CalendarWorker;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

public class CalendarEditActivity extends BaseActivity implements CalendarEditCallback, AttachView.Callback
{
	@BindView(R.id.toolbar)		 Toolbar mToolbar;
	@BindView(R.id.title)		 EditText mTitle;
	@BindView(R.id.allDay)		 SwitchCompat mAllDay;
	@BindView(R.id.startDate)	 TextView mStartDate;
	@BindView(R.id.startTime)	 TextView mStartTime;
	@BindView(R.id.endDate)		 TextView mEndDate;
	@BindView(R.id.endTime)		 TextView mEndTime;
	@BindView(R.id.target)		 TextView mTarget;
	@BindView(R.id.type)		 TextView mType;
	@BindView(R.id.tagRow)		 ViewGroup mTagRow;
	@BindView(R.id.tag)				 TextView mTag;
	@BindView(R.id.privates)		 SwitchCompat mPrivate;
	@BindView(R.id.place)		 EditText mPlace;
	@BindView(R.id.content)		 EditText mContent;
	@BindView(R.id.alert)		 RecyclerView mAlert;
	@BindView(R.id.cycle)		 TextView mCycle;
	@BindView(R.id.invite)		 TextView mInvite;
	@BindView(R.id.attach)		 TextView mAttach;
	@BindView(R.id.files)		 RecyclerView mFiles;
	/**
	 * Created in setupAlertList before populateViews fills it; its alerts are what saveEvent
	 * sends.
	 */
	private CalendarAlertAdapter alertAdapter;
	/**
	 * Parsed from the "event" extra in populateViews; the pickers and switches write their choices
	 * into it.
	 */
	private CalendarEvent event;
	/**
	 * Null until the calEdit.do load succeeds and applyShare parses it; saveEvent, the type,
	 * target and tag handlers and their pickers all read it, so they rely on that load having
	 * finished.
	 */
	private CalendarShare share;
	/**
	 * Download keys of removed attachments that were already stored, joined with commas into
	 * delImages on save; populateViews resets it to empty.
	 */
	private List<String> deletedImages;
	/**
	 * Current attachments, newest first because every addition inserts at index 0. An entry with a
	 * download key is already stored; one without a key is uploaded as a file.
	 */
	private List<AttachFile> attachFiles;

	/**
	 * Static bridge so the anonymous load callback can hand the response JSON to the private
	 * applyShare.
	 */
	static void bindShare(CalendarEditActivity activity, String shareJson)
	{
		activity.applyShare(shareJson);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_calendar_edit;
	}

	@Override
	protected Integer getMenuId()
	{
		return R.menu.menu_calendar_edit;
	}

	/**
	 * Only startForShow puts this extra, so it is absent when the screen was opened through
	 * startForEvent.
	 */
	private String getAttachJson()
	{
		return getIntent().getStringExtra("attach");
	}

	/**
	 * On success it shows the server message with every colon removed, reschedules the calendar
	 * worker, reports RESULT_OK and closes. On error it only shows a dialog, so the form stays
	 * open for another try.
	 */
	private AsyncTaskRunnerCallback createSaveCallback()
	{
		return new AsyncTaskRunnerCallback(this) {
			@Override
			public void onResponse(Response response)
			{
				Utils.showToast(response.getErrorMessage().replace(":", ""));
				CalendarWorker.schedule();
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onError(String message)
			{
				Utils.showDialog(message);
			}
		};
	}

	private String getEventJson()
	{
		return getIntent().getStringExtra("event");
	}

	/**
	 * Sends an empty date and addTime with allDay 1; createLoadCallback passes the response JSON
	 * to applyShare. Must run after populateViews, because applyShare reads event.
	 */
	private void loadCalendarData()
	{
		CloudInstruction instruction = new CloudInstruction();
		instruction.addParam("date", "");
		instruction.addParam("addTime", "");
		instruction.addParam("allDay", "1");
		instruction.configureWithCancel(this);
		instruction.setConfigured(false);
		instruction.setCallback(createLoadCallback());
		Cloud.getInstance().request("calEdit.do", instruction);
	}

	private AsyncTaskRunnerCallback createLoadCallback()
	{
		return new AsyncTaskRunnerCallback(this) {
			@Override
			public void onSuccess(String shareJson)
			{
				bindShare(CalendarEditActivity.this, shareJson);
			}
		};
	}

	/**
	 * An empty id marks an event that has never been saved.
	 */
	private boolean hasNoSerial()
	{
		return event.getId().isEmpty();
	}

	/**
	 * Maps the dialog position to chk. The first item (which 0) sends chk 1, the same value a save
	 * without a cycle uses; the second sends 2, and so on.
	 */
	private void onCycleUpdateSelected(MaterialDialog dialog, View v, int which, CharSequence text)
	{
		saveEvent(which + 1);
	}

	/**
	 * The event travels in its toString() form, which populateViews parses back with
	 * CalendarEvent.parseEvent; the caller receives request code 1000 with RESULT_OK after a save.
	 */
	public static void startForEvent(Activity activity, CalendarEvent event, int titleId)
	{
		Intent intent = new Intent(activity, CalendarEditActivity.class);
		intent.putExtra("title", ResUtil.getString(titleId));
		intent.putExtra("event", event.toString());
		activity.startActivityForResult(intent, 1000);
	}

	/**
	 * Same as startForEvent, but starts from a CalendarShow, sending its inner event and its
	 * attachment list.
	 */
	public static void startForShow(Activity activity, CalendarShow show, int titleId)
	{
		Intent intent = new Intent(activity, CalendarEditActivity.class);
		intent.putExtra("title", ResUtil.getString(titleId));
		intent.putExtra("event", show.getCal().toString());
		// Existing attachments travel as a JSON array, which populateViews parses.
		intent.putExtra("attach", new Gson().toJson(show.getAttachFiles()));
		activity.startActivityForResult(intent, 1000);
	}

	/**
	 * Builds a single save request from the form and the shared state. List values are sent as
	 * repeated parameters with the same name, so values at the same position belong together.
	 * Relies on share having been set by applyShare.
	 */
	private void saveEvent(int chk)
	{
		CloudInstruction instruction = new CloudInstruction();
		instruction.addIntParam("chk", chk);
		instruction.addParam("calDn", share.getCalDn());
		instruction.addParam("serialNo", event.getId());
		instruction.addParam("calTitle", mTitle.getText().toString());
		// Sends an empty string when nothing was removed; otherwise the keys are joined as
		// "k1,k2".
		instruction.addParam("delImages", deletedImages.isEmpty() ? "" : TextUtils.join(",", deletedImages));
		// Start and end are each split into a date part and a time part, both taken from the same
		// millisecond value.
		instruction.addParam("calDateStart", DateTime.formatMillis(event.getStart(), "yyyy/MM/dd"));
		instruction.addParam("calTimeStart", DateTime.formatMillis(event.getStart(), "HH:mm"));
		instruction.addParam("calDateEnd", DateTime.formatMillis(event.getEnd(), "yyyy/MM/dd"));
		instruction.addParam("calTimeEnd", DateTime.formatMillis(event.getEnd(), "HH:mm"));
		instruction.addParam("calPlace", mPlace.getText().toString());
		instruction.addParam("calContent", mContent.getText().toString());
		instruction.addParam("circleNo", event.getCycle().getCycleId());
		instruction.addParam("calColor", share.getId());
		instruction.addParam("toNotify", "0");
		instruction.addParamIf(event.isAllDay(), "calAllDay", "1");
		instruction.addParamIf(event.isPrivateEvent(), "isPrivate", "1");
        // Each alert adds one alertType, alertLong and alertUnit, in that order, so the nth value
        // of each name belongs to the nth alert.
        for(CalendarAlert alert : alertAdapter.getAlerts()) {
            instruction.addParam("alertType", alert.getType());
            instruction.addLongParam("alertLong", alert.getLong());
            instruction.addParam("alertUnit", alert.getUnit());
        }
        // Each invitee likewise adds four parameters, in list order.
        for(CalendarInvite invite : event.getInviteeList()) {
            instruction.addParam("inviteeId", invite.getId());
            instruction.addParam("inviteeDn", invite.getInviteeDn());
            instruction.addParam("inviteeAct", invite.getInviteeAct());
            instruction.addParam("inviteeName", invite.getInviteeName());
        }
        // The indexes are positions in the tag list; each is turned into that tag's id.
        for(Integer index : share.getIndexes()) {
			instruction.addParam("calTag", share.getTagList().get(index).getId());
		}
		// Entries with a download key are sent by name, effective name and key, and nothing is
		// uploaded; local picks without a key are attached as "file" parts.
		for(AttachFile file : attachFiles) {
			if(file.getDownloadKey() != null) {
				instruction.addParam("fileImages", file.getFileName());
				instruction.addParam("realImages", file.getEffectiveName());
				instruction.addParam("fileDns", file.getDownloadKey());
			}
			else {
				instruction.addAttachment("file", file);
			}
		}
		// Repeat settings are sent only when the cycle is enabled.
		if(event.getCycle().isEnabled()) {
			instruction.addParam("calCycleMode", event.getCycle().getCycleMode());
			instruction.addParam("calCycleOption1", event.getCycle().getOption1());
			instruction.addParam("calCycleOption2", event.getCycle().getOption2());
			instruction.addParam("calCycleOption3", event.getCycle().getOption3());
			instruction.addParam("calCycleOption4", event.getCycle().getOption4());
			instruction.addParam("calCycleStart", event.getCycle().getCycleStartText());
			instruction.addParam("calCycleEndDate", event.getCycle().getCycleEndText());
			instruction.addLongParam("calCycleEndTimes", event.getCycle().getCycleTimes());
			instruction.addParam("calCycleEndMode", event.getCycle().getEndMode());
			instruction.addParam("calCycleMsg", event.getCycle().getCycleMsg());
		}
		instruction.setConfigured(false);
		instruction.configureWithCancel(this);
		instruction.setCallback(createSaveCallback());
		// Multipart mode follows the attachment setting, which also decides whether the attachment
		// UI is shown.
		instruction.setMultipart(Setting.isAttachEnabled());
		Cloud.getInstance().request(CalendarContract.getSaveUrl(), instruction);
	}

	/**
	 * A drive item's folder key becomes its download key, so saveEvent references it by key
	 * instead of uploading it.
	 */
	private void addDriveAttachment(DriveItem item)
	{
		AttachFile file = new AttachFile();
		file.setDownloadKey(item.getEfolderDn());
		file.setFileName(item.getEfolderDesc());
		file.setFileSize(item.getFileSizeBytes());
		attachFiles.add(0, file);
	}

	/**
	 * Builds the entry first and adds it only if FileUtil does not reject the file against the
	 * configured size limit; a rejected file is not added.
	 */
	private void addLocalAttachment(File file)
	{
		AttachFile attachFile = new AttachFile();
		attachFile.setFileName(file.getName());
		attachFile.setLocalPath(file.getPath());
		attachFile.setFileSize(FileUtils.sizeOf(file));
		if(!FileUtil.isFileRejected(this, file, Prefers.getImFileLimit())) {
			attachFiles.add(0, attachFile);
		}
	}

	/**
	 * Fills the form from the intent extras. Requires alertAdapter to exist already, and resets
	 * deletedImages so only removals from this session are sent.
	 */
	private void populateViews()
	{
		deletedImages = new ArrayList<>();
		attachFiles = AttachFile.parseList(getAttachJson());

		event = CalendarEvent.parseEvent(getEventJson());
		mTitle.setText(event.getTitle());
		mTarget.setText(event.getOwnerDisplayName());
		mAllDay.setChecked(event.isAllDay());
		mStartDate.setText(event.getDateText());
		mStartTime.setText(event.getStartTimeText());
		mEndDate.setText(event.getEndDateText());
		mEndTime.setText(event.getEndTimeText());
		mPrivate.setChecked(event.isPrivateEvent());
		mPlace.setText(event.getPlace());
		mContent.setText(event.getContent());
		alertAdapter.setAlerts(event.getAlertList());
		mInvite.setText(event.getPendingInviteeNames());
		mCycle.setText(event.getCycle().getCycleMsg());
		// The file list is attached only when attachments are enabled; the attach button below
		// follows the same setting.
		if(Setting.isAttachEnabled()) {
			AttachView.create(this)
					.setFiles(attachFiles)
					.setCallback(this)
					.setRemovable(true)
					.attachTo(mFiles);
		}

		if(Setting.isAttachEnabled()) {
			mAttach.setVisibility(View.VISIBLE);
		}
		if(Product.hasCalendarTags()) {
			mTagRow.setVisibility(View.VISIBLE);
		}

		// For a new event the title gets focus and the keyboard, since an empty title blocks
		// saving.
		if(hasNoSerial()) {
			Utils.focusAndShowKeyboard(mTitle);
		}
	}

	/**
	 * Order matters: the adapter must exist before populateViews fills it, and event must be
	 * parsed before the load response reaches applyShare.
	 */
	@Override
	protected void initViews()
	{
		setupAlertList();
		populateViews();
		loadCalendarData();
	}

	/**
	 * Missing extras default to 0. The cycle is anchored at the event's current start.
	 */
	private void applyCycleResult(Intent intent)
	{
		int cycleType = intent.getIntExtra("cycleType", 0);
		long end = intent.getLongExtra("cycleEnd", 0);
		event.getCycle().setCycle(cycleType, event.getStart(), end);
		mCycle.setText(event.getCycle().getCycleMsg());
	}

	/**
	 * Replaces the whole invitee list with the list parsed from the returned JSON.
	 */
	private void applyInviteResult(Intent intent)
	{
		String json = intent.getStringExtra("result");
		event.setInviteeList(CalendarInvite.parseList(json));
		mInvite.setText(event.getPendingInviteeNames());
	}

	private void setupAlertList()
	{
		alertAdapter = new CalendarAlertAdapter();
		mAlert.setLayoutManager(new LinearLayoutManager(this));
		mAlert.setNestedScrollingEnabled(false);
		mAlert.setAdapter(alertAdapter);
	}

	/**
	 * Resolves the event's color, tags and owner against the parsed share before any items are
	 * inserted. Only then are the unclassified type and a target item prepended. onTypeChosen
	 * indexes getCalTypes() directly, so position 0 there is the unclassified type.
	 */
	private void applyShare(String json)
	{
		share = CalendarShare.parse(json);
		share.setId(share.findCalTypeId(event.getColorString()));
		share.setIndexes(share.findIndexes((event.getTag())));
		share.setCalDn(share.getTargetCalDnByOu(event.getOwnerId()));
		share.getCalTypes().add(0, CalendarShare.createUnclassifiedItem());
		share.getTargetList().add(0, CalendarShare.createTargetItem());
		mType.setText(share.getCalTypeText(event.getColorString()));
		mTag.setText(share.getSelectedNames());
	}

	/**
	 * For a repeating event, asks how the save applies; onCycleUpdateSelected turns the chosen
	 * position into chk.
	 */
	private void showCycleUpdateDialog()
	{
		new MaterialDialog.Builder(this)
				.items(R.array.select_calendar_cycle_update)
				.itemsCallback((dialog, itemView, which, text) -> onCycleUpdateSelected(dialog, itemView, which, text))
				.show();
	}

	@Override
	protected void initTitle()
	{
		super.initTitle();
		mToolbar.setNavigationIcon(R.drawable.ic_calendar_close);
	}

	/**
	 * Changes only the share's target calendar and the label; the event's owner fields stay as
	 * loaded.
	 */
	@Override
	public void onTargetSet(int which, String shareText)
	{
		share.setCalDn(share.getTargetCalDn(which));
		mTarget.setText(shareText);
	}

	/**
	 * Keeps end from falling before start. Example: with end at 14:00, moving start to 15:00 sets
	 * end to 16:00, while moving start to 13:00 leaves end alone. An end equal to the new start is
	 * also kept.
	 */
	@Override
	public void onStartChanged(long time)
	{
		event.setStart(time);
		mStartDate.setText(event.getDateText());
		mStartTime.setText(event.getStartTimeText());
		long newEnd = time + TimeUnit.HOURS.toMillis(1);
		if(event.getEnd() < event.getStart()) {
			onEndChanged(newEnd);
		}
	}

	@Override
	protected void initListeners()
	{
		// Tapping an alert row opens the alert picker.
		alertAdapter.setOnItemClickListener(this::showAlertPicker);
	}

	@Override
	public void onTypeChosen(int which, String text)
	{
		share.setId(share.getCalTypes().get(which).getId());
		mType.setText(text);
	}

	@Override
	public void onEndChanged(long time)
	{
		event.setEnd(time);
		mEndDate.setText(event.getEndDateText());
		mEndTime.setText(event.getEndTimeText());
	}

	/**
	 * Always accepts the selection and refreshes the tag label.
	 */
	@Override
	public boolean onTagsValidated(Integer[] indexes)
	{
		share.setIndexes(indexes);
		mTag.setText(share.getSelectedNames());
		return true;
	}

	@Override
	public void onAlertAdded(CalendarAlert alert)
	{
		alertAdapter.addAlert(alert);
	}

	/**
	 * Only stored attachments (those with a key) are recorded for deletion on save; removing a
	 * local pick sends nothing.
	 */
	@Override
	public void onAttachRemoved(int position)
	{
		String key = attachFiles.get(position).getDownloadKey();
		if(key != null) {
			deletedImages.add(key);
		}
	}

	/**
	 * A row tap toggles the switch, whose checked-change listener then calls onAllDay(boolean).
	 */
	@OnClick(R.id.allDayRow)
	public void onAllDay()
	{
		 mAllDay.performClick();
	}

	@OnClick(R.id.privateRow)
	public void onPrivate()
	{
		mPrivate.performClick();
	}

	/**
	 * The time fields are hidden for all-day events, but the times stay in event and saveEvent
	 * still sends them.
	 */
	@OnCheckedChanged(R.id.allDay)
	public void onAllDay(boolean checked)
	{
		mStartTime.setVisibility(checked ? View.GONE : View.VISIBLE);
		mEndTime.setVisibility(checked ? View.GONE : View.VISIBLE);
		event.setAllDay(checked);
	}

	@OnCheckedChanged(R.id.privates)
	public void onPrivate(boolean checked)
	{
		event.setPrivate(checked);
	}

	/**
	 * Cancelled results are ignored; data is read only after RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode != RESULT_OK) {
			return;
		}

		switch(requestCode) {
            // cycle settings
            case 1001:
                applyCycleResult(data);
                break;

            // invitees
            case 1002:
                applyInviteResult(data);
                break;

			// local file picked
			case 9972:
				// After the add, the file list is rebuilt so the new entry shows at the top.
				addLocalAttachment(FileChooser.getFile(this, data.getData()));
				AttachView.create(this)
						.setFiles(attachFiles)
						.setCallback(this)
						.setRemovable(true)
						.attachTo(mFiles);
				break;

			// drive items picked
			case 8001:
				// All picked drive items are added first, then the list is rebuilt once.
				for(DriveItem item : DriveUtil.getDriveItems(data)) {
					addDriveAttachment(item);
				}
				AttachView.create(this)
						.setFiles(attachFiles)
						.setCallback(this)
						.setRemovable(true)
						.attachTo(mFiles);
				break;
        }
    }

	@OnClick(R.id.attach)
	public void onAttach()
	{
		CalendarUtil.showAttachPicker(this);
	}

	@OnClick(R.id.cycle)
	public void onCycle()
	{
		CalendarCycleActivity.startForEvent(this, event);
	}

	@OnClick(R.id.endDate)
	public void onEndDate()
	{
		CalendarUtil.showDatePicker(this, false, event.getEnd());
	}

	@OnClick(R.id.endTime)
	public void onEndTime()
	{
		CalendarUtil.showTimePicker(this, false, event.getEnd());
	}

	@OnClick(R.id.invite)
	public void onInvite()
	{
		CalendarInviteActivity.start(this, new Gson().toJson(event.getInviteeList()));
	}

	@OnClick(R.id.startDate)
	public void onStartDate()
	{
		CalendarUtil.showDatePicker(this, true, event.getStart());
	}

	@OnClick(R.id.startTime)
	public void onStartTime()
	{
		CalendarUtil.showTimePicker(this, true, event.getStart());
	}

	@OnClick(R.id.tag)
	public void onTag()
	{
		CalendarUtil.showTagPicker(this, share);
	}

	@OnClick(R.id.target)
	public void onTarget()
	{
		CalendarUtil.showTargetPicker(this, share);
	}

	@OnClick(R.id.type)
	public void onType()
	{
		CalendarUtil.showTypePicker(this, share);
	}

    /**
     * Any menu item starts the save path, because itemId is not checked.
     */
    @Override
    protected void onMenuItemSelected(int itemId)
    {
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// On Android 12 and later, without exact-alarm permission the user is sent to the system
		// settings screen and nothing is saved; the save must be started again afterwards.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
			startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
		} else if(mTitle.getText().toString().isEmpty()) {
			Utils.showDialog(R.string.error_edit_subject);
		}
		else if(event.hasCycle()) {
			showCycleUpdateDialog();
		}
		else {
			saveEvent(1);
		}
    }

	/**
	 * Tells the picker whether a default alert is already present.
	 */
	public void showAlertPicker()
	{
		CalendarUtil.showAlertPicker(this, alertAdapter.hasDefaultAlert());
	}
}
