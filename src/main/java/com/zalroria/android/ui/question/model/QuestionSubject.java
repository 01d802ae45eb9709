/*
 * One question in a questionnaire, read from JSON. It has an answer type ansType (only "1" and "2"
 * count as choice types), limits, visibility flags, and three option lists: ans, the current
 * answer ansOption, and standardAns, which getAnswerLabel and getFirstDetail display.
 * getAnswerText turns ansOption into one string, and setAnsOption keeps that list non-empty.
 * Equality compares quesDn only.
 */
package com.zalroria.android.ui.question.model;

import android.text.TextUtils;
import android.view.View;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class QuestionSubject
{
	@SerializedName("optionSupportOther")
	private boolean optionSupportOther;

	@SerializedName("hasRelation")
	private boolean hasRelation;

	@SerializedName("visible")
	private boolean visible;

	@SerializedName("require")
	private boolean require;

	@SerializedName("quesDn")
	private String quesDn;

	@SerializedName("subjectNo")
	private String subjectNo;

	@SerializedName("otherRelation")
	private String otherRelation;

	@SerializedName("ansType")
	private String ansType;

	@SerializedName("optionMaxLimit")
	private String optionMaxLimit;

	@SerializedName("otherContent")
	private String otherContent;

	@SerializedName("ans")
	private List<QuestionOption> ans;

	@SerializedName("ansOption")
	private List<QuestionOption> ansOption;

	@SerializedName("standardAns")
	private List<QuestionOption> standardAns;

	@SerializedName("subject")
	private QuestionOption subject;

	private String getSubjectNo()
	{
		return subjectNo;
	}

	private boolean isHidden()
	{
		return !isVisible();
	}

	public List getAns()
	{
		return ans == null ? new ArrayList() : ans;
	}

	public List getAnsOption()
	{
		// Unlike getAns, this stores the new list in the field, so items added to the returned
		// list persist. setAnsOption depends on that.
		ansOption = ansOption != null ? ansOption : new ArrayList<QuestionOption>();
		return ansOption;
	}

	public String getAnswerText()
	{
		// Hidden subjects contribute no answer text.
		if (isHidden()) return "";

		// Choice types keep their answer in the option of the first ansOption element.
		// setAnsOption puts a placeholder there once it has been called with nothing.
		if (isChoiceType()) return ((QuestionOption) getAnsOption().get(0)).getOption();

		// Other types join the display text of every checked option, each followed by a comma.
		StringBuilder builder = new StringBuilder();
		for (QuestionOption option : (List<QuestionOption>) getAnsOption())
		{
			if (option.isChecked())
			{
				builder.append(option.getDisplayText());
				builder.append(",");
			}
		}

		final String commas = builder.toString();
		// For checked A and B the builder holds "A,B,". ansType "4" returns that as is, and every
		// other type passes it through Utils.removeLastChar.
		return (getAnsType().equals("4")) ? commas : Utils.removeLastChar(commas);
	}

	public String getFirstDetail()
	{
		if (getStandardAns() == null) return "";
		if (getStandardAns().isEmpty()) return "";

		return ((QuestionOption) getStandardAns().get(0)).getDetailExplanation();
	}

	public String getMaxText()
	{
		// Choice types use the max_text resource and others use max_option. Both are formatted
		// with the parsed limit.
		int stringRes = (isChoiceType()) ? R.string.question_edit_max_text : R.string.question_edit_max_option;
		return ResUtil.getString(stringRes, getMaxLimit());
	}

	public int getMaxVisibility()
	{
		return (getMaxLimit() > 0) ? View.VISIBLE : View.GONE;
	}

	public int getNo()
	{
		return Integer.parseInt(getSubjectNo());
	}

	public int getMaxLimit()
	{
		if (TextUtils.isEmpty(optionMaxLimit)) return 0;
		// Only the part before the first '#' is parsed. "5#x" gives 5, "10" gives 10, and a
		// missing value gives 0, which hides the max hint.
		return Integer.parseInt(optionMaxLimit.split("#")[0]);
	}

	public String getOtherContent()
	{
		return TextUtils.isEmpty(otherContent) ? "" : otherContent;
	}

	public String getQuesDn()
	{
		return TextUtils.isEmpty(quesDn) ? "" : quesDn;
	}

	public int getRequireVisibility()
	{
		return isRequire() ? View.VISIBLE : View.GONE;
	}

	public String getAnswerLabel()
	{
		StringBuilder builder = new StringBuilder();
		// Every standard answer's option is joined with commas, the joined string goes through
		// removeLastChar, and the result is formatted into question_edit_answer.
		for (QuestionOption option : (List<QuestionOption>) getStandardAns())
		{
			builder.append(option.getOption());
			builder.append(",");
		}

		return ResUtil.getString(R.string.question_edit_answer, Utils.removeLastChar(builder.toString()));
	}

	public List getStandardAns()
	{
		return standardAns == null ? new ArrayList() : standardAns;
	}

	public QuestionOption getSubject()
	{
		return subject;
	}

	public String getAnsType()
	{
		return TextUtils.isEmpty(ansType) ? "" : ansType;
	}

	public int getVisibility()
	{
		return isVisible() ? View.VISIBLE : View.GONE;
	}

	public boolean hasRelation()
	{
		return hasRelation;
	}

	public boolean isOptionSupportOther()
	{
		return optionSupportOther;
	}

	public boolean isRequire()
	{
		return require;
	}

	public boolean isChoiceType()
	{
		// Only "1" and "2" count. A missing ansType becomes "" and is treated as non-choice.
		return getAnsType().equals("1") || getAnsType().equals("2");
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setAnsOption(List ansOption)
	{
		// A null or empty argument keeps the current list. If the list is still empty, an option
		// with empty text is added, so choice types always have an element at index 0.
		if (ansOption != null && ansOption.size() > 0) this.ansOption = ansOption;
		if (getAnsOption().isEmpty()) getAnsOption().add(QuestionOption.create(""));
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;
		if (!(obj instanceof QuestionSubject)) return false;

		QuestionSubject subject = (QuestionSubject) obj;
		// A missing quesDn becomes "", so two subjects that both lack it compare equal.
		return getQuesDn().equals(subject.getQuesDn());
	}
}
