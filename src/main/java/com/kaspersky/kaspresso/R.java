package com.kaspersky.kaspresso;

public final class R {

    private R() {
    }

    public static final class string {

        public final static int app_name = 0x7f13003c;

        private string() {
        }
    }
}
