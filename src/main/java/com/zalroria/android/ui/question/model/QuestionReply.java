/*
 * Holds the attrValue of one replyerAttrList entry, returned as is and possibly null.
 */
package com.zalroria.android.ui.question.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class QuestionReply
{
	@SerializedName("attrValue")
	private String attrValue;

	public String getAttrValue()
	{
		return attrValue;
	}
}
