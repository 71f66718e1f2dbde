package com.zaldevan.plausible.android;

public final class R {

    private R() {
    }

    public static final class string {

        public final static int plausible_domain = 0x7f1301eb;

        public final static int plausible_enable_startup = 0x7f1301ec;

        public final static int plausible_host = 0x7f1301ed;

        private string() {
        }
    }
}
