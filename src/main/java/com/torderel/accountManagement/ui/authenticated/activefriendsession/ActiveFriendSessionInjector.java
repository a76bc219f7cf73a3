/*
 * Static setters that write the activity's adapter, presenter and layout manager fields directly;
 * they must run before the activity's onCreate reads those fields.
 */
package com.torderel.accountManagement.ui.authenticated.activefriendsession;

import androidx.recyclerview.widget.LinearLayoutManager;

import friendsession.ActiveFriendSessionPresenter;
import friendsession.ActiveFriendSessionView;

// Sets the dependencies of an ActiveFriendSessionActivity.
public final class ActiveFriendSessionInjector {
   
   public static void injectAdapter(ActiveFriendSessionActivity activity, ActiveFriendSessionAdapter adapter) {
      activity.adapter = adapter;
   }
   
   public static void injectPresenter(ActiveFriendSessionActivity activity, ActiveFriendSessionPresenter<ActiveFriendSessionView> presenter) {
      activity.presenter = presenter;
   }
   
   public static void injectLayoutManager(ActiveFriendSessionActivity activity, LinearLayoutManager layoutManager) {
      activity.layoutManager = layoutManager;
   }
}
