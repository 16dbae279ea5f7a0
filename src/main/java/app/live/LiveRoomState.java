/*
 * Holds the state of a live room and builds the bullet-comment rows shown over the player.
 * buildBulletItems turns a comment payload into BulletItem rows, optionally led by a notice row,
 * classifying each comment by author and formatting its time. buildAuthorText produces the colored
 * name, reply marker and body for one row. The toolbar and subscribe getters walk from the live
 * data to its subscribe info, preferring the detailInfo field, and return null at the first
 * missing link. putExtra records key-value state under lock.
 */
package app.live;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import app.cache.UserInfoPrefsProvider;
import app.log2.AppUtils;
import app.log2.DateUtilsKt;

import app.logging.EventLogger;

import com.szpmc.rmt.R;
import com.sylato.rmt.RmtApplication;
import com.sylato.rmt.live.LiveBulletScreenViewHolder;
import com.sylato.rmt.repository.ApiInfoModel;
import com.sylato.rmt.repository.AuthorModel;
import com.sylato.rmt.repository.LiveCommentDataModel;
import com.sylato.rmt.repository.LiveCommentModel;
import com.sylato.rmt.repository.LiveDataModel;
import com.sylato.rmt.repository.LiveDetailInfoModel;
import com.sylato.rmt.repository.LiveSubscribeInfoModel;
import com.sylato.rmt.repository.LiveSubscribeToolbarModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

public final class LiveRoomState {

  public LiveDataModel liveData;
  /**
   * putExtra synchronizes on this monitor, so concurrent callers create the extras map once and
   * write into it one at a time.
   */
  public final Object lock = new Object();
  @Nullable
  public Map<String, String> extras;
  public int maxBulletCount = 10;
  public String sourceType = "2";
  @Nullable
  public Map<String, ApiInfoModel> apiInfos;
  @Nullable
  public Listener listener;

  public boolean selfFlag = false;

  public AtomicBoolean running = new AtomicBoolean(false);

  @Nullable
  public Map<String, Bundle> bundles = null;

  public boolean enabled = false;

