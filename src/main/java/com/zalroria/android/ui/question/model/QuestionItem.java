/*
 * Represents one entry in a questionnaire list, parsed from a JSON array by parseList.
 * getTypeLabel and getTypeName map the raw string codes in fromTraining and type to localized
 * resource strings through ResUtil. The plain getters return raw values, which may be null.
 */
package com.zalroria.android.ui.question.model;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class QuestionItem
{
	/**
	 * The anonymous TypeToken subclass keeps the generic element type, so Gson builds QuestionItem
	 * objects rather than maps. Gson builds an ArrayList for a Collection type, which is what lets
	 * the result be returned as a List.
	 */
	public static List parseList(String json)
	{
		Type typeToken = new TypeToken<Collection<QuestionItem>>()
		{
		}.getType();

		return new Gson().fromJson(json, typeToken);
	}

	@SerializedName("questionaryDn")
	private String questionaryDn;

	@SerializedName("title")
	private String title;

	@SerializedName("type")
	private String type;

	@SerializedName("fromTraining")
	private String fromTraining;

	public String getQuestionaryDn()
	{
		return questionaryDn;
	}

	public String getFromTraining()
	{
		return fromTraining;
	}

	/**
	 * Only the exact string "true" gives the training label. "false", null and any other value all
	 * give the normal label.
	 */
	public String getTypeLabel()
	{
		if ("true".equals(getFromTraining()))
		{
			return ResUtil.getString(R.string.question_type_training);
		}
		else if ("false".equals(getFromTraining()))
		{
			return ResUtil.getString(R.string.question_type_normal);
		}
		return ResUtil.getString(R.string.question_type_normal);
	}

	/**
	 * A null type or any unknown code falls to question_type_1. For example, "4" maps to
	 * question_type_4 and "9" maps to question_type_1.
	 */
	public String getTypeName()
	{
		int stringRes;

		switch (getType() == null ? "" : getType())
		{
			case "2":
				stringRes = R.string.question_type_2;
				break;

			case "3":
				stringRes = R.string.question_type_3;
				break;

			case "4":
				stringRes = R.string.question_type_4;
				break;

			default:
				stringRes = R.string.question_type_1;
		}
		return ResUtil.getString(stringRes);
	}

	public String getTitle()
	{
		return title;
	}

	public String getType()
	{
		return type;
	}
}
