package com.dorrarex.components.kautomator;

public final class R {

    private R() {
    }
}
