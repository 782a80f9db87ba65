package com.pelsato.pmay.module.addsurvey.phase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one phase offered by the server on the state-2 survey form.
 */
public class Phase {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public Phase() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
