package com.kaspersky.components.kautomator;

public final class R {

    private R() {
    }
}
