/*
 * Self-nested Gson model for questionnaire results per user. The top-level object holds a list of
 * this same class. Each entry supplies name, dept, uid, title and the fill date quesDate. Getters
 * return "" or an empty list instead of null, and the text getters combine those values for
 * display.
 */
package com.zalroria.android.ui.question.model;

import android.text.TextUtils;

import com.zalroria.android.utils.DateTime;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class QuestionMgrResultUser
{
	public static QuestionMgrResultUser parse(String json)
	{
		return new Gson().fromJson(json, QuestionMgrResultUser.class);
	}

	@SerializedName("dept")
	private String dept;

	@SerializedName("name")
	private String name;

	@SerializedName("uid")
	private String uid;

	@SerializedName("title")
	private String title;

	@SerializedName("quesDate")
	private long quesDate;

	@SerializedName("questionaryMgrResultUserListDataList")
	private List<QuestionMgrResultUser> questionaryMgrResultUserListDataList;

	public String getDept()
	{
		return TextUtils.isEmpty(dept) ? "" : dept;
	}

	/**
	 * Title and dept are joined by a space. When both are missing the result is " ".
	 */
	public String getHeader()
	{
		return getTitle() + " " + getDept();
	}

	public List getDataList()
	{
		// The empty fallback is immutable, so do not add to it.
		return questionaryMgrResultUserListDataList == null ? Collections.emptyList() : questionaryMgrResultUserListDataList;
	}

	public String getName()
	{
		return TextUtils.isEmpty(name) ? "" : name;
	}

	public long getQuesDate()
	{
		return quesDate;
	}

	public String getDateText()
	{
		// The fixed prefix is followed by the formatted date. A missing quesDate is 0 and is still
		// formatted.
		return "填寫日 " + DateTime.formatMillis(getQuesDate(), "yyyy/MM/dd HH:mm");
	}

	public String getTitle()
	{
		return TextUtils.isEmpty(title) ? "" : title;
	}

	public String getUid()
	{
		return TextUtils.isEmpty(uid) ? "" : uid;
	}
}
