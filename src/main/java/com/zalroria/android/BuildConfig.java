package com.zalroria.android;

public final class BuildConfig {
}
