/*
 * Shows an account report screen with a toolbar that has a back arrow, a date label, a vertical
 * list of report items and a button that opens the export screen. onCreate inflates the layout,
 * injects the adapter, layout manager and presenter, binds the views, attaches this activity to
 * the presenter and then runs setupViews, which wires up the list and asks the presenter to
 * prepare. The presenter answers through showReports and showReportDate, and onDestroy detaches
 * the activity from it before the base class tears down.
 */
package com.torderel.accountManagement.ui.authenticated.report;

import accountreport.AccountReportPresenter;
import accountreport.AccountReportView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.authenticated.report.export.ExportReportActivity;
import com.torderel.accountManagement.ui.base.BaseActivity;

import java.util.List;

import javax.inject.Inject;

import models.ReportItem;

/**
 * Serves as the presenter's view and as the adapter's listener; ReportListener declares no
 * methods, so implementing it adds no obligations.
 */
public class AccountReportActivity extends BaseActivity implements AccountReportView, AccountReportAdapter.ReportListener {

    @BindView(R.id.report_toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_report_date)
    TextView tvReportDate;

    @BindView(R.id.rv_report_details)
    RecyclerView rvReportDetails;

    @Inject
    AccountReportAdapter adapter;

    @Inject
    LinearLayoutManager layoutManager;

    @Inject
    AccountReportPresenter<AccountReportView> presenter;

    /**
     * Builds an explicit intent with no extras for opening this screen.
     */
    public static Intent createIntent(Context context){
        return new Intent(context, AccountReportActivity.class);
    }

    @Override
    public void showReports(List<ReportItem> reports) {adapter.addReports(reports); }

    @Override
    public void showReportDate(String date) {tvReportDate.setText(date);}

    /**
     * Must run after binding and injection, because it uses the bound toolbar and list and the
     * injected adapter, layout manager and presenter.
     */
    protected void setupViews() {

        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the up-arrow settings are applied only when a
        // bar is present.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
        }

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvReportDetails.setLayoutManager(layoutManager);
        rvReportDetails.setItemAnimator(new DefaultItemAnimator());
        rvReportDetails.setAdapter(adapter);

        // Runs once the list already has its adapter, so reports delivered through showReports
        // reach an adapter the list is showing.
        presenter.onViewPrepared();
        adapter.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_report);

        // Injection must come before attachView and setupViews, which use the injected fields, and
        // binding must come before setupViews, which uses the toolbar and list.
        getAppComponent().injectAccountReportActivity(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);

        setupViews();
    }

    @OnClick(R.id.btn_report_show_export)
    void onExportReportClick(){
        startActivity(ExportReportActivity.createIntent(this));
        // Slides the export screen in from the right; closing this screen plays the mirror pair of
        // animations.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // The up arrow closes this screen with the reverse slide, and any other item goes
                // to the base handling.
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches from the presenter before the base teardown, which mirrors attachView in
        // onCreate.
        presenter.detachView();
        super.onDestroy();
    }
}
