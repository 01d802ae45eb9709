/*
 * Self-nested Gson model for one user's answers. The top-level object holds optionAnswerList, and
 * each element carries an option and its answer. Getters return "" or an empty list instead of
 * null.
 */
package com.zalroria.android.ui.question.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class QuestionMgrResultUserAnswer
{
	public static QuestionMgrResultUserAnswer parse(String json)
	{
		return new Gson().fromJson(json, QuestionMgrResultUserAnswer.class);
	}

	@SerializedName("answer")
	private String answer;

	@SerializedName("option")
	private String option;

	@SerializedName("optionAnswerList")
	private List<QuestionMgrResultUserAnswer> optionAnswerList;

	public String getAnswer()
	{
		return TextUtils.isEmpty(answer) ? "" : answer;
	}

	public List getOptionAnswerList()
	{
		// The empty fallback is immutable, so do not add to it.
		return optionAnswerList == null ? Collections.emptyList() : optionAnswerList;
	}

	public String getOption()
	{
		return TextUtils.isEmpty(option) ? "" : option;
	}
}
