/*
 * Holds the list of survey records carried in a response body. Gson fills the list from the JSON
 * "survey" array, and the class copies itself through an Android Parcel by writing and reading
 * that one list.
 */
package com.pelsato.pmay.module.beneficiaryview;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Body implements Parcelable {

    @SerializedName("survey")
    @Expose
    private ArrayList<Survey> survey = new ArrayList<Survey>();
    /**
     * No args constructor for use in serialization
     * 
     */
    public Body() {
    }

    protected Body(Parcel in) {
        // readList appends into the list the field initializer already created, so that
        // initializer must stay. Each element is rebuilt through Survey's CREATOR.
        in.readList(survey, Survey.class.getClassLoader());
    }

    /**
     * 
     * @return
     *     The survey
     */
    public ArrayList<Survey> getSurvey() {
        return survey;
    }

    /**
     * 
     * @param survey
     *     The Survey
     */
    public void setSurvey(ArrayList<Survey> survey) {
        this.survey = survey;
    }


    public static final Creator<Body> CREATOR = new Creator<Body>() {
        @Override
        public Body createFromParcel(Parcel in) {
            return new Body(in);
        }

        @Override
        public Body[] newArray(int size) {
            return new Body[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
       parcel.writeList(survey);
    }

}
