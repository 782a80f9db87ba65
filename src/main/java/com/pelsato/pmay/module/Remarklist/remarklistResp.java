/*
 * Wraps a remark-list API reply, with Gson filling the response_code, message and body keys. The
 * body holds the remark list. responseCode is an Integer, so it stays null when the key is absent.
 * The object can also be parceled: the three fields are written with writeValue and read back with
 * readValue in the same order.
 */
package com.pelsato.pmay.module.Remarklist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class remarklistResp implements Parcelable {

    @SerializedName("response_code")
    @Expose
    private Integer responseCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("body")
    @Expose
    private Body body;

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }


    protected remarklistResp(Parcel in) {
        // Reads must match the order in writeToParcel: code, then message, then body. readValue
        // restores body through its Parcelable CREATOR, which needs Body's class loader.
        responseCode = (Integer) in.readValue(Integer.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
        body = (Body) in.readValue(Body.class.getClassLoader());
    }

    public remarklistResp() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so any of the three fields may be null here.
        dest.writeValue(responseCode);
        dest.writeValue(message);
        dest.writeValue(body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<remarklistResp> CREATOR = new Creator<remarklistResp>() {
        @Override
        public remarklistResp createFromParcel(Parcel in) {
            return new remarklistResp(in);
        }

        @Override
        public remarklistResp[] newArray(int size) {
            return new remarklistResp[size];
        }
    };
}
