/*
 * Captures the generic type ArrayList of TrainingStudentList as a Gson TypeToken subclass.
 */
package com.zalroria.android.ui.training.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TrainingStudentListListType extends TypeToken<ArrayList<TrainingStudentList>> {}
