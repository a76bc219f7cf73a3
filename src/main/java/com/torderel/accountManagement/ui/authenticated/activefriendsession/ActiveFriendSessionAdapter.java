/*
 * Shows each friend session as an expandable row with plate, end time, zone, cost, an optional
 * access code and a live countdown. Two timers run side by side. Each visible row has an Android
 * CountDownTimer that updates its remaining-time text every second; it starts when the row
 * attaches and stops when it detaches or is refreshed. One shared java.util.Timer holds a task per
 * session that fires when that session's time runs out. The task posts to the main thread and asks
 * the listener to refresh the session by plate and current position. The shared timer is rebuilt
 * on each list change and cancelled when the adapter leaves its RecyclerView.
 */
package com.torderel.accountManagement.ui.authenticated.activefriendsession;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.torderel.accountManagement.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.feedback.BaseViewHolder;
import friend.session.FriendSessionResponse;
import androidx.core.content.res.ResourcesCompat;
import app.util.AppUtils;

/**
 * Adapter for active friend sessions, each shown with a remaining-time countdown.
 */
public class ActiveFriendSessionAdapter extends RecyclerView.Adapter<ActiveFriendSessionAdapter.ActiveFriendSessionViewHolder> {
   
   /**
    * Listener for stop requests and remaining-time updates.
    */
   public interface ActiveFriendSessionListener {
      void onStopRequested(int sessionId, int position, String plate);
      void onRemainingTimeUpdated(String plate, int position);
   }
   
   /**
    * The constructor keeps the given list as passed; updateSessions replaces it with a new
    * ArrayList holding the caller's items.
    */
   private List<FriendSessionResponse> sessions;
   private ActiveFriendSessionListener listener;
   /**
    * Created lazily by scheduleRemainingTimeUpdate and set back to null by cancelTimer.
    */
   private Timer timer;
   
   public ActiveFriendSessionAdapter(List<FriendSessionResponse> sessions) {
      this.sessions = sessions;
   }
   
   /**
    * Timer.cancel discards every pending task, and a cancelled Timer cannot schedule again.
    * Nulling it makes the next schedule create a fresh one.
    */
   private void cancelTimer() {
      if(timer != null) {
         timer.cancel();
      }
      timer = null;
   }
   
   /**
    * Schedules a one-shot task for when the session's remaining time runs out. Math.max turns a
    * negative remaining time (an already ended session) into 0, which runs the task at once;
    * Timer.schedule rejects negative delays. For example, 90000 ms remaining fires the task 90
    * seconds from now.
    */
   private void scheduleRemainingTimeUpdate(FriendSessionResponse session) {
      if(timer == null) {
         timer = new Timer();
      }
      
      timer.schedule(new TimerTask() {
         private void notifyRemainingTime(FriendSessionResponse session) {
            // The position is looked up when the task fires, not when it is scheduled, because
            // removals shift rows. indexOf gives -1 once the session has left the list.
            int position = sessions.indexOf(session);
            if (position < 0) {
               return;
            }
            
            if (listener == null) {
               return;
            }
            
            String plate = session.getLicensePlate();
            listener.onRemainingTimeUpdated(plate, position);
         }
         
         @Override
         public void run() {
            // The task runs on the Timer's background thread. Posting to the main looper lets the
            // listener update views.
            new Handler(Looper.getMainLooper()).post(() -> {
               notifyRemainingTime(session);
            });
         }
      }, Math.max(0L, session.remainingTime(System.currentTimeMillis())));
   }
   
   @Override
   public void onBindViewHolder(ActiveFriendSessionViewHolder holder, int position) {
      holder.bind(position);
   }
   
