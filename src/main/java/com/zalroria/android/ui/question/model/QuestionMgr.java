/*
 * One self-nested Gson class serves both as a response wrapper and as a list item. The wrapper
 * holds questionaryMgrListDTO and questionaryMgrListDataList. Each item supplies questionaryDn,
 * title and the start and end dates. Getters replace null with a new empty object, an empty list
 * or "".
 */
package com.zalroria.android.ui.question.model;

import android.text.TextUtils;

import com.zalroria.android.utils.DateTime;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class QuestionMgr
{
	public static QuestionMgr parse(String json)
	{
		return new Gson().fromJson(json, QuestionMgr.class);
	}

	@SerializedName("endDate")
	private long endDate;

	@SerializedName("questionaryDn")
	private String questionaryDn;

	/**
	 * The elements are this same class, and only their item fields are expected to be filled.
	 */
	@SerializedName("questionaryMgrListDataList")
	private List<QuestionMgr> questionaryMgrListDataList;

	@SerializedName("questionaryMgrListDTO")
	private QuestionMgr questionaryMgrListDTO;

	@SerializedName("startDate")
	private long startDate;

	@SerializedName("title")
	private String title;

	public QuestionMgr getListDto()
	{
		// On null a new QuestionMgr is made on every call, so changes to it are not kept. Its
		// getters yield "", 0 and an empty list.
		return (questionaryMgrListDTO == null) ? new QuestionMgr() : questionaryMgrListDTO;
	}

	public String getQuestionaryDn()
	{
		return (TextUtils.isEmpty(questionaryDn)) ? "" : questionaryDn;
	}

	public long getEndDate()
	{
		return endDate;
	}

	public List getDataList()
	{
		// Collections.emptyList is immutable, so callers must not add to the returned list.
		return (questionaryMgrListDataList == null) ? Collections.emptyList() : questionaryMgrListDataList;
	}

	public long getStartDate()
	{
		return startDate;
	}

	/**
	 * Both dates go through DateTime.formatMillis with the same pattern and are joined by " ~ ". A
	 * date missing from the JSON is 0 and is formatted as that value.
	 */
	public String getDateRange()
	{
		return DateTime.formatMillis(getStartDate(), "yyyy/MM/dd HH:mm")
				+ " ~ "
				+ DateTime.formatMillis(getEndDate(), "yyyy/MM/dd HH:mm");
	}

	public String getTitle()
	{
		return (TextUtils.isEmpty(title)) ? "" : title;
	}
}
