/*
 * Keeps the signed-in session's access token fresh. init loads the saved account from the
 * account_protected store and registers the triggers: network reconnection, the first activity
 * starting, and a timer set to the token's remaining lifetime. Each trigger goes through
 * processTokenInfo, which chooses between logging out, keeping the token and refreshing it. The
 * refreshing flag lets only one such check run until its outcome is known. Logout is posted to the
 * main thread as message 7777, and a successful refresh stores the new tokens, records today's
 * date and reschedules the timer.
 */
package token;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.obbebex.viewmodel.UserInfoViewModel;
import com.comm.utils.DateUtils;
import com.comm.utils.NetworkStateManager;
import com.google.gson.Gson;
import com.ralsadex.raltavel.frame.BaseApplication;
import com.ralsadex.libaccount.bean.TclAccessInfo;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.CoreApi;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libmmkv.Mmkv;
import com.ralsadex.libmmkv.MmkvCache;
import com.ralsadex.libregion.UserHelper;

import app.common.CommonLifecycleHelper;
import lifecycle.SimpleActivityLifecycleCallbacks;

import java.util.concurrent.atomic.AtomicBoolean;

public class TokenManager {
   /**
    * Built when the class loads; the constructor fetches UserInfoViewModel through
    * BaseApplication, so the class must not load before that provider is available.
    */
   private static final TokenManager INSTANCE = new TokenManager();
   private final String TAG = "TokenManager";
   private String accountId;
   /**
    * Started minus stopped activities; the count reaching 1 marks the app coming to the
    * foreground.
    */
   private int activityCount = 0;
   private final Handler handler;
   private final int LOGOUT_MESSAGE = 7777;
   private int refreshFailCount = 0;
   /**
    * Set while a check or refresh is in progress; each branch of processTokenInfo ends in
    * releaseRefreshLock, directly or from the refresh callback.
    */
   private AtomicBoolean refreshing = new AtomicBoolean(false);
   private final UserInfoViewModel userInfoViewModel;

