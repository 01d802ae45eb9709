/*
 * Declares an empty class with no fields, methods or nested types.
 */
package com.zalroria.android.ui.question;

public class QuestionContract {

}
