package com.calviren.misu.emotion;

public final class R {
    private R() {}

}
