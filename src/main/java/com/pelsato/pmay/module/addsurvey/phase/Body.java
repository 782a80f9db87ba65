package com.pelsato.pmay.module.addsurvey.phase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the "body" of the phase-list response. The list is null when the JSON omits
 * "phase".
 */
public class Body {

    @SerializedName("phase")
    @Expose
    private List<Phase> phase;

    public Body() {
    }

    public List<Phase> getPhase() {
        return phase;
    }
}
