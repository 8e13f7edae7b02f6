/*
 * Auto-plays and pauses GSY video players inside a RecyclerView as scrolling stops and starts. The
 * owner forwards scroll states to onScrollStateChanged: dragging pauses the first fully visible
 * playing player, and idle looks for the first fully visible idle, paused or failed player and
 * posts an AutoPlayRunnable through the handler. The runnable plays only if the player's vertical
 * centre lies between topBound and bottomBound on screen, starting at once on Wi-Fi or asking
 * first otherwise. setVisibleRange must run before scrolling, since visibleCount limits both
 * scans.
 */
package app.video.autoplay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elraro.gola.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class ScrollVideoHelper {
    /**
     * Screen y range, in the pixels returned by getLocationOnScreen, that a player's centre must
     * fall within; both ends are inclusive.
     */
    public int topBound;
    public int bottomBound;
    /**
     * Id looked up inside each RecyclerView child to find its player; children without it are
     * skipped.
     */
    public int playerViewId;
    public int topVisible = 0;
    public int bottomVisible = 0;
    /**
     * Number of leading children the pause and autoplay scans inspect; it stays 0 until
     * setVisibleRange is called, so nothing is paused or played.
     */
    public int visibleCount = 0;
    /**
     * The no-argument constructor binds to the Looper of the thread that builds this helper, so
     * that thread must have one.
     */
    public Handler handler = new Handler();
    /**
     * The AutoPlayRunnable still queued, if any, so autoPlayCentered can cancel or replace it.
     */
    public AutoPlayRunnable pendingRunnable;

    /*
     * @params topBound 屏幕上视频部分达到此值的时候为可播放
     * */
    public ScrollVideoHelper(int playerViewId, int topBound, int bottomBound) {
        this.playerViewId = playerViewId;
        this.topBound = topBound;
        this.bottomBound = bottomBound;

    }

    public class AutoPlayRunnable implements Runnable {
        public GSYBaseVideoPlayer player;

        public AutoPlayRunnable(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            // Clearing the slot before playing keeps the next idle scroll from treating this same
            // player as an already queued duplicate and skipping it.
            if (pendingRunnable == this) {
                pendingRunnable = null;
            }
            if (player != null) {
                boolean videoCanBePlayed = false;
                int[] location = new int[2];
                player.getLocationOnScreen(location);
                // Example: top at y=300 and height 400 give a centre of 500, which plays with
                // bounds 200 and 800 but not with 600 and 900.
                int y = location[1] + player.getHeight() / 2;
                if (y >= topBound && y <= bottomBound) {
                    //满足条件且可播放
                    videoCanBePlayed = true;
                }


                if (videoCanBePlayed) {

                    tryPlayVideo(player, player.getContext());
                }
            }
        }
    }


    private void pausePlayingVideo(RecyclerView rv) {
        if (rv == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        for (int j = 0; j < visibleCount; j++) {
            GSYBaseVideoPlayer player = null;
            if (layoutManager.getChildAt(j) != null && layoutManager.getChildAt(j).findViewById(playerViewId)!=null) {
                player = layoutManager.getChildAt(j).findViewById(playerViewId);
            } else {
                continue;
            }
            Rect rect = new Rect();
            player.getLocalVisibleRect(rect);
            int height = player.getHeight();


            // getLocalVisibleRect works in the view's own coordinates, so top 0 and bottom equal
            // to the height mean no vertical clipping; a 600-pixel player cut by 100 at the top
            // gives top 100 and is passed over.
            if (rect.top == 0 && rect.bottom == height) {
                //pause playing video
                if (player.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING && player.getVisibility() == View.VISIBLE) {
                    player.onVideoPause();
                }
                // The scan stops at the first fully visible player whether or not it was playing,
                // so later players are never paused here.
                return;

            }
        }
    }


    /**
     * Starts playback at once only on Wi-Fi; on any other connection the user decides in
     * showMobileDataDialog.
     */
    private void tryPlayVideo(final GSYBaseVideoPlayer player, Context mContext) {
        boolean wifiConnected = CommonUtil.isWifiConnected(mContext);
        if (!wifiConnected) {
            //警告用户
            showMobileDataDialog(player, mContext);
        } else {
            player.startPlayLogic();
        }
    }

    /**
     * 显示移动网络提示弹窗
     */
    private void showMobileDataDialog(final GSYBaseVideoPlayer player, Context mContext) {

        // With no network at all only a toast appears and the player is not started.
        if (!NetworkUtils.isAvailable(mContext)) {
            //没有网络
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(mContext.getResources().getString(R.string.tips_not_wifi_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                        // Confirming accepts mobile data and starts this same player; the negative
                        // button only closes the dialog.
                        player.startPlayLogic();
                    }
                });
        builder.setNegativeButton(mContext.getResources().getString(R.string.tips_not_wifi_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialog.dismiss();

                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * visibleCount sets how many leading children both scans check; e.g. 3 means children 0 to 2.
     */
    public void setVisibleRange(RecyclerView rv, int top, int bottom, int visibleCount) {
        this.topVisible = top;
        this.bottomVisible = bottom;
        this.visibleCount = visibleCount;
    }

    public void onScrollStateChanged(RecyclerView rv, int newState) {
        // Settling is ignored, so a fling triggers autoplay only once it comes to rest.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                Log.e("recyclerview", "SCROLL_STATE_DRAGGING");
                pausePlayingVideo(rv);
                break;
            }
            case RecyclerView.SCROLL_STATE_IDLE: {
                Log.e("recyclerview", "SCROLL_STATE_IDLE");
                autoPlayCentered(rv);
                break;
            }
        }
    }

    public void autoPlayCentered(RecyclerView rv) {
        if (rv == null) {
            return;
        }
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        GSYBaseVideoPlayer player = null;
        boolean needPlay = false;
        for (int i = 0; i < visibleCount; i++) {
            if (lm.getChildAt(i) != null && lm.getChildAt(i).findViewById(playerViewId)!=null) {
                player = lm.getChildAt(i).findViewById(playerViewId);
            } else {
                continue;
            }
            Rect rect = new Rect();
            player.getLocalVisibleRect(rect);
            int height = player.getHeight();


            // needPlay is set only just before the break, so when it is true player is that fully
            // visible match; a fully visible player in any other state ends the scan without
            // playing.
            if (rect.top == 0 && rect.bottom == height) {
                if ((player.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL
                        || player.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE
                        || player.getCurrentPlayer().getCurrentState() == GSYVideoView.CURRENT_STATE_ERROR)
                        && player.getVisibility() == View.VISIBLE) {
                    needPlay = true;
                }
                break;
            }
        }

        if (player != null && needPlay) {
            // A queued run for a different player is dropped and replaced. For the same player it
            // is removed and nothing is posted. pendingRunnable is cleared once it runs.
            if (pendingRunnable != null) {
                GSYBaseVideoPlayer old = pendingRunnable.player;
                handler.removeCallbacks(pendingRunnable);
                pendingRunnable = null;
                if (old == player) {
                    return;
                }
            }
            pendingRunnable = new AutoPlayRunnable(player);
            // A zero delay still queues the run behind pending messages, so the position check
            // happens after this scroll callback returns.
            handler.postDelayed(pendingRunnable, 0);
        }
    }
}
