/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.zalroria.android.ui.login;

public class LoginContract {
}
