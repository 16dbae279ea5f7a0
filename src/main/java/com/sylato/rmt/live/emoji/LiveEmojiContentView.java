/*
 * Turns batches of emoji counts into staggered emoji flights. A handler loop fires HANDLER_PRE
 * every 2000 ms and calls dispatchEmojis. When pendingEmojis has data, that data replaces
 * activeEmojis, and its total count is mapped onto a smaller display count through serverLimits
 * and emojiCounts. Each entry's count is rescaled to match, and one HANDLER_EMOJI message per
 * remaining unit is queued, spaced evenly across the 2000 ms window. Each emoji message takes a
 * recycled LiveEmojiAnimotionView, or creates one in the container, gives it the drawable for its
 * type, and starts its flight. Finished flights return the view to recycledViews.
 */
package com.sylato.rmt.live.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.szpmc.rmt.R;
import com.sylato.rmt.repository.AuthorModel;
import com.sylato.rmt.repository.LiveEmojiInfoModel;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class LiveEmojiContentView extends FrameLayout implements
        LiveEmojiAnimotionView.AnimationListener,LiveEmojiHeadView.HeadViewListener {

    /**
     * Used by EmojiHandler as both the index and the size threshold for reusing recycled views.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Serves as both the polling period and the time window a batch is spread across.
     */
    private static final int DEFAULT_MAX_DELAY=2000;
    private final int HANDLER_PRE=0x10101;
    private final int HANDLER_EMOJI=0x10102;


    // 表情间隔 时长
    public int emojiDelay = 400;

    public FrameLayout container;

    /**
     * Views whose flight has ended. They remain children of container and are reused oldest first.
     */
    public ArrayList<LiveEmojiAnimotionView> recycledViews = new ArrayList<>();

    public ConcurrentHashMap<String, Drawable> emojiDrawables = new ConcurrentHashMap<>();

    public int width;

    public int height;

    public Random random = new SecureRandom();

    public AuthorModel authorModel;

    // 服务端限制
    public Integer[] serverLimits = {20, 100, 200};

    // 动画容器的回调
    public EmojiHandler handler;

    // live每次设定显示的面条数
    public int[] emojiCounts = {5, 5, 10};

    // 滑动过程中
    public ArrayList<LiveEmojiHeadView> headViews = new ArrayList<>();

    // 接收到的最新数据
    public ArrayList<LiveEmojiInfoModel> pendingEmojis = new ArrayList<>();

    // 正在activity的数据
    public ArrayList<LiveEmojiInfoModel> activeEmojis= new ArrayList<>();

    /**
     * EmojiHandler uses the no-argument Handler constructor, so it binds to the looper of the
     * thread that constructs this view; the first poll runs 2000 ms later.
     */
    public LiveEmojiContentView(Context context, AttributeSet attrs) {
        super(context, attrs);

        handler = new EmojiHandler(this);
        handler.sendEmptyMessageDelayed(HANDLER_PRE, DEFAULT_MAX_DELAY);

        container = new FrameLayout(context);
        // -1 is MATCH_PARENT for both width and height, so the flight area fills this view.
        LayoutParams params = new LayoutParams(-1, -1);

        addView(container, params);

        addEmojiDrawable("like", R.drawable.live_emoji_like);
        addEmojiDrawable("happy", R.drawable.live_emoji_happy);
        addEmojiDrawable("doge", R.drawable.live_emoji_doge);
        addEmojiDrawable("joy", R.drawable.live_emoji_joy);
        addEmojiDrawable("scream", R.drawable.live_emoji_scream);
        addEmojiDrawable("angry", R.drawable.live_emoji_angry);
    }

    /**
     * 随即获取当前表情集合面条中一个
     */
    private String getRandomEmojiType() {
        // 当前动画执行的 面条数据集合小于0，return ""
        if (activeEmojis.size() <= 0) {
            return "";
        }

        // 获取一条动画执行的数据
        int randomNum = random.nextInt(activeEmojis.size());
        // 当前面条的数据
        LiveEmojiInfoModel emojiInfo = activeEmojis.get(randomNum);

        // 当前表情动画的类型
        String currentEmojiType = emojiInfo.getKey();

        /*
          需要发都少次
          获取当前表情动画
          由于发一次就少发一次，当前面条剩余数量就少一个
         */
        emojiInfo.setNum(String.valueOf(emojiInfo.getNumValue() - 1));

        // 如果当前动画中的数量已经小于等于0 则，删除当前动画数据
        if (emojiInfo.getNumValue() <= 0) {
            // The entry is picked uniformly, whatever its remaining count, so an entry with 1 left
            // is as likely as one with 50; entries that reach 0 are removed, and once the list is
            // empty the method returns an empty type.
            activeEmojis.remove(emojiInfo);
        }

        return currentEmojiType;
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so a null type or a null drawable throws
     * here; the LiveEmojiInfoModel built here is not stored.
     */
    public void addEmojiDrawable(String type, int emojiDrawable) {
        LiveEmojiInfoModel emojiInfoModel = new LiveEmojiInfoModel();
        emojiInfoModel.setKey(type);
        emojiDrawables.put(type, ContextCompat.getDrawable(getContext(), emojiDrawable));
    }



    /**
     * Returns 0 for a null or empty list and skips null entries; the result is the sum of each
     * entry's numeric count.
     */
    public final int countEmojis(ArrayList<LiveEmojiInfoModel> emojiInfos) {

        // 防止空指针异常
        if (emojiInfos != null && emojiInfos.size() != 0) {
            int totalNum = 0;
            for (int i = 0; i < emojiInfos.size(); i++) {
                LiveEmojiInfoModel emojiInfo = emojiInfos.get(i);
                if (emojiInfo != null) {
                    totalNum += emojiInfo.getNumValue();
                }
            }
            return totalNum;
        }

        return 0;
    }

    // 应该执行（显示）分类好的 面条
    public void dispatchEmojis() {

        // 有新数据才执行，否则只等待下一轮
        if (handler != null && pendingEmojis != null && activeEmojis != null
                && pendingEmojis.size() > 0) {

            // 清空之前的状态
            handler.removeMessages(HANDLER_EMOJI);
            // Removing HANDLER_EMOJI drops the unsent rest of the previous batch, and the active
            // list is replaced by the new data, not merged with it.
            activeEmojis.clear();
            // 待处理的数据移入 activeEmojis
            activeEmojis.addAll(pendingEmojis);

            pendingEmojis.clear();

            // 1. 获取当前面条数据的总数
            int totalNum = countEmojis(activeEmojis);

            // mTotalNum is the number of emojis actually shown for this batch, derived piecewise
            // from totalNum using serverLimits as thresholds and emojiCounts as targets.
            int mTotalNum = 0;

            // 如果面条数量为0
            if (totalNum == 0) {
            } else if (totalNum < serverLimits[0]) {
                // Below the first limit, the count scales linearly from 0 to emojiCounts[0]. With
                // the defaults, a total of 10 gives round(2.5) = 3, and a total of 1 gives
                // round(0.25) = 0.
                mTotalNum = Math.round(emojiCounts[0] * 1.0f / serverLimits[0] * totalNum);
            } else if (totalNum >= serverLimits[0] && totalNum < serverLimits[1]) {
                // Interpolates from emojiCounts[0] to emojiCounts[1]. With the defaults, both are
                // 5, so a total of 60 gives ceil(5) = 5.
                mTotalNum = (int) Math.ceil((emojiCounts[1] - emojiCounts[0]) * 1.0f
                        / (serverLimits[1] - serverLimits[0])
                        * (totalNum - serverLimits[0]) + emojiCounts[0]);
            } else if (totalNum >= serverLimits[1] && totalNum < serverLimits[2]) {
                // Interpolates from emojiCounts[1] to emojiCounts[2]. With the defaults, a total
                // of 150 gives ceil(5 / 100 * 50 + 5) = ceil(7.5) = 8.
                mTotalNum = (int) Math.ceil((emojiCounts[2] - emojiCounts[1]) * 1.0f
                        / (serverLimits[2] - serverLimits[1])
                        * (totalNum - serverLimits[1]) + emojiCounts[1]);
            } else if (totalNum >= serverLimits[2]) {
                // At or above the top limit, the count is a fixed 20, independent of
                // emojiCounts[2].
                mTotalNum = 20;
            }

            // When mTotalNum is 0, the counts are not rescaled and emojiDelay keeps its last
            // value. A total of 1 maps to 0, so that single emoji is still sent, at the previous
            // spacing.
            if (mTotalNum != 0) {
                Log.e("LiveEmojiContentView","totalNum->" + totalNum + ";" +
                                                              "realShowNum:" + mTotalNum);

                // 在 2000ms 内平均分配每个面条的延时
                emojiDelay = DEFAULT_MAX_DELAY / mTotalNum;

                // Each count is scaled by mTotalNum / totalNum and rounded up, so the sum can
                // exceed mTotalNum. Three entries of 50 (total 150, mTotalNum 8) each become
                // ceil(2.67) = 3, giving 9 emojis that span 2250 ms.
                for (int i = 0; i < activeEmojis.size(); i++) {
                    // 取出面条中的每个数量
                    LiveEmojiInfoModel saveEmoji = activeEmojis.get(i);
                    // 按照当前发送数量的比例，进行多一步面条数据同步
                    saveEmoji.setNum(String.valueOf((int) Math
                            .ceil(saveEmoji.getNumValue() * 1.0f * mTotalNum / totalNum)));
                }
            }

            // 当前面条数量
            int currentEmojiNum = countEmojis(activeEmojis);
            // send single
            for (int i = 0; i < currentEmojiNum; i++) {
                // currentEmojiType  面条随机的值
                String currentEmojiType = getRandomEmojiType();

                /**
                 * Return a new Message instance from the global pool. Allows us to
                 * avoid allocating new objects in many cases.
                 */
                Message message = handler.obtainMessage();
                // bundle container
                Bundle bundle = message.getData();
                // Message.getData creates the message's bundle on demand, so the type written into
                // the returned bundle travels with the message.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                message.what = HANDLER_EMOJI;
                bundle.putString("send_emoji_type", currentEmojiType);

                // Message i is due at i times emojiDelay; at 250 ms the emojis go out at 0, 250,
                // 500 ms and so on.
                handler.sendMessageDelayed(message, emojiDelay * i);
            }
        }

        // The poll is rescheduled even when there was no data, which keeps the loop running.
        if (handler != null)
            handler.sendEmptyMessageDelayed(HANDLER_PRE, DEFAULT_MAX_DELAY);

    }


    /**
     * Only the first positive width is kept; later calls are ignored. Views get the size when they
     * are created, so it must be set before the first emoji arrives.
     */
    public void setWidth(int width) {
        if (this.width > 0) return;
        this.width = width;
    }

    /**
     * Same rule as setWidth: only the first positive height is kept.
     */
    public void setHeight(int height) {
        if (this.height > 0) return;
        this.height = height;
        Log.e("LiveEmojiContentView",height + "");
    }

    // 传服务端的限制 配置信息
    public void setServerLimitation(Integer[] serverLimits) {
        // Anything other than a three-element array keeps the current limits; the array is stored
        // by reference, not copied.
        if (serverLimits != null && serverLimits.length == 3) {
            this.serverLimits = serverLimits;
        }
    }

    public void setSnsUserInfo(AuthorModel authorModel) {
        this.authorModel = authorModel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null) {
            // Removing first leaves exactly one pending poll, so attaching does not start a second
            // loop.
            handler.removeMessages(HANDLER_PRE);
            handler.sendEmptyMessageDelayed(HANDLER_PRE, DEFAULT_MAX_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            // Passing null removes every pending message, which stops both the poll loop and any
            // queued emojis; the next attach restarts polling.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    public class EmojiHandler extends Handler {
        public WeakReference<LiveEmojiContentView> contentRef;

        public EmojiHandler(LiveEmojiContentView contentView) {
            contentRef = new WeakReference<>(contentView);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the view has been collected, the message is dropped; a dropped HANDLER_PRE also
            // ends the poll loop, since only dispatchEmojis reschedules it.
            LiveEmojiContentView contentView = contentRef.get();
            if (contentView != null && msg != null) {
                switch (msg.what) {
                    case HANDLER_PRE:
                        contentView.dispatchEmojis();
                        break;
                    case HANDLER_EMOJI:

                        Bundle bundle = msg.getData();
                        if (bundle == null) {
                            return;
                        }
                        String currentEmojiType = bundle.getString("send_emoji_type");

                        LiveEmojiAnimotionView view = null;
                        // 是对动画View的复用
                        int DEFAULT_VALUE = LiveEmojiContentView.DEFAULT_VALUE;


                        // 动画view的复用
                        if (!TextUtils.isEmpty(currentEmojiType) && contentView.getContext() != null) {
                            // 代表当前面条已经回收了一定总数的 部分面条数据View
                            if (contentView.recycledViews != null && contentView.recycledViews.size() > DEFAULT_VALUE) {

                                Log.e("LiveEmojiAnimotiontest", "recycle LiveEmojiAnimotionView:" +
                                         contentView.recycledViews.size() + "");

                                // 0  index位置
                                view = contentView.recycledViews.get(DEFAULT_VALUE);
                                // 从recycle view集合中删除
                                contentView.recycledViews.remove(DEFAULT_VALUE);
                            }

                            // 创建面条V复用
                            if (view == null) {
                                Log.e("LiveEmojiAnimotiontest", "create LiveEmojiAnimotionView");
                                // A new view gets the content size and listener once and is added
                                // to container. Views are only ever added here, so the container
                                // grows to the largest number of flights running at once.
                                view = new LiveEmojiAnimotionView(contentView.getContext());
                                view.setContentWidth(contentView.width);
                                view.setContentHeight(contentView.height);
                                view.setListener(contentView);
                                // container 是FrameLayout
                                contentView.container.addView(view);
                            }

                            // A type with no registered drawable gets a null image, so that flight
                            // shows nothing.
                            view.setImageDrawable(contentView.emojiDrawables.get(currentEmojiType));
                            // 设定动画
                            view.animateEmoji();
                        }

                        break;
                }
            }
        }
    }
}