  /**
   * 评论列表
   */
  public static @Nullable
  ArrayList<LiveBulletScreenViewHolder.BulletItem> buildBulletItems(
      @Nullable LiveCommentDataModel data, @NonNull String receiverId, boolean showNotice) {

    // A null payload yields null. A payload with no notice and no usable comments yields an empty
    // list.
    if (data == null) {
      return null;
    }

    ArrayList<LiveBulletScreenViewHolder.BulletItem> buildItems = new ArrayList<>();
    //解析公告信息
    String noticeTxt = data.getNoticeTxt();
    if (noticeTxt != null && !TextUtils.isEmpty(noticeTxt) && showNotice) {
      SpannableStringBuilder sb = new SpannableStringBuilder();
      sb.append(noticeTxt);
      int noticeLen = sb.length();
      int selfAuthorColor = RmtApplication.getInstance().getResources()
          .getColor(R.color.v_live_self_author_color, null);
      sb.setSpan(new ForegroundColorSpan(selfAuthorColor), 0, noticeLen,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // The notice row uses type 4 and its own text as id, and it has no avatar or bundle.
      LiveBulletScreenViewHolder.BulletItem item =
          new LiveBulletScreenViewHolder.BulletItem(4, sb,
              noticeTxt,
              null, null);
      buildItems.add(item);
    }

    ArrayList<LiveCommentModel> comments = data.getComments();
    if (comments != null && !comments.isEmpty()) {
      for (LiveCommentModel model : comments) {
        // A comment is skipped when it, its author, its text or its id is null, so each emitted
        // row has a non-null id and body.
        if (model == null) {
          continue;
        }
        AuthorModel author = model.getAuthor();
        if (author == null) {
          continue;
        }
        String commentTxt = model.getComment();
        String commentId = model.getCommentId();
        if (commentTxt == null || commentId == null) {
          continue;
        }
        String avatar = author.getIcon();
        //评论类型 0: 普通 1: 当前用户 3: 主播或系统消息 4: 公告
        int type;
        // Host or system status takes priority over the current-user check, so such a comment is
        // type 3 even when the viewer wrote it.
        if (model.isHostComment() || model.isSystemInfo()) {
          type = 3;
        } else {
          //判断是否是当前用户发的评论
          type = 0;
          SharedPreferences userPrefs = AppUtils.lazy(UserInfoPrefsProvider.INSTANCE).getValue();
          // The viewer's id comes from the user-info preferences. With no stored id, or an author
          // with no uid, the comment stays type 0.
          String currentUserId = userPrefs.getString("u_id_key", null);
          String uidProfile = author.getUid();
          if (currentUserId != null
              && !TextUtils.isEmpty(currentUserId)
              && uidProfile != null) {
            boolean isCurrentUser = currentUserId.equals(uidProfile);
            if (isCurrentUser) {
              type = 1;
            }
          }
        }
        String authorName = author.getName();
        // A missing name becomes an empty string, because buildAuthorText takes a non-null name.
        if (authorName == null) {
          authorName = "";
        }
        CharSequence sequence = buildAuthorText(authorName, commentTxt, type, model.getReplyAuthorName());
        final Bundle bundle = new Bundle();
        bundle.putString("s_item_event_receiver_id_key", receiverId);
        String timeText = "";
        String time = model.getTime();
        // The time is a string of epoch seconds. Text that does not parse as a long leaves the
        // time key empty.
        Long seconds = time == null ? null : StringsKt.toLongOrNull(time);
        if (seconds != null) {
          //当天只显示时分
          String pattern = DateUtilsKt.isSameDayWithNow(seconds, TimeUnit.SECONDS) ? "HH:mm" : "yyyy-MM-dd HH:mm";
          SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINESE);
          String formatted;
          try {
            // Seconds are scaled to milliseconds for Date; for example, 90 becomes 90000.
            formatted = format.format(new Date(seconds * 1000L));
          } catch (Throwable e) {
            // On a formatting error the failure is logged and the row keeps an empty time.
            EventLogger.logError(e, "getLiveTimeLineValue dateFormat error :", null, 1);
            formatted = null;
          }
          if (formatted != null) {
            timeText = formatted;
          }
        }
        bundle.putString("s_live_content_time_key", timeText);
        bundle.putString("s_live_content_txt_key", model.getComment());
        bundle.putParcelableArrayList("pa_live_img_array_key", model.getCommentPics());
        LiveBulletScreenViewHolder.BulletItem item =
            new LiveBulletScreenViewHolder.BulletItem(type, sequence, commentId, avatar, bundle);
        buildItems.add(item);
      }
    }
    return buildItems;
  }

