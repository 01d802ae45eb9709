/*
 * Per-subject vote statistics parsed by Gson. The top-level object holds
 * answerStatisticalDataList, and each element has a subject, a totalSize and an optionCountList of
 * OptionCount. OptionCount percentages are computed against a totalSize the caller passes in, such
 * as the one from the enclosing subject.
 */
package com.zalroria.android.ui.question.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public class QuestionMgrStatistical
{
	public static QuestionMgrStatistical parse(String json)
	{
		return new Gson().fromJson(json, QuestionMgrStatistical.class);
	}

	@SerializedName("subject")
	private String subject;

	@SerializedName("totalSize")
	private int totalSize;

	@SerializedName("answerStatisticalDataList")
	private List<QuestionMgrStatistical> answerStatisticalDataList;

	@SerializedName("optionCountList")
	private List<OptionCount> optionCountList;

	public List getAnswerStatisticalList()
	{
		return (answerStatisticalDataList == null) ? Collections.emptyList() : answerStatisticalDataList;
	}

	public List getOptionCountList()
	{
		return (optionCountList == null) ? Collections.emptyList() : optionCountList;
	}

	public String getSubjectText()
	{
		// The prefix is added only when a subject exists, so a missing subject gives "" rather
		// than a bare prefix.
		return TextUtils.isEmpty(subject) ? "" : "問題：" + subject;
	}

	public int getTotalSize()
	{
		return totalSize;
	}

	public static class OptionCount
	{
		@SerializedName("count")
		private int count;

		@SerializedName("option")
		private String option;

		public int getCount()
		{
			return count;
		}

		public String getCountText()
		{
			return "(" + count + " 票)";
		}

		public String getOptionText()
		{
			return TextUtils.isEmpty(option) ? "" : "選項：" + option;
		}

		public String getPercentText(int totalSize)
		{
			// Zero totals are guarded and give "0.0%". Count 1 of total 3 gives 33.333, shown as
			// "33.3%". Locale.getDefault sets the decimal separator.
			float percent = (totalSize == 0) ? 0f : (float) getCount() / totalSize * 100f;
			return String.format(Locale.getDefault(), "%.1f", percent) + "%";
		}

		public int getPercent(int totalSize)
		{
			// Rounded to the nearest whole percent: 1 of 3 gives 33.33 and returns 33, while 2 of
			// 3 gives 66.67 and returns 67.
			float percent = (float) getCount() / totalSize * 100f;
			return Math.round(percent);
		}
	}
}
