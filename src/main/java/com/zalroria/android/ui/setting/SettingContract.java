/*
 * Empty class with no members, holding no state or behavior.
 */
package com.zalroria.android.ui.setting;

public class SettingContract {
}
