/*
 * Shows a list of beneficiary records as RecyclerView rows. onCreateViewHolder inflates a row, and
 * MyViewHolder finds its views once. onBindViewHolder fills in the Aadhar number, name, father's
 * name and beneficiary id for the item at that position. It also sets the row's button to open a
 * details screen built from that same record. The constructor keeps a reference to the list, so
 * the row count follows the list's size whenever RecyclerView asks.
 */
package com.pelsato.pmay.aadharsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelsato.pmay.BeneficieryDetailsActivity;
import com.pelsato.pmay.R;
import com.pelsato.pmay.module.aadharsearch.BeneficiaryDetail;

import java.util.List;

public class AadharSearchAdapter extends RecyclerView.Adapter<AadharSearchAdapter.MyViewHolder> {
    Context context;
    List<BeneficiaryDetail> listBeneficaryDetails;

    public AadharSearchAdapter(Context context, List<BeneficiaryDetail> listBeneficaryDetails) {
        this.context = context;
        this.listBeneficaryDetails = listBeneficaryDetails;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_aadhar_search_results, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The item is final so the click listener below can capture it. Each rebind replaces the
        // listener, so a recycled row never opens a record it showed earlier.
        final BeneficiaryDetail mBeneficiaryDetails = listBeneficaryDetails.get(position);
        holder.tvAadharNumberValue.setText(mBeneficiaryDetails.getAadharNo());
        holder.tvBeneficieryNameValue.setText(mBeneficiaryDetails.getName());
        holder.tvHFNameValue.setText(mBeneficiaryDetails.getFatherName());
        holder.tvBeneficieryIdValue.setText(mBeneficiaryDetails.getBeneficieryId());
        holder.btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure while building or starting the intent is printed to the log, and the
                // tap does nothing.
                try {
                    context.startActivity(BeneficieryDetailsActivity.getIntentWithExtras(context,mBeneficiaryDetails));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null. An empty list shows no rows.
        return listBeneficaryDetails.size();
    }

    /**
     * Keeps the row's views, found once when the holder is created, so binding needs no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvAadharNumberValue;
        TextView tvBeneficieryNameValue;
        TextView tvHFNameValue;
        TextView tvBeneficieryIdValue;
        Button btnView;

        public MyViewHolder(View view) {
            super(view);
            tvAadharNumberValue = view.findViewById(R.id.tvAadharNumberValue);
            tvBeneficieryNameValue = view.findViewById(R.id.tvBeneficieryNameValue);
            tvHFNameValue = view.findViewById(R.id.tvHFNameValue);
            tvBeneficieryIdValue = view.findViewById(R.id.tvBeneficieryIdValue);
            btnView = view.findViewById(R.id.btnView);

        }
    }
}
