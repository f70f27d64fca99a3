package com.ixrivel.service.im.data.dao;

/** R8-outlined cast check of an encoder's value: null passes, anything else is not the expected type. */
public final class a_2 {
    private a_2() {
    }

    public static void t(Object value) {
        if (value == null) {
            return;
        }
        throw new ClassCastException();
    }
}
