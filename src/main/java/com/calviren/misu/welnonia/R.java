package com.calviren.misu.welnonia;

public final class R {
    private R() {}

}
