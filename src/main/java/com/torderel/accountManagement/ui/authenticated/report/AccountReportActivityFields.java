/*
 * Static setters that place the adapter, presenter and layout manager into AccountReportActivity's
 * injected fields from outside the class. This works because those fields are package-private and
 * this class is in the same package.
 */
package com.torderel.accountManagement.ui.authenticated.report;

import accountreport.AccountReportPresenter;
import accountreport.AccountReportView;

import androidx.recyclerview.widget.LinearLayoutManager;

// Field setters used for dependency injection.
public final class AccountReportActivityFields {

    /**
     * Overwrites any adapter already set and does no null check.
     */
    public static void setAdapter(AccountReportActivity target, AccountReportAdapter adapter){
        target.adapter = adapter;
    }

    public static void setPresenter(AccountReportActivity target, AccountReportPresenter<AccountReportView> presenter){
        target.presenter = presenter;
    }

    public static void setLayoutManager(AccountReportActivity target, LinearLayoutManager layoutManager){
        target.layoutManager = layoutManager;
    }
}
