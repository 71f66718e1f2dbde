package io.github.kakaocup.kakao;

public final class R {

    private R() {
    }
}
