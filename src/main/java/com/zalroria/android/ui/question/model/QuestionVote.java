/*
 * Vote payload holding a questionaryDn, a fieldOption and an optional attached file path. It can
 * be made empty through create and filled with setters, or parsed from JSON. Getters return "" for
 * missing values, and the file checks treat an empty path as having no file.
 */
package com.zalroria.android.ui.question.model;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.File;

@SuppressWarnings("WeakerAccess")
public class QuestionVote
{
	public static QuestionVote create()
	{
		return new QuestionVote();
	}

	public static QuestionVote parse(String json)
	{
		return new Gson().fromJson(json, QuestionVote.class);
	}

	@SerializedName("questionaryDn")
	private String questionaryDn;

	@SerializedName("fieldOption")
	private String fieldOption;

	@SerializedName("filePath")
	private String filePath;

	public String getFieldOption()
	{
		return TextUtils.isEmpty(fieldOption) ? "" : fieldOption;
	}

	public File getFile()
	{
		// An empty path yields new File(""), so check hasFile first.
		return new File(getFilePath());
	}

	public String getFilePath()
	{
		return TextUtils.isEmpty(filePath) ? "" : filePath;
	}

	public String getQuestionaryDn()
	{
		return TextUtils.isEmpty(questionaryDn) ? "" : questionaryDn;
	}

	public int getFileVisibility()
	{
		return hasFile() ? View.VISIBLE : View.GONE;
	}

	public boolean hasFile()
	{
		// A null or empty path means no file, which also hides the file view.
		return !getFilePath().isEmpty();
	}

	public void setFieldOption(String fieldOption)
	{
		this.fieldOption = fieldOption;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}
}
