/*
 * Carries the session that the login call returns: the API token, user id, role, name, location
 * type, state id and location id. AppTestBase.signIn reads these getters and passes them to
 * SessionManager.createLoginSession in the order name, userId, role, locationType, stateId,
 * locationId, apiToken. Parceling mirrors the beneficiary model: seven writeValue calls, read back
 * in the same sequence.
 */
package com.pelsato.pmay.module.credentials.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the "body" of the login response: the session of the signed-in surveyor.
 */
public class Body implements Parcelable {

    /**
     * The token is written into the parcel along with everything else, so any parcel of this
     * object carries it.
     */
    @SerializedName("api_token")
    @Expose
    private String apiToken;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("location_type")
    @Expose
    private String locationType;
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("location_id")
    @Expose
    private String locationId;

    /**
     * Gson uses this constructor and fills the fields afterwards. Keys missing from the login JSON
     * leave their getters returning null.
     */
    public Body() {
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected Body(Parcel in) {
        // Adding a field means adding both a readValue here and a writeValue in writeToParcel at
        // the same position. Otherwise every later field is read into the wrong variable.
        apiToken = (String) in.readValue(String.class.getClassLoader());
        userId = (String) in.readValue(String.class.getClassLoader());
        role = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        locationType = (String) in.readValue(String.class.getClassLoader());
        stateId = (String) in.readValue(String.class.getClassLoader());
        locationId = (String) in.readValue(String.class.getClassLoader());
    }

    public String getApiToken() {
        return apiToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getRole() {
        return role;
    }

    public String getName() {
        return name;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getStateId() {
        return stateId;
    }

    public String getLocationId() {
        return locationId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(apiToken);
        dest.writeValue(userId);
        dest.writeValue(role);
        dest.writeValue(name);
        dest.writeValue(locationType);
        dest.writeValue(stateId);
        dest.writeValue(locationId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by the framework through this exact public static final name when a parcel is read
     * back.
     */
    public static final Parcelable.Creator<Body> CREATOR = new Parcelable.Creator<Body>() {
        @Override
        public Body createFromParcel(Parcel source) {
            return new Body(source);
        }

        @Override
        public Body[] newArray(int size) {
            return new Body[size];
        }
    };
}
