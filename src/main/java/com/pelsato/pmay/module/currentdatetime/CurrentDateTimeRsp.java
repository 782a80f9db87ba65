/*
 * Holds the reply to a current date-time request. Gson maps the JSON keys response_code, message
 * and body, and body is kept as a plain String rather than a nested object. The Parcel constructor
 * reads responseCode, message and body in exactly the order writeToParcel writes them. CREATOR
 * hands that constructor to the framework when the object is rebuilt from a Parcel.
 */
package com.pelsato.pmay.module.currentdatetime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentDateTimeRsp implements Parcelable {

        @SerializedName("response_code")
        @Expose
        private Integer responseCode;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("body")
        @Expose
        private String body;

        protected CurrentDateTimeRsp(Parcel in) {
            // readValue keeps nulls, so a response_code missing from the JSON stays null after a
            // Parcel round trip instead of turning into 0.
            responseCode = (Integer) in.readValue(Integer.class.getClassLoader());
            message = (String) in.readValue(String.class.getClassLoader());
            body = (String) in.readValue(String.class.getClassLoader());
        }

        public CurrentDateTimeRsp(){

        }

        public Integer getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(Integer responseCode) {
            this.responseCode = responseCode;
        }

        public String  getMessage() {
            return message;
        }

        public void setMessage(String  message) {
            this.message = message;
        }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(responseCode);
            dest.writeValue(message);
            dest.writeValue(body);
        }

        @Override
        public int describeContents() {
            // Nothing written here is a file descriptor, so the content flags are 0.
            return 0;
        }

        public static final Parcelable.Creator<CurrentDateTimeRsp> CREATOR = new Parcelable.Creator<CurrentDateTimeRsp>() {
            @Override
            public CurrentDateTimeRsp createFromParcel(Parcel source) {
                return new CurrentDateTimeRsp(source);
            }

            @Override
            public CurrentDateTimeRsp[] newArray(int size) {
                return new CurrentDateTimeRsp[size];
            }
        };
    }
