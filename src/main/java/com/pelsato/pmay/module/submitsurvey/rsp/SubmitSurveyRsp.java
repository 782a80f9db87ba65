package com.pelsato.pmay.module.submitsurvey.rsp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the add-survey response. The forms only test the body for null, so it is kept as
 * Object: Gson gives a map for a JSON object, a list for an array, a String or a Double.
 */
public class SubmitSurveyRsp {

    @SerializedName("response_code")
    @Expose
    private Integer responseCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("body")
    @Expose
    private Object body;

    public SubmitSurveyRsp() {
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public String getMessage() {
        return message;
    }

    public Object getBody() {
        return body;
    }
}
