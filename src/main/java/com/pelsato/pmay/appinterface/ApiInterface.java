/*
 * Declares the server's REST endpoints for Retrofit, which turns each method into a Call on a path
 * relative to the configured base URL. Login sends the username and password as form fields and is
 * the only call without an Authorization header. Every other call carries the session token in
 * that header. Search also sends form-encoded fields. Survey submission sends either a request
 * object or a body built by the caller.
 */
package com.pelsato.pmay.appinterface;

import com.pelsato.pmay.module.Remarklist.remarklistResp;
import com.pelsato.pmay.module.aadharsearch.SearchRsp;
import com.pelsato.pmay.module.addsurvey.phase.PhaseRsp;
import com.pelsato.pmay.module.beneficiaryview.ViewBeneficiaryRsp;
import com.pelsato.pmay.module.credentials.login.SignInRsp;
import com.pelsato.pmay.module.currentdatetime.CurrentDateTimeRsp;
import com.pelsato.pmay.module.logout.LogoutRsp;
import com.pelsato.pmay.module.submitsurvey.req.SubmitSurveyReq;
import com.pelsato.pmay.module.submitsurvey.rsp.SubmitSurveyRsp;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInterface {

    /**
     * Form encoding sends the username and password as fields of the request body, not as JSON.
     */
    @FormUrlEncoded
    @POST("login")
    Call<SignInRsp> signedIn(@Field("username") String userName, @Field("password") String password);

    @GET("currentdate")
    Call<CurrentDateTimeRsp> getCurrentDateTime(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("search")
    Call<SearchRsp> getAadharSearch(@Header("Authorization") String token,
                                    @Field("search_key") String search_key,
                                    @Field("search_value") String search_value,
                                    @Field("surveyor_id") String surveyor_id);

    @GET("logout")
    Call<LogoutRsp> setLogout(@Header("Authorization") String token);

    /**
     * The beneficiary id is put into the {id} segment of the path.
     */
    @GET("beneficiary/{id}/survey")
    Call<ViewBeneficiaryRsp> getBeneficiaryVisitStatus(@Path("id") String beneficiaryId, @Header("Authorization") String token);

    @GET("phase")
    Call<PhaseRsp> getPhasesForAddSurvey(@Header("Authorization") String token);

    /**
     * The request object is serialized by whatever converter the Retrofit instance was built with.
     */
    @POST("add_survey")
    Call<SubmitSurveyRsp> submitAddSurveyForm(@Header("Authorization") String token, @Body SubmitSurveyReq submitSurveyReq);

    /**
     * The caller builds the whole body, for example a multipart body that carries an image, and
     * Retrofit sends it unchanged.
     */
    @POST("add_survey_v2")
    Call<SubmitSurveyRsp> submitAddSurveyFormWithImage(@Header("Authorization") String token, @Body RequestBody requestBody);

    @GET("remark")
    Call<remarklistResp> getremarkdetaillist(@Header("Authorization") String token);
}
