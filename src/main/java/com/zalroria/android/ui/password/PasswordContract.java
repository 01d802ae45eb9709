/*
 * Declares an empty package-private class with no members.
 */
package com.zalroria.android.ui.password;

class PasswordContract {
}
