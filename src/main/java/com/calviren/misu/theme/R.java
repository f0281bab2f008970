package com.calviren.misu.theme;

public final class R {
    private R() {
    }
}
