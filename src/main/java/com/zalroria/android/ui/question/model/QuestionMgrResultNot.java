/*
 * Self-nested Gson model for a list of people. The top-level object carries
 * questionaryPersonDataList, and each element carries dept, name and uid. Getters return "" or an
 * empty list instead of null.
 */
package com.zalroria.android.ui.question.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class QuestionMgrResultNot
{
	public static QuestionMgrResultNot parse(String json)
	{
		return new Gson().fromJson(json, QuestionMgrResultNot.class);
	}

	@SerializedName("dept")
	private String dept;

	@SerializedName("name")
	private String name;

	@SerializedName("uid")
	private String uid;

	@SerializedName("questionaryPersonDataList")
	private List<QuestionMgrResultNot> questionaryPersonDataList;

	public String getDept()
	{
		return TextUtils.isEmpty(dept) ? "" : dept;
	}

	public List getPersonList()
	{
		// The empty fallback is immutable, so callers must not add to it.
		return questionaryPersonDataList == null ? Collections.emptyList() : questionaryPersonDataList;
	}

	public String getName()
	{
		return TextUtils.isEmpty(name) ? "" : name;
	}
}
