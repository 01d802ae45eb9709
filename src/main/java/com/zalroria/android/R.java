package com.zalroria.android;

public final class R {

    public static final class array {
    }

    public static final class attr {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class id {
    }

    public static final class layout {
    }

    public static final class menu {
    }

    public static final class mipmap {
    }

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
    }

    public static final class style {
    }

    public static final class styleable {

        public static final int[] attrIds = {
                0x7F0400F6, 0x7F0400F7, 0x7F0400F8, 0x7F0400F9
        };

        public static final int[] extraAttrIds = {
                0x7F040360,
        };
    }

    public static final class xml {
    }
}
