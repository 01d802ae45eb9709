package com.zalroria.android.ui.login.model;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

/**
 * TypeToken subclass that keeps the Collection<Login.Model> element type past erasure for Gson.
 */
class Login$Model$1 extends TypeToken<Collection<Login.Model>> {}
