/*
 * Empty abstract type in the mail UI package with no members.
 */
package com.zalroria.android.ui.mail;

public abstract class MailBase {
}
