package com.pelsato.pmay.beneficiarydetails.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelsato.pmay.module.Remarklist.RemarkDetail;

import java.util.ArrayList;

/**
 * Adapter of the remark spinner of the survey forms. Each item is a RemarkDetail (the forms read
 * it back with getItemAtPosition) shown by its remark name. The resource passed in is not used:
 * the framework's spinner layouts are inflated here.
 */
public class RemarkAdapter extends ArrayAdapter<RemarkDetail> {

    private LayoutInflater mInflater;

    public RemarkAdapter(Context context, int resource, ArrayList<RemarkDetail> listRemarkDetails) {
        super(context, resource, listRemarkDetails);
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getRemarkView(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getRemarkView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View getRemarkView(int position, View convertView, ViewGroup parent, int layoutId) {
        TextView tvRemark = (TextView) (convertView != null ? convertView : mInflater.inflate(layoutId, parent, false));
        tvRemark.setText(getItem(position).getRemark_name());
        return tvRemark;
    }
}
