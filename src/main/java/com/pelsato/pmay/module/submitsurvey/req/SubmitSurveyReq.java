/*
 * Describes the JSON body of a survey submission. Gson writes each field under its snake_case key,
 * and callers fill the object through the setters before sending it. Every value, including the
 * dates and coordinates, is a String, so the class neither checks nor converts formats, and
 * whatever text is set is sent as is.
 */
package com.pelsato.pmay.module.submitsurvey.req;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no constructor, so every field starts as null. Unless the Gson instance is configured
 * to serialize nulls, an unset field is left out of the JSON rather than sent as null.
 */
public class SubmitSurveyReq {

    @SerializedName("surveyor_id")
    @Expose
    private String surveyorId;
    @SerializedName("beneficiary_id")
    @Expose
    private String beneficiaryId;
    @SerializedName("phase")
    @Expose
    private String phase;
    @SerializedName("construction_stage")
    @Expose
    private String constructionStage;
    @SerializedName("contact_no")
    @Expose
    private String contactNo;
    /**
     * geo_tag is its own key, separate from latitude and longitude, which are sent as independent
     * string fields further down.
     */
    @SerializedName("geo_tag")
    @Expose
    private String geoTag;
    @SerializedName("installment_status")
    @Expose
    private String installmentStatus;
    /**
     * Both visit dates are free-form strings, and no date type or pattern is enforced here, so any
     * formatting is up to the caller.
     */
    @SerializedName("date_of_visit")
    @Expose
    private String dateOfVisit;
    @SerializedName("date_of_next_visit")
    @Expose
    private String dateOfNextVisit;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getSurveyorId() {
        return surveyorId;
    }

    public void setSurveyorId(String surveyorId) {
        this.surveyorId = surveyorId;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getConstructionStage() {
        return constructionStage;
    }

    public void setConstructionStage(String constructionStage) {
        this.constructionStage = constructionStage;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getGeoTag() {
        return geoTag;
    }

    public void setGeoTag(String geoTag) {
        this.geoTag = geoTag;
    }

    public String getInstallmentStatus() {
        return installmentStatus;
    }

    public void setInstallmentStatus(String installmentStatus) {
        this.installmentStatus = installmentStatus;
    }

    public String getDateOfVisit() {
        return dateOfVisit;
    }

    public void setDateOfVisit(String dateOfVisit) {
        this.dateOfVisit = dateOfVisit;
    }

    public String getDateOfNextVisit() {
        return dateOfNextVisit;
    }

    public void setDateOfNextVisit(String dateOfNextVisit) {
        this.dateOfNextVisit = dateOfNextVisit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
