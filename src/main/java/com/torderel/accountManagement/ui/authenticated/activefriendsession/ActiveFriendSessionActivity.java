/*
 * Screen that lists friend sessions in a RecyclerView and lets the user stop one after confirming.
 * The presenter loads the sessions and drives the view through showSessions, setPageTitle,
 * removeSessionAt, returnResult and closeScreen. The adapter reports taps back through its
 * listener interface: a stop request opens a confirmation dialog before reaching the presenter. A
 * countdown expiry makes the activity ask the presenter to refresh that row. The injected adapter,
 * presenter and layout manager must be in place before onCreate attaches the view and builds the
 * list. The list is loaded again whenever the screen resumes after a pause.
 */
package com.torderel.accountManagement.ui.authenticated.activefriendsession;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import friendsession.ActiveFriendSessionPresenter;
import friendsession.ActiveFriendSessionView;

import butterknife.ButterKnife;

import com.torderel.accountManagement.R;
import com.torderel.accountManagement.ui.base.BaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import session.events.SessionEvents;
import friend.session.FriendSessionResponse;

public class ActiveFriendSessionActivity extends BaseActivity implements ActiveFriendSessionView, ActiveFriendSessionAdapter.ActiveFriendSessionListener {
   
   Toolbar toolbar;
   
   RecyclerView recyclerView;
   
   TextView pageTitle;
   
   /**
    * Set by ActiveFriendSessionInjector, which is why this field and the two below are
    * package-private. All three are null until injection runs in onCreate.
    */
   LinearLayoutManager layoutManager;
   
   ActiveFriendSessionAdapter adapter;
   
   ActiveFriendSessionPresenter<ActiveFriendSessionView> presenter;
   
   /**
    * Key of the result extra that carries the presenter's message back to the calling screen.
    */
   public static String messageKeyExtra = "MESSAGE_KEY";
   
   /**
    * Set in onPause and cleared in onResume, so the first resume after onCreate does not load a
    * second time; setupRecyclerView has already loaded once.
    */
   boolean wasPaused;
   
   public static Intent newIntent(Context context) {
      return new Intent(context, ActiveFriendSessionActivity.class);
   }
   
   private static void cancelDialog(DialogInterface dialog, int buttonId) {
      dialog.cancel();
      
   }
   
   /**
    * Handler for the dialog's Yes button. It forwards the session id, the adapter position and the
    * plate to the presenter.
    */
   private void stopSession(int sessionId, int position, String plate, DialogInterface dialog,
                            int buttonId) {
      presenter.stopFriendSession(sessionId, position, plate);
   }
   
   @Override
   public void removeSessionAt(int position) {
      // Takes the adapter position that was forwarded with the stop request.
      adapter.removeSession(position);
      
   }
   
   @Override
   public void onStopRequested(int sessionId, int position, String plate) {
      // The plate shown here is the text taken from the row, which the adapter passes in.
      String dialogMessage = "Are you sure you want to stop your friend's session for licence plate: " + plate + "?";
      hideKeyboard();
      new AlertDialog.Builder(this).setTitle("Stop Friend Session").setMessage(dialogMessage).setPositiveButton("Yes", (dialog, buttonId) -> stopSession(sessionId, position, plate, dialog, buttonId))
              .setNegativeButton("Cancel", (dialog, buttonId) -> cancelDialog(dialog, buttonId)).show();
   }
   
   @Override
   public void closeScreen() {
      finish();
      // Slides this screen out to the right as it closes.
      overridePendingTransition(R.anim.left_in, R.anim.right_out);
   }
   
   @Override
   public void returnResult(String message) {
      // Gives the caller RESULT_OK plus the message under messageKeyExtra, then closes with the
      // same animation as closeScreen.
      Intent returnIntent = new Intent();
      returnIntent.putExtra(messageKeyExtra, message);
      setResult(RESULT_OK, returnIntent);
      finish();
      overridePendingTransition(R.anim.left_in, R.anim.right_out);
   }
   
   @Override
   public void logScreenEvent() {
      FirebaseAnalytics.getInstance(this).logEvent(SessionEvents.Companion.getEndFriendSessionEvent(), null);
   }
   
   @Override
   public void showSessions(List<FriendSessionResponse> friendSessions) {
      adapter.updateSessions(friendSessions);
   }
   
   @Override
   public void onRemainingTimeUpdated(String plate, int position) {
      presenter.refreshSession(plate, position);
   }
   
   @Override
   public void setPageTitle(String newTitle) {
      pageTitle.setText(newTitle);
   }
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_active_friend_session);
      // Must run before anything below, because presenter, adapter and layoutManager come from
      // injection.
      getAppComponent().injectActiveFriendSessionActivity(this);
      toolbar = findViewById(R.id.active_friend_session_toolbar);
      recyclerView = findViewById(R.id.rv_active_friend_session_details);
      pageTitle = findViewById(R.id.tv_active_friend_session_page_title);
      // The views were already looked up above; the unbinder returned by ButterKnife is handed to
      // BaseActivity.
      setUnbinder(ButterKnife.bind(this));
      // Attached before setupRecyclerView, because setupRecyclerView triggers the first load and
      // the results need a view to reach.
      presenter.attachView(this);
      setupRecyclerView();
   }
   
   @Override
   protected void onDestroy() {
      // Detaching the adapter triggers its onDetachedFromRecyclerView, which cancels the adapter's
      // session timer.
      recyclerView.setAdapter(null);
      super.onDestroy();
   }
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int id = item.getItemId();
      
      // The Up arrow returns RESULT_OK with no message extra, unlike returnResult.
      if (id == android.R.id.home) {
         setResult(RESULT_OK);
         finish();
         overridePendingTransition(R.anim.left_in, R.anim.right_out);
         return true;
      }
      
      return super.onOptionsItemSelected(item);
   }
   
   @Override
   protected void onPause() {
      super.onPause();
      wasPaused = true;
   }
   
   @Override
   protected void onResume() {
      super.onResume();
      // Reload the sessions when coming back from the background.
      if (wasPaused) {
         presenter.loadSessions();
         wasPaused = false;
      }
   }
   
   protected void setupRecyclerView() {
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
         getSupportActionBar().setDisplayShowHomeEnabled(true);
         getSupportActionBar().setDisplayShowTitleEnabled(false);
         getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back_black_x2);
      }
      // The layout manager is injected, so its orientation is set here rather than where it is
      // built.
      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(layoutManager);
      
      recyclerView.setItemAnimator(new DefaultItemAnimator());
      recyclerView.setAdapter(adapter);
      
      presenter.loadSessions();
      // The listener is set after the first load is requested. The adapter's timer callback skips
      // rows while no listener is set.
      adapter.setListener(this);
   }
}
