/*
 * Package-private Gson type token that keeps the generic type Collection<QuestionVote> by
 * subclassing TypeToken.
 */
package com.zalroria.android.ui.question.model;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

class QuestionVoteListToken extends TypeToken<Collection<QuestionVote>>
{
}
