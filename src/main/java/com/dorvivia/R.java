package com.dorvivia;

public final class R {
    public static final class id {
        public static final int btn_clk = 2131230746;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
    }
}
