/*
 * Feeds the report list. When the backing list has items, each row is a ViewHolder showing one
 * ReportItem's time range, amount paid, zone and source. When the list is null or empty, the
 * adapter reports a single placeholder row. getItemCount and getItemViewType apply the same
 * null-or-empty test, so they always agree on the mode, and onCreateViewHolder chooses the layout
 * from that type. addReports appends to the list and redraws every row.
 */
package com.torderel.accountManagement.ui.authenticated.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.BaseViewHolder;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torderel.accountManagement.R;

import java.util.Date;
import java.util.List;

import models.ReportItem;

public class AccountReportAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private ReportListener listener;
    /**
     * Shared with the inner ViewHolder, which reads it by position; the constructor keeps the
     * reference it is given.
     */
    private List<ReportItem> reports;

    public AccountReportAdapter(List<ReportItem> reports) {
        this.reports = reports;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1: report rows, 0: empty placeholder
        switch (viewType){
            case 1: return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_view, parent, false));
            case 0: return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false));
            // Any type other than 1 falls back to the placeholder layout.
            default: return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) { holder.bind(position); }

    @Override
    public int getItemCount() {
        // For example, an empty list gives a count of 1 and type 0, so one placeholder row shows,
        // while three reports give three rows of type 1.
        if (reports != null && reports.size() > 0) {
            return reports.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has data and ignores position, so all rows
        // share one type at any time.
        if (reports != null && reports.size() > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setListener(ReportListener listener) {this.listener = listener;}

    public void addReports(List<ReportItem> reports){
        // Appends to the stored list, so that list must be non-null and mutable.
        // notifyDataSetChanged rebinds every row, which also replaces the placeholder with report
        // rows once an empty list gains items.
        this.reports.addAll(reports);
        notifyDataSetChanged();
    }

    public interface ReportListener{

    }

    /**
     * Placeholder row that binds no fields and whose refresh does nothing.
     */
    public class EmptyViewHolder extends BaseViewHolder{
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @Override
        protected void refresh() { /* No implementation */ }
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_report_start_end_times)
        TextView tvReportStartEndTimes;

        @BindView(R.id.tv_report_amount_paid)
        TextView tvReportAmountPaid;

        @BindView(R.id.tv_zone_number)
        TextView tvReportZoneNumber;

        @BindView(R.id.tv_report_zone_address)
        TextView tvReportZoneAddress;

        @BindView(R.id.tv_report_source)
        TextView tvReportSource;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void refresh() {
            // Blanks all five fields.
            tvReportStartEndTimes.setText("");
            tvReportAmountPaid.setText("");
            tvReportZoneNumber.setText("");
            tvReportZoneAddress.setText("");
            tvReportSource.setText("");
        }

        @Override
        public void bind(int position) {
            super.bind(position);

            // Repeats the adapter's emptiness test; this holder is only created when the list has
            // items.
            if(reports != null && reports.size() > 0){
                ReportItem report = reports.get(position);
                // The start and end values go through the Date constructor as epoch milliseconds
                // and are joined with " to ".
                String startEndTime = AppUtils.formatDate(new Date(report.getStartTime()), "MMMM dd hh:mm a")
                        + " to "
                        + AppUtils.formatDate(new Date(report.getEndTime()), "MMMM dd hh:mm a");
                // Prefixes the zone number with a string resource label and a space.
                String zoneNumber = itemView.getResources().getString(R.string.zone_number_report) + " " + report.getZoneNumber();
                String zoneAddress = report.getZoneAddress();
                String amountPaid = AppUtils.formatCurrency(report.getAmountPaid());
                String source = report.getSource();

                tvReportStartEndTimes.setText(startEndTime);
                tvReportZoneNumber.setText(zoneNumber);
                tvReportZoneAddress.setText(zoneAddress);
                tvReportAmountPaid.setText(amountPaid);
                tvReportSource.setText(source);
            }
        }
    }

}