   private TokenManager() {
      // Bound to the main looper, so the logout notification and the API logout run on the main
      // thread whichever thread sent the message.
      this.handler = new Handler(Looper.getMainLooper()) {
         public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 7777) {
               CommonLifecycleHelper.INSTANCE.notifyLogout(false, null);
               // accountId is the value read from storage in init.
               AccountBuilder.getInstance().getApi(CoreApi.class).logout(TokenManager.this.accountId, null);
            }

         }
      };
      this.userInfoViewModel = BaseApplication.getInstance().getAppViewModelProvider().get(UserInfoViewModel.class);
   }

   private boolean hasAccessToken(TclAccessInfo info) {
      boolean hasToken;
      if (info != null && !TextUtils.isEmpty(info.accessToken)) {
         hasToken = true;
      } else {
         hasToken = false;
      }

      return hasToken;
   }

   /**
    * Stale unless the stored date equals today's DateUtils.getCurrentDate(), so a token refreshed
    * earlier today counts as fresh and an empty date forces a refresh.
    */
   private boolean isRefreshDateStale() {
      Mmkv mmkv = MmkvCache.getMmkv("account_protected");
      String refreshDate = mmkv.getString("refresh_access_token_date");
      boolean stale;
      if (!TextUtils.isEmpty(refreshDate) && TextUtils.equals(refreshDate, DateUtils.getCurrentDate())) {
         stale = false;
      } else {
         stale = true;
      }

      return stale;
   }

   private void observeNetworkState() {
      NetworkStateManager.getInstance().mNetworkStateCallback.observe(ProcessLifecycleOwner.get(), (connected) -> {
         this.onNetworkChanged(connected);
      });
   }

   private void onNetworkChanged(Boolean connected) {
      if (connected) {
         TclAccessInfo info = this.userInfoViewModel.getAccountLiveData().getValue();
         if (this.hasAccessToken(info)) {
            this.processTokenInfo(info);
         }
      }

   }

   /**
    * Runs on the TokenHandler thread, so it can overlap checks started on the main thread; the
    * refreshing flag stops them running together.
    */
   private void onTokenExpired() {
      TclAccessInfo info = this.userInfoViewModel.getAccountLiveData().getValue();
      if (info != null && this.hasAccessToken(info)) {
         this.processTokenInfo(info);
      }

   }

   private void processTokenInfo(TclAccessInfo info) {
      // If another check holds the flag this call does nothing, so near-simultaneous triggers such
      // as a reconnect and the timer collapse into one check.
      if (this.refreshing.compareAndSet(false, true)) {
         boolean refreshTokenInvalid;
         if (TextUtils.isEmpty(info.refreshToken) || info.refreshTokenInvalid()) {
            refreshTokenInvalid = true;
         } else {
            refreshTokenInvalid = false;
         }

         // A missing or invalid refresh token means logout; a token refreshed today and still
         // valid is kept and the timer reset; anything else needs a refresh, which requires the
         // user's account id.
         if (refreshTokenInvalid) {
            this.sendLogoutMessage();
            this.releaseRefreshLock();
            TLog.i(this.TAG, "清除登录态");
         } else if (!this.isRefreshDateStale() && !info.tokenInvalid()) {
            TLog.i(this.TAG, "token没过期，正常启动");
            this.releaseRefreshLock();
            this.scheduleTokenRefresh(info);
         } else {
            String userAccountId;
            if (info.getUserData() != null) {
               userAccountId = info.getUserData().accountId;
            } else {
               userAccountId = null;
            }

            // Without an account id no refresh can be requested, so the session is dropped.
            if (!TextUtils.isEmpty(userAccountId)) {
               this.refreshToken(userAccountId, info.refreshToken);
            } else {
               this.releaseRefreshLock();
               this.sendLogoutMessage();
            }
         }

      }
   }

   /**
    * The lock taken in processTokenInfo stays held across retries and is released only on success,
    * on error code "1000" (which also logs out) or after five counted failures.
    */
   private void refreshToken(final String userAccountId, final String token) {
      AccountBuilder.getInstance().getApi(CoreApi.class).refreshToken(userAccountId, token, new TclResult.LoginCallback() {
         public void onError(TclError error) {
            if ("1000".equals(error.code)) {
               TLog.i(TokenManager.this.TAG, "REFRESH_TOKEN_FAILED");
               TokenManager.this.sendLogoutMessage();
               TokenManager.this.releaseRefreshLock();
            } else {
               TokenManager manager = TokenManager.this;
               // Starting from 0, failures one to four retry at once; the fifth reaches 5, resets
               // the count and gives up without logging out, leaving the existing timer.
               manager.refreshFailCount = manager.refreshFailCount + 1;
               // Retry immediately until five failures have been counted.
               if (TokenManager.this.refreshFailCount < 5) {
                  TLog.i(TokenManager.this.TAG, "小于5 ，递归");
                  TokenManager.this.refreshToken(userAccountId, token);
               } else {
                  TLog.i(TokenManager.this.TAG, "超过5次，解锁");
                  TLog.d(TokenManager.this.TAG, error.message);
                  TokenManager.this.refreshFailCount = 0;
                  TokenManager.this.releaseRefreshLock();
               }
            }

         }

         // The date is stored first so isRefreshDateStale treats this token as fresh for the rest
         // of the day.
         public void onSucceed(TclAccessInfo newInfo) {
            TLog.i(TokenManager.this.TAG, "RefreshToken Success");
            TokenManager.this.refreshFailCount = 0;
            TokenManager.this.saveRefreshDate();
            TokenManager.this.saveTokenInfo(newInfo);
            TokenManager.this.releaseRefreshLock();
         }
      });
   }

   private void registerLifecycleCallbacks() {
      BaseApplication.getInstance().registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
         public void onActivityStarted(Activity activity) {
            TokenManager manager = TokenManager.this;
            manager.activityCount = manager.activityCount + 1;
            // Only the change from zero to one started activities triggers a check.
            if (TokenManager.this.activityCount == 1) {
               TclAccessInfo info = TokenManager.this.userInfoViewModel.getAccountLiveData().getValue();
               if (info != null && TokenManager.this.hasAccessToken(info)) {
                  TokenManager.this.processTokenInfo(info);
                  // scheduleTokenRefresh cancels earlier timers, so calling it here as well as
                  // inside processTokenInfo still leaves one pending timer.
                  TokenManager.this.scheduleTokenRefresh(info);
               }
            }

         }

         public void onActivityStopped(Activity activity) {
            TokenManager manager = TokenManager.this;
            manager.activityCount = manager.activityCount - 1;
         }
      });
   }

   /**
    * The outer get skips locking when the flag is already clear; under the monitor, compareAndSet
    * clears it once and notifyAll wakes any thread waiting on the flag object.
    */
   private void releaseRefreshLock() {
      if (this.refreshing.get()) {
         AtomicBoolean lock = this.refreshing;
         synchronized(lock) {
            if (this.refreshing.compareAndSet(true, false)) {
               this.refreshing.notifyAll();
            }
         }
      }

   }

   private void saveRefreshDate() {
      Mmkv mmkv = MmkvCache.getMmkv("account_protected");
      mmkv.setString("refresh_access_token_date", DateUtils.getCurrentDate());
   }

   /**
    * Null is ignored; otherwise both tokens go to UserHelper, the timer restarts from the new
    * token's remaining time and listeners get the new access token.
    */
   private void saveTokenInfo(TclAccessInfo info) {
      if (info != null) {
         UserHelper.saveIotAccessToken(info.accessToken);
         UserHelper.cacheAccountRefreshToken(info.refreshToken);
         this.scheduleTokenRefresh(info);
         CommonLifecycleHelper.INSTANCE.notifyTokenChanged(info.accessToken);
      }

   }

   private void sendLogoutMessage() {
      // Posting instead of logging out here lets callers on any thread, including the timer thread
      // and the refresh callback, hand logout to the main-thread handler.
      this.handler.sendEmptyMessage(7777);
   }

   public static TokenManager getInstance() {
      return INSTANCE;
   }

   /**
    * The only place the network observer and activity callbacks are registered, so no trigger runs
    * before this.
    */
   public void init() {
      Mmkv mmkv = MmkvCache.getMmkv("account_protected");
      String infoJson = mmkv.getString("tcl_account_info");
      this.accountId = mmkv.getString("tcl_account_id");

      TclAccessInfo info;
      try {
         // A parse failure is logged and leaves info null, which hasAccessToken treats as no
         // session.
         info = (new Gson()).fromJson(infoJson, TclAccessInfo.class);
      } catch (Exception e) {
         TLog.i(this.TAG, e.toString());
         info = null;
      }

      this.observeNetworkState();
      this.registerLifecycleCallbacks();
      // Called before the check below; a null info schedules nothing.
      this.scheduleTokenRefresh(info);
      if (!this.hasAccessToken(info)) {
         TLog.i(this.TAG, "本地没有登录态");
      } else if (NetworkUtils.isConnected()) {
         TLog.i(this.TAG, "有网络");
         this.processTokenInfo(info);
      }
   }

   /**
    * Keeps one pending timer: all TokenHandler tasks are cancelled, then onTokenExpired is posted
    * after getTokenTimeLeft() milliseconds, so 3600000 runs it an hour from now.
    */
   public void scheduleTokenRefresh(TclAccessInfo info) {
      if (info != null) {
         long delay = info.getTokenTimeLeft();
         TokenHandler.cancelAll();

         TokenHandler.postDelayed(() -> {
            this.onTokenExpired();
         }, delay);
      }
   }
}
