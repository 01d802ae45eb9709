/*
 * Declares AiContract, a class with no fields or methods.
 */
package com.zalroria.android.ui.ai.contract;

public class AiContract {
}
