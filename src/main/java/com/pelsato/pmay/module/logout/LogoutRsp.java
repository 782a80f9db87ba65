/*
 * Models the reply to a logout request. Gson maps response_code and message to typed fields, while
 * body is declared as Object, so it holds whatever Gson builds for that JSON value, such as a map
 * for an object, or null when the key is absent. The Parcel constructor and writeToParcel handle
 * the three fields in the same order, and CREATOR lets the framework recreate instances from a
 * Parcel.
 */
package com.pelsato.pmay.module.logout;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogoutRsp implements Parcelable {

        @SerializedName("response_code")
        @Expose
        private Integer responseCode;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("body")
        @Expose
        private Object body;

        protected LogoutRsp(Parcel in) {
            responseCode = (Integer) in.readValue(Integer.class.getClassLoader());
            message = (String) in.readValue(String.class.getClassLoader());
            // There is no cast here because readValue returns whatever kind of value writeValue
            // recorded. Writing fails at runtime if body holds a type that Parcel cannot marshal.
            body = in.readValue(Object.class.getClassLoader());
        }

        public LogoutRsp(){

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

        public Object getBody() {
            return body;
        }

        public void setBody(Object body) {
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
            return 0;
        }

        public static final Parcelable.Creator<LogoutRsp> CREATOR = new Parcelable.Creator<LogoutRsp>() {
            @Override
            public LogoutRsp createFromParcel(Parcel source) {
                return new LogoutRsp(source);
            }

            @Override
            public LogoutRsp[] newArray(int size) {
                return new LogoutRsp[size];
            }
        };
    }
