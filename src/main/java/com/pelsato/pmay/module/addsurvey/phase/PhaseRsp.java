package com.pelsato.pmay.module.addsurvey.phase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the phase-list response: a status code, a message and a body holding the phases.
 */
public class PhaseRsp {

    @SerializedName("response_code")
    @Expose
    private Integer responseCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("body")
    @Expose
    private Body body;

    public PhaseRsp() {
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public Body getBody() {
        return body;
    }
}
