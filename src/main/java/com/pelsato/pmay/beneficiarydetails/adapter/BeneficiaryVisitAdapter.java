/*
 * RecyclerView adapter for a beneficiary's visits. onCreateViewHolder inflates
 * row_item_beneficiary_visit, and MyViewHolder looks up its seven TextViews once per row view.
 * onBindViewHolder then copies seven Survey getters into those views for each position. The list
 * is kept by reference, not copied, so getItemCount follows whatever the caller's list holds.
 */
package com.pelsato.pmay.beneficiarydetails.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelsato.pmay.R;
import com.pelsato.pmay.module.beneficiaryview.Survey;

import java.util.ArrayList;

/**
 * Past visits of one beneficiary on the details screen, one row per visit, values as the server
 * sent them.
 */
public class BeneficiaryVisitAdapter extends RecyclerView.Adapter<BeneficiaryVisitAdapter.MyViewHolder> {
    Context context;
    ArrayList<Survey> listBeneficiaryVisit;

    /**
     * The list must not be null: getItemCount calls size() on it with no check.
     */
    public BeneficiaryVisitAdapter(Context context, ArrayList<Survey> listBeneficiaryVisit) {
        this.context = context;
        this.listBeneficiaryVisit = listBeneficiaryVisit;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_beneficiary_visit, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Any exception while binding is only printed. Fields set before the failure keep their
        // new values, and the rest keep what the recycled row showed before.
        try {
            Survey mSurvey = listBeneficiaryVisit.get(position);
            // A null getter result shows as empty text, because TextView treats null as "".
            holder.tvDateOfVisitValue.setText(mSurvey.getDateOfVisit());
            holder.tvPhaseValue.setText(mSurvey.getPhaseName());
            holder.tvConstructionStageValue.setText(mSurvey.getConstructionStage());
            holder.tvInstallmentStatusValue.setText(mSurvey.getInstallmentStatus());
            holder.tvGeoTagValue.setText(mSurvey.getGeoTag());
            holder.tvRemarkValue.setText(mSurvey.getRemarkValue());
            holder.tvSurveyorNameValue.setText(mSurvey.getSurveyorName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listBeneficiaryVisit.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDateOfVisitValue;
        TextView tvPhaseValue;
        TextView tvConstructionStageValue;
        TextView tvInstallmentStatusValue;
        TextView tvGeoTagValue;
        TextView tvRemarkValue;
        TextView tvSurveyorNameValue;

        /**
         * Each view is found once here so that every later bind reuses it. An id missing from the
         * inflated layout leaves its field null, and the setText in onBindViewHolder then throws
         * into that method's catch.
         */
        public MyViewHolder(View view) {
            super(view);
            tvDateOfVisitValue = view.findViewById(R.id.tvDateOfVisitValue);
            tvPhaseValue = view.findViewById(R.id.tvPhaseValue);
            tvConstructionStageValue = view.findViewById(R.id.tvConstructionStageValue);
            tvInstallmentStatusValue = view.findViewById(R.id.tvInstallmentStatusValue);
            tvGeoTagValue = view.findViewById(R.id.tvGeoTagValue);
            tvRemarkValue = view.findViewById(R.id.tvRemarkValue);
            tvSurveyorNameValue = view.findViewById(R.id.tvSurveyorNameValue);
        }
    }
}
