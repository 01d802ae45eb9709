package com.zalroria.android.ui.topic.model;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

// Gson type token for a collection of subjects
class TopicSubjectListToken extends TypeToken<Collection<TopicSubject>> {
}
