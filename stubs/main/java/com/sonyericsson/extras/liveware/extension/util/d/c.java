/*
 * Stand-in for the watch maker's extension SDK, which no registry serves (see README):
 * only what util/d/a_2 needs to compile.
 */
package com.sonyericsson.extras.liveware.extension.util.d;

public class c {
    private final String value;

    public c(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
