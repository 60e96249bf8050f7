package com.wl.quitphone.backend.builder;

import c.i.a.a.h.j;

import com.github.mikephil.charting.data.Entry;

public class FloatValueFormatter implements c.i.a.a.c.e_2 {

    @Override
    public String a(float value, Entry entry, int dataSetIndex, j viewPortHandler) {
        // Uses Java float text, so 30 shows as "30.0".
        return value + "";
    }
}