   @Override
   public ActiveFriendSessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ActiveFriendSessionViewHolder(
              LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_friend_session_view,
                      parent, false));
   }
   
   /**
    * The countdown runs only while the row is on screen; onViewDetachedFromWindow stops it.
    */
   @Override
   public void onViewAttachedToWindow(ActiveFriendSessionViewHolder holder) {
      holder.startCountDown();
   }
   
   @Override
   public int getItemCount() {
      return sessions != null ? sessions.size() : 0;
   }
   
   /**
    * Returns 1 for every position inside the list and 0 otherwise. onCreateViewHolder ignores the
    * type.
    */
   @Override
   public int getItemViewType(int position) {
      if (sessions != null && sessions.size() > position) {
         return 1;
      } else {
         return 0;
      }
   }
   
   @Override
   public void onViewDetachedFromWindow(ActiveFriendSessionViewHolder holder) {
      holder.stopCountDown();
   }
   
   /**
    * cancelTimer drops every pending task, so each remaining session is scheduled again. Later
    * rows shift down by one: removing position 1 from A, B, C moves C to position 1.
    */
   public void removeSession(int position) {
      sessions.remove(position);
      cancelTimer();
      for (FriendSessionResponse session : sessions) {
         scheduleRemainingTimeUpdate(session);
      }
      notifyItemRemoved(position);
   }
   
   /**
    * Copies the items into a new list, so later changes to the caller's list do not reach the
    * adapter.
    */
   public void updateSessions(List<FriendSessionResponse> sessions) {
      this.sessions = new ArrayList<>();
      this.sessions.addAll(sessions);
      cancelTimer();
      for (FriendSessionResponse session : this.sessions) {
         scheduleRemainingTimeUpdate(session);
      }
      notifyDataSetChanged();
   }
   
   public void setListener(ActiveFriendSessionListener listener) {
      this.listener = listener;
   }
   
   @Override
   public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
      // Stops pending expiry tasks once the adapter is no longer shown; see the activity's
      // onDestroy.
      cancelTimer();
      super.onDetachedFromRecyclerView(recyclerView);
   }
   
   public class ActiveFriendSessionViewHolder extends BaseViewHolder {
      ImageView toggleIcon;
      
      TextView plateText;
   
      TextView remainingTimeText;
   
      TextView endTimeText;
   
      TextView zoneText;
   
      TextView costText;
   
      LinearLayout detailsLayout;
      
      TextView accessCodeText;
   
      /**
       * The row's running countdown. It must be cancelled before a new one starts, otherwise the
       * old one keeps writing to this row.
       */
      private CountDownTimer countDownTimer;
      
      private void onHeaderClick(View view) {
         toggleDetails();
      }
      
      private void cancelCountDown() {
         if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
         }
      }
      
      private void onDeleteClick(View view) {
         requestStop();
      }
      
      private void showCost(double cost) {
         costText.setText(AppUtils.formatCurrency(cost));
      }
   
      private void showEndTime(String endTime) {
         endTimeText.setText(endTime);
      }
      
      private void showPlate(String plate) {
         plateText.setText(plate);
      }
   
      private void showZone(String zone) {
         zoneText.setText(zone);
      }
      
      /**
       * Clears the plate, remaining-time and end-time texts of a reused row and stops its
       * countdown.
       */
      @Override
      protected void refresh() {
         plateText.setText("");
         remainingTimeText.setText("");
         endTimeText.setText("");
         cancelCountDown();
      }
   
      @Override
      public void bind(int position) {
         super.bind(position);
         // A position outside the list leaves the row unchanged.
         if (sessions == null || sessions.size() <= position) {
            return;
         }
         final FriendSessionResponse session = sessions.get(position);
         final Long endTime = session.getEndTime();
         final Double cost = session.getCost();
         
         // The row's fields are filled only when both end time and cost are present. The access
         // code line is hidden when there is no code.
         if (endTime != null && cost != null) {
            if (session.getAccessCode() == null)
            {
               accessCodeText.setVisibility(View.GONE);
            }
            else
            {
               accessCodeText.setVisibility(View.VISIBLE);
               String text = itemView.getResources().getString(R.string.access_code_title) + " " +
                       session.getAccessCode();
               accessCodeText.setText(text);
            }

            showPlate(session.getLicensePlate());
            // The end time is epoch milliseconds. The pattern gives weekday, month name, day of
            // month, then 12-hour time with AM/PM.
            showEndTime(AppUtils.formatDate(new Date(endTime), "EEEE, MMMM dd - hh:mm a"));
            showZone(session.getLocation());
            showCost(cost);
         }
      }
   
      void toggleDetails() {
         // isShown is false while the details are hidden, so each tap flips between expanded
         // (minus icon) and collapsed (plus icon).
         if (!detailsLayout.isShown()) {
            detailsLayout.setVisibility(View.VISIBLE);
            toggleIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.icon_minus, null));
         }
         else {
            detailsLayout.setVisibility(View.GONE);
            toggleIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.getResources(), R.drawable.icon_plus, null));
         }
      }
      
      /**
       * Reads the remaining time at this moment and ticks every 1000 ms, writing the formatted
       * time left. onFinish does nothing, so the text keeps its last tick value.
       */
      void startCountDown() {
         cancelCountDown();
         FriendSessionResponse session = sessions.get(getAdapterPosition());
         long remainingTime = session.remainingTime(System.currentTimeMillis());
         countDownTimer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
               String remainingTime = AppUtils.formatDuration(millisUntilFinished);
               remainingTimeText.setText(remainingTime);
            }
            
            @Override
            public void onFinish() {
   
            }
         };
         countDownTimer.start();
      }
      
      void stopCountDown() {
         cancelCountDown();
      }
      
      void requestStop() {
         FriendSessionResponse session = sessions.get(getAdapterPosition());
         // The plate sent comes from the row's displayed text, not from the session object.
         listener.onStopRequested(session.getSessionId(), getAdapterPosition(), plateText.getText().toString());
      }
      
      private ActiveFriendSessionViewHolder(View itemView) {
         super(itemView);
         
         this.toggleIcon = itemView.findViewById(R.id.iv_active_friend_session_toggle_icon);
         this.plateText = itemView.findViewById(R.id.tv_active_friend_session_plate);
         this.remainingTimeText = itemView.findViewById(R.id.tv_active_friend_session_remaining_time);
         this.endTimeText = itemView.findViewById(R.id.tv_active_friend_session_end_time);
         this.zoneText = itemView.findViewById(R.id.tv_active_friend_session_zone_number);
         this.costText = itemView.findViewById(R.id.tv_active_friend_session_cost);
         this.detailsLayout = itemView.findViewById(R.id.ll_active_friend_session_details);
         this.accessCodeText = itemView.findViewById(R.id.textView_accessCode);
         
         itemView.findViewById(R.id.ll_active_friend_session_header).setOnClickListener(view -> {
            onHeaderClick(view);
         });
         itemView.findViewById(R.id.img_btn_active_friend_session_delete).setOnClickListener(view -> {
            onDeleteClick(view);
         });
         // The views were already assigned above; ButterKnife binds the holder as well.
         ButterKnife.bind(this, itemView);
      }
   
   }
}
