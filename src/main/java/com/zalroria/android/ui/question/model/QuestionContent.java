/*
 * Holds the details of one questionnaire, built from JSON by Gson and read through getters that
 * turn null or empty strings into "" so views can bind without null checks. Whether the answer
 * action shows comes from alertMsg, qstate and scroeQa in getActionVisibility, and isReadOnly
 * follows that result. getReplyText combines replyCount with replyLimit, and toString writes the
 * object back out with the same JSON keys.
 */
package com.zalroria.android.ui.question.model;

import android.text.TextUtils;
import android.view.View;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class QuestionContent
{
	/**
	 * A new Gson is made on every call. Fields missing from the JSON keep the Java defaults (0,
	 * false, null), and the getters below smooth those over.
	 */
	public static QuestionContent parse(String json)
	{
		return new Gson().fromJson(json, QuestionContent.class);
	}

	@SerializedName("qstate")
	private int qstate;

	@SerializedName("title")
	private String title;

	@SerializedName("deadline")
	private String deadline;

	@SerializedName("publisher")
	private String publisher;

	@SerializedName("publishDept")
	private String publishDept;

	@SerializedName("desc")
	private String desc;

	@SerializedName("place")
	private String place;

	@SerializedName("retest")
	private boolean retest;

	@SerializedName("showAns")
	private boolean showAns;

	/**
	 * Read only through isScroeQa. When an alert message exists, true hides the action.
	 */
	@SerializedName("scroeQa")
	private boolean scroeQa;

	@SerializedName("alertMsg")
	private String alertMsg;

	@SerializedName("publishEmail")
	private String publishEmail;

	@SerializedName("publishTel")
	private String publishTel;

	@SerializedName("replyCount")
	private int replyCount;

	@SerializedName("replyLimit")
	private String replyLimit;

	@SerializedName("attachList")
	private List<AttachFile> attachList;

	@SerializedName("subjectList")
	private List<QuestionSubject> subjectList;

	/**
	 * The JSON key replyerAttrList differs from the field name, so the annotation must stay if the
	 * field is renamed.
	 */
	@SerializedName("replyerAttrList")
	private List<QuestionReply> replyerList;

	private String getPublishDept()
	{
		return (TextUtils.isEmpty(publishDept)) ? "" : publishDept;
	}

	private String getPublisher()
	{
		return (TextUtils.isEmpty(publisher)) ? "" : publisher;
	}

	private int getReplyCount()
	{
		return replyCount;
	}

	private String getReplyLimit()
	{
		return (TextUtils.isEmpty(replyLimit)) ? "" : replyLimit;
	}

	private boolean isScroeQa()
	{
		return scroeQa;
	}

	public boolean isShowAns()
	{
		return showAns;
	}

	/**
	 * An empty alert message always shows the action. Otherwise qstate 0 or scroeQa hides it.
	 * Examples: alertMsg "" with qstate 0 gives VISIBLE; alertMsg "x" with qstate 0 gives GONE;
	 * alertMsg "x" with qstate 2 and scroeQa false gives VISIBLE.
	 */
	public int getActionVisibility()
	{
		if (getAlertMsg().isEmpty()) return View.VISIBLE;
		return (getQstate() == 0 || isScroeQa()) ? View.GONE : View.VISIBLE;
	}

	/**
	 * The answers can no longer be changed once the action is hidden.
	 */
	public boolean isReadOnly()
	{
		return getActionVisibility() != View.VISIBLE;
	}

	public String getAlertMsg()
	{
		return (TextUtils.isEmpty(alertMsg)) ? "" : alertMsg;
	}

	public List getAttachList()
	{
		return attachList;
	}

	public String getDeadline()
	{
		return (TextUtils.isEmpty(deadline)) ? "" : deadline;
	}

	/**
	 * Depends only on the argument, not on this object. A null type, or any value other than "2"
	 * or "3", falls back to the deadline_1 label.
	 */
	public String getDeadlineLabel(String type)
	{
		switch (type == null ? "" : type)
		{
			case "2":
				return ResUtil.getString(R.string.question_content_deadline_2);
			case "3":
				return ResUtil.getString(R.string.question_content_deadline_3);
			default:
				return ResUtil.getString(R.string.question_content_deadline_1);
		}
	}

	public String getDesc()
	{
		// Trimmed, so hasDesc is false for a description that is only whitespace.
		return (TextUtils.isEmpty(desc)) ? "" : desc.trim();
	}

	/**
	 * A missing part becomes "", so with both missing the result is a single space.
	 */
	public String getPublisherInfo()
	{
		return getPublisher() + " " + getPublishDept();
	}

	/**
	 * The fixed no-limit text is returned alone. Otherwise count and limit are joined: replyCount
	 * 3 with limit "10" gives "3/10", and a missing limit gives "3/".
	 */
	public String getReplyText()
	{
		if (getReplyLimit().equals("無上限")) return getReplyLimit();

		return getReplyCount() + "/" + getReplyLimit();
	}

	public String getPlace()
	{
		return (TextUtils.isEmpty(place)) ? "" : place;
	}

	public String getPublishEmail()
	{
		return (TextUtils.isEmpty(publishEmail)) ? "" : publishEmail;
	}

	public String getPublishTel()
	{
		return (TextUtils.isEmpty(publishTel)) ? "" : publishTel;
	}

	public List getReplyerList()
	{
		return replyerList;
	}

	public int getQstate()
	{
		return qstate;
	}

	public List getSubjectList()
	{
		return subjectList;
	}

	public String getTitle()
	{
		return (TextUtils.isEmpty(title)) ? "" : title;
	}

	public boolean hasAlertMsg()
	{
		return getAlertMsg().length() > 0;
	}

	public boolean hasDesc()
	{
		return getDesc().length() > 0;
	}

	public boolean hasPublishEmail()
	{
		return getPublishEmail().length() > 0;
	}

	public boolean hasPublishTel()
	{
		return getPublishTel().length() > 0;
	}

	public boolean hasPlace()
	{
		return getPlace().length() > 0;
	}

	public boolean isRetest()
	{
		return retest;
	}

	@Override
	public String toString()
	{
		// Gson uses the SerializedName keys, so the output matches the input format.
		return new Gson().toJson(this);
	}
}