  /*
  * 根据评论人姓名、评论内容、评论类型、回复人姓名构造“xxx回复yyy：xxxxxxx”
  * @param name 评论人姓名
  * @param commentTxt 评论内容
  * @param type 评论类型
  * @param replyName 回复人姓名
  * @return 构造文案
  */
  public static CharSequence buildAuthorText(@NonNull String name,
      @NonNull String commentTxt,
      int type,
      @Nullable String replyName) {
    // Example: name Ann, text hi, type 0 and no reply give "Ann: hi", with the author color on
    // "Ann: " (0 to 5) and the content span on "hi" (5 to 7). With reply name Bob, the colon after
    // Ann is dropped, the reply label follows in the reply color, and "Bob: hi" takes the content
    // color.
    final SpannableStringBuilder sb = new SpannableStringBuilder();
    boolean isHostType = type == 3;
    if (isHostType) {
      // Host rows start with two spaces before the name, and those spaces fall inside the
      // author-colored span.
      sb.append("  ");
    }
    sb.append(name);
    boolean isReply = replyName != null && !TextUtils.isEmpty(replyName);
    if (!isReply) {
      sb.append(": ");
    }
    int authorLen = sb.length();
    Resources resources = RmtApplication.getInstance().getResources();
    int normalAuthorColor = resources.getColor(R.color.v_live_normal_author_color);
    int selfAuthorColor = resources.getColor(R.color.v_live_self_author_color);
    int hostAuthorColor = resources.getColor(R.color.v_live_host_author_color);
    int authorColor;
    // Normal comments keep -1 as the content color, which as an ARGB int is opaque white. Only
    // self and host rows tint the body.
    int contentColor = -1;
    if (type == 1) {
      authorColor = selfAuthorColor;
      contentColor = selfAuthorColor;
    } else if (type == 3) {
      authorColor = hostAuthorColor;
      contentColor = hostAuthorColor;
    } else {
      authorColor = normalAuthorColor;
    }
    sb.setSpan(new ForegroundColorSpan(authorColor), 0, authorLen,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    if (isReply) {
      int replyLen = sb.length();
      String replyTxt = resources.getString(R.string.live_reply_txt);
      sb.append(replyTxt);
      int replyLenNext = sb.length();
      int replyColor = resources.getColor(R.color.reply_txt_color, null);
      sb.setSpan(new ForegroundColorSpan(replyColor), replyLen, replyLenNext,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    int contentLen = sb.length();
    if (isReply) {
      // The reply target's name sits inside the content span, so it takes the body color, not the
      // author color.
      sb.append(replyName).append(": ");
    }
    sb.append(commentTxt);
    int contentLenNext = sb.length();
    sb.setSpan(new ForegroundColorSpan(contentColor), contentLen, contentLenNext,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sb;
  }

  /**
   * 获取订阅工具栏文案 it[0]: 按钮文案 it[1]: 取消按钮文案 it[2]: 文字
   */
  public
  @Nullable
  @Size(3)
  String[] getToolbarLabels() {
    if (liveData == null) {
      return null;
    }
    // The detailInfo field, when set, takes precedence over the copy inside liveData.
    LiveDetailInfoModel detailInfo = this.detailInfo;
    if (detailInfo == null) {
      detailInfo = liveData.getDetailInfo();
    }
    if (detailInfo == null) {
      return null;
    }
    LiveSubscribeInfoModel subscribeInfo = detailInfo.getSubscribeInfo();
    if (subscribeInfo == null) {
      return null;
    }
    final LiveSubscribeToolbarModel liveToolbar = subscribeInfo.getLiveToolbar();
    if (liveToolbar == null) {
      return null;
    }
    return new String[]{
            liveToolbar.getBtnTxt(),
            liveToolbar.getBtnCancelTxt(),
            liveToolbar.getText(),
    };
  }

  public
  @Nullable
  @Size(4)
  String[] getSubscribeSlots() {
    // Returns null at the first missing step: no liveData, no detail info from either the field or
    // liveData, or no subscribe info.
    if (liveData == null) {
      return null;
    }
    LiveDetailInfoModel detailInfo = this.detailInfo;
    if (detailInfo == null) {
      detailInfo = liveData.getDetailInfo();
    }
    if (detailInfo == null) {
      return null;
    }
    LiveSubscribeInfoModel subscribeInfo = detailInfo.getSubscribeInfo();
    if (subscribeInfo == null) {
      return null;
    }
    return new String[4];
  }

  /**
   * 当前状态Key-value形式保存
   */
  public void putExtra(@NonNull String key, @Nullable String value) {
    synchronized (lock) {
      if (extras == null) {
        extras = new HashMap<>();
      }
      // A repeated key replaces the earlier value, and null values are stored as given.
      extras.put(key, value);
    }
  }

  public LiveDetailInfoModel detailInfo;

  /**
   * Callback for loaded bullet comments. It receives the argument Bundle and an optional task
   * string.
   */
  public interface Listener {
    void onBulletCommentsLoaded(@NonNull Bundle args, @Nullable String task);
  }


}
