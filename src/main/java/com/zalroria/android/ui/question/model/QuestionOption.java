/*
 * One answer choice of a subject. Its content comes from JSON (option, hyperlinks, explanation,
 * relation, url), and its UI state is kept in the plain fields other, checked and text. Code-built
 * instances come from create or createOther, while Gson builds the rest through reflection.
 * Equality compares only getOption, and the list.contains check in isError relies on that.
 */
package com.zalroria.android.ui.question.model;

import android.text.TextUtils;
import android.view.View;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class QuestionOption
{
	public static QuestionOption create(String option)
	{
		return new QuestionOption(option);
	}

	/**
	 * Every "other" choice uses the same fixed option label, so any two of them are equal. It
	 * starts checked exactly when the entered text is non-empty.
	 */
	public static QuestionOption createOther(String text)
	{
		QuestionOption option = new QuestionOption("其他");
		option.setChecked(text.length() > 0);
		option.setText(text);
		option.setOther(true);

		return option;
	}

	@SerializedName("option")
	private String option;

	@SerializedName("textHyperlink")
	private String textHyperlink;

	@SerializedName("picHyperlink")
	private String picHyperlink;

	@SerializedName("wholeOption")
	private String wholeOption;

	@SerializedName("detailExplanation")
	private String detailExplanation;

	@SerializedName("relation")
	private String relation;

	@SerializedName("url")
	private String url;

	/**
	 * These have no annotation but are not transient, so Gson reads and writes them under their
	 * field names.
	 */
	private boolean other;
	private boolean checked;
	private String text;

	private String getRelation()
	{
		return TextUtils.isEmpty(relation) ? "" : relation;
	}

	private boolean hasUrl()
	{
		return !TextUtils.isEmpty(getUrl());
	}

	private boolean isError(List list)
	{
		// True only when the list is non-null and non-empty, this option is unchecked, and an
		// option with the same option text is in the list. For example, an unchecked "A" against
		// the list [A] gives true, while a checked "A" gives false.
		return list != null && list.size() > 0 && !isChecked() && list.contains(this);
	}

	public String getDisplayText()
	{
		// For the "other" choice, ASCII commas in the typed text become full-width commas. This
		// keeps the comma-joined result of getAnswerText at one separator per option.
		return isOther() ? "其他：" + getText().replace(",", "，") : getWholeOption();
	}

	public String getText()
	{
		return text;
	}

	public String getDetailExplanation()
	{
		return TextUtils.isEmpty(detailExplanation) ? "" : detailExplanation;
	}

	public int getUrlVisibility()
	{
		return hasUrl() ? View.VISIBLE : View.GONE;
	}

	public String getOption()
	{
		return (TextUtils.isEmpty(option)) ? "" : option;
	}

	public int getOtherVisibility()
	{
		return isOther() ? View.VISIBLE : View.GONE;
	}

	public String getPicHyperlink()
	{
		return (TextUtils.isEmpty(picHyperlink)) ? "" : picHyperlink;
	}

	public List getRelations()
	{
		// A relation of "a;b" gives [a, b]. A missing relation splits "" and gives a list holding
		// one empty string.
		return Arrays.asList(getRelation().split(";"));
	}

	public int getErrorDrawable(List list)
	{
		// 0 means no drawable should be shown.
		return isError(list) ? R.drawable.shape_question_subject_error : 0;
	}

	public String getTextHyperlink()
	{
		return (TextUtils.isEmpty(textHyperlink)) ? "" : textHyperlink;
	}

	public int getTextHyperlinkVisibility()
	{
		return hasTextHyperlink() ? View.VISIBLE : View.GONE;
	}

	public String getUrl()
	{
		// The JSON url is appended to Product.getAppUrl. A missing url gives "", so no bare prefix
		// is returned.
		return (TextUtils.isEmpty(url)) ? "" : Product.getAppUrl() + url;
	}

	public String getWholeOption()
	{
		// Falls back to option when wholeOption is missing.
		return TextUtils.isEmpty(wholeOption) ? getOption() : wholeOption;
	}

	public boolean hasPicHyperlink()
	{
		return !TextUtils.isEmpty(getPicHyperlink());
	}

	public boolean hasTextHyperlink()
	{
		return !TextUtils.isEmpty(getTextHyperlink());
	}

	public boolean isChecked()
	{
		return checked;
	}

	public boolean isOther()
	{
		return other;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setOption(String option)
	{
		this.option = option;
	}

	public void setOther(boolean other)
	{
		this.other = other;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof QuestionOption)) return false;

		QuestionOption option = (QuestionOption) obj;
		// Compares through getOption, so a null option equals "".
		return getOption().equals(option.getOption());
	}

	private QuestionOption(String option)
	{
		this.option = option;
	}
}
