/*
 * Binds a chat screen's inflated layout to a ChatContentActivity, both its fields and its input
 * handlers. The constructor looks up each view by id in the given root view and casts it into the
 * target's field where one exists. Each view that gets a listener is also kept in one of this
 * object's private fields. Click listeners forward to the target's onClick or onMenuSendClick, and
 * the message field's touch listener forwards to onTouch. The superclass constructor runs first,
 * so the base activity's bindings are in place before any of these.
 */
package com.zalroria.android.ui.chat;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.ismaeltoe.FlowLayout;

public class ChatContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity that owns every bound field. The listeners below capture the constructor
   * parameter rather than reading this field.
   */
  private ChatContentActivity target;
  /**
   * Each of these fields holds exactly one view that received a listener in the constructor. Views
   * that are only assigned to target fields are not stored here.
   */
  private View notifyIconView;
  private View memberLayoutView;
  private View noticeLessView;
  private View noticeSmallView;
  private View stickerPreviewView;
  private View stickerShopView;
  private View actionButtonView;
  private View mentionView;
  private View locationView;
  private View driveView;
  private View googleView;
  private View messageView;
  private View moveView;
  private View pickPhotoView;
  private View takePhotoView;
  private View pickVideoView;
  private View takeVideoView;
  private View pickFileView;
  private View audioView;
  private View toolbarView;
  private View addView;
  private View replyCloseView;
  private View stickerView;
  private View stickerPreviewCloseView;
  private View sendView;
  private View noticeHideView;
  private View noticeMinimizeView;

  /**
   * The message field gets an OnTouchListener without a performClick call, which lint flags for
   * accessibility. This annotation silences that warning.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ChatContentActivity_ViewBinding(ChatContentActivity target, View view) {
    // Binds the base activity's views before this class touches the shared target.
    super(target, view);

    this.target = target;

    // Reused as a scratch variable for each view that needs both a field and a listener, so one
    // lookup serves both purposes.
    View clickable;
    // Butter Knife throws an IllegalStateException if the id is missing, and the quoted
    // description names the field and method in that message. A layout without notify_icon
    // therefore stops binding at this line.
    clickable = Utils.findRequiredView(view, R.id.notify_icon, "field 'mNotifyIcon' and method 'onClick'");
    // castView checks the found view against ImageView and throws if the layout uses another type.
    // This makes a layout change surface at bind time instead of as a later ClassCastException.
    target.mNotifyIcon = Utils.castView(clickable, R.id.notify_icon, "field 'mNotifyIcon'", ImageView.class);
    notifyIconView = clickable;
    // The debouncing listener drops a click that arrives before its posted re-enable has run. A
    // quick double tap on this icon therefore calls onClick once.
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // The clicked view is passed through, so one onClick method can tell every bound
            // control apart by its id.
            target.onClick(v);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.member_layout, "field 'mMemberLayout' and method 'onClick'");
    target.mMemberLayout =
        Utils.castView(clickable, R.id.member_layout, "field 'mMemberLayout'", ViewGroup.class);
    memberLayoutView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // findRequiredViewAsType combines the lookup and cast in one call. It is used for views that
    // need a field but no listener.
    target.mMemberView = Utils.findRequiredViewAsType(view, R.id.member_view, "field 'mMemberView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMessageLayout = Utils.findRequiredViewAsType(view, R.id.message_layout, "field 'mMessageLayout'", ViewGroup.class);
    target.mNoticeLayout = Utils.findRequiredViewAsType(view, R.id.notice_layout, "field 'mNoticeLayout'", ViewGroup.class);
    target.mNoticeBottom = Utils.findRequiredViewAsType(view, R.id.notice_bottom, "field 'mNoticeBottom'", ViewGroup.class);
    clickable = Utils.findRequiredView(view, R.id.notice_less, "field 'mNoticeLess' and method 'onClick'");
    target.mNoticeLess = Utils.castView(clickable, R.id.notice_less, "field 'mNoticeLess'", ImageView.class);
    noticeLessView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.notice_small, "field 'mNoticeSmall' and method 'onClick'");
    target.mNoticeSmall = Utils.castView(clickable, R.id.notice_small, "field 'mNoticeSmall'", ImageView.class);
    noticeSmallView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // The notice list, the sticker preview container and the sticker layout need the same ids in
    // the layout as the clickable notice and sticker controls around them.
    target.mNoticeView = Utils.findRequiredViewAsType(view, R.id.notice_view, "field 'mNoticeView'", RecyclerView.class);
    target.mStickerPreviewLayout = Utils.findRequiredViewAsType(view, R.id.sticker_preview_layout, "field 'mStickerPreviewLayout'", ViewGroup.class);
    clickable = Utils.findRequiredView(view, R.id.sticker_preview, "field 'mStickerPreview' and method 'onClick'");
    target.mStickerPreview = Utils.castView(clickable, R.id.sticker_preview, "field 'mStickerPreview'", ImageView.class);
    stickerPreviewView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mStickerLayout = Utils.findRequiredViewAsType(view, R.id.sticker_layout, "field 'mStickerLayout'", ViewGroup.class);
    target.mStickerTab = Utils.findRequiredViewAsType(view, R.id.sticker_tab, "field 'mStickerTab'", PagerSlidingTabStrip.class);
    target.mStickerPager = Utils.findRequiredViewAsType(view, R.id.sticker_pager, "field 'mStickerPager'", ViewPager.class);
    clickable = Utils.findRequiredView(view, R.id.sticker_shop, "field 'mStickerShop' and method 'onClick'");
    target.mStickerShop = Utils.castView(clickable, R.id.sticker_shop, "field 'mStickerShop'", ImageView.class);
    stickerShopView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mAudioButton = Utils.findRequiredViewAsType(view, R.id.audio_button, "field 'mAudioButton'", ImageView.class);
    target.mAudioLayout = Utils.findRequiredViewAsType(view, R.id.audio_layout, "field 'mAudioLayout'", ViewGroup.class);
    target.mAudioSecond = Utils.findRequiredViewAsType(view, R.id.audio_second, "field 'mAudioSecond'", TextView.class);
    target.mReplyLayout = Utils.findRequiredViewAsType(view, R.id.reply_layout, "field 'mReplyLayout'", ViewGroup.class);
    target.mReplyHead = Utils.findRequiredViewAsType(view, R.id.reply_head, "field 'mReplyHead'", ImageView.class);
    target.mReplyName = Utils.findRequiredViewAsType(view, R.id.reply_name, "field 'mReplyName'", TextView.class);
    target.mReplyText = Utils.findRequiredViewAsType(view, R.id.reply_text, "field 'mReplyText'", TextView.class);
    target.mReplyImage = Utils.findRequiredViewAsType(view, R.id.reply_image, "field 'mReplyImage'", ImageView.class);
    target.mActionLayout = Utils.findRequiredViewAsType(view, R.id.action_layout, "field 'mActionLayout'", ViewGroup.class);
    // The action button is cast to Button rather than ImageView. Changing it to an image in the
    // layout means changing this class too.
    clickable = Utils.findRequiredView(view, R.id.action_button, "field 'mActionButton' and method 'onClick'");
    target.mActionButton = Utils.castView(clickable, R.id.action_button, "field 'mActionButton'", Button.class);
    actionButtonView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mMentionView = Utils.findRequiredViewAsType(view, R.id.mention_view, "field 'mMentionView'", RecyclerView.class);
    target.mMentionLayout = Utils.findRequiredViewAsType(view, R.id.mention_layout, "field 'mMentionLayout'", ViewGroup.class);
    clickable = Utils.findRequiredView(view, R.id.mention, "field 'mMention' and method 'onClick'");
    target.mMention = Utils.castView(clickable, R.id.mention, "field 'mMention'", ImageView.class);
    mentionView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.mMenuSendLayout = Utils.findRequiredViewAsType(view, R.id.menu_send_layout, "field 'mMenuSendLayout'", ViewGroup.class);
    target.mMenuSend = Utils.findRequiredViewAsType(view, R.id.menu_send, "field 'mMenuSend'", FlowLayout.class);
    // The location, drive and google entries go to onMenuSendClick instead of onClick. The same
    // applies to the photo, video, file and audio entries further down, so all of the send-menu
    // items share one handler.
    clickable = Utils.findRequiredView(view, R.id.location, "field 'mLocation' and method 'onMenuSendClick'");
    target.mLocation = Utils.castView(clickable, R.id.location, "field 'mLocation'", TextView.class);
    locationView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onMenuSendClick(v);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.drive, "field 'mDrive' and method 'onMenuSendClick'");
    target.mDrive = Utils.castView(clickable, R.id.drive, "field 'mDrive'", TextView.class);
    driveView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onMenuSendClick(v);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.google, "field 'mGoogle' and method 'onMenuSendClick'");
    target.mGoogle = Utils.castView(clickable, R.id.google, "field 'mGoogle'", TextView.class);
    googleView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onMenuSendClick(v);
          }
        });
    // This id constant comes from androidx.biometric's R class. The lookup only succeeds if the
    // layout declares the message field under that same id.
    clickable = Utils.findRequiredView(view, androidx.biometric.R.id.message, "field 'mMessage' and method 'onTouch'");
    target.mMessage = Utils.castView(clickable, androidx.biometric.R.id.message, "field 'mMessage'", EditText.class);
    messageView = clickable;
    // The touch listener is not debounced, so every MotionEvent on the message field, including
    // down, move and up, reaches onTouch.
    clickable.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            // Only the event is forwarded, not the view. If onTouch returns true, the event counts
            // as consumed and the EditText's own touch handling, such as focus or cursor
            // placement, does not run for it.
            return target.onTouch(event);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.move, "field 'mMove' and method 'onClick'");
    target.mMove = Utils.castView(clickable, R.id.move, "field 'mMove'", ImageView.class);
    moveView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // The date label is the last view bound to a field. From here on, views get only a listener.
    target.mDate = Utils.findRequiredViewAsType(view, R.id.date, "field 'mDate'", TextView.class);
    // These views have no field on the target. The description therefore mentions only the method,
    // and it still appears in the exception if the id is missing.
    clickable = Utils.findRequiredView(view, R.id.pick_photo, "method 'onMenuSendClick'");
    pickPhotoView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onMenuSendClick(v);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.take_photo, "method 'onMenuSendClick'");
    takePhotoView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onMenuSendClick(v);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.pick_video, "method 'onMenuSendClick'");
    pickVideoView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onMenuSendClick(v);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.take_video, "method 'onMenuSendClick'");
    takeVideoView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onMenuSendClick(v);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.pick_file, "method 'onMenuSendClick'");
    pickFileView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onMenuSendClick(v);
          }
        });
    // The audio entry is separate from audio_button and audio_layout above. This one routes
    // through onMenuSendClick.
    clickable = Utils.findRequiredView(view, R.id.audio, "method 'onMenuSendClick'");
    audioView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onMenuSendClick(v);
          }
        });
    // A tap anywhere on the toolbar view itself is routed to onClick like the other controls.
    clickable = Utils.findRequiredView(view, R.id.toolbar, "method 'onClick'");
    toolbarView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // The add id is taken from androidx.appcompat's R class, so the layout must use that exact id
    // for the add control.
    clickable = Utils.findRequiredView(view, androidx.appcompat.R.id.add, "method 'onClick'");
    addView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // Closing the reply preview, opening stickers, closing the sticker preview and sending all
    // share onClick. Adding a new control here also needs a matching case in the target's onClick.
    clickable = Utils.findRequiredView(view, R.id.reply_close, "method 'onClick'");
    replyCloseView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.sticker, "method 'onClick'");
    stickerView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.sticker_preview_close, "method 'onClick'");
    stickerPreviewCloseView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.send, "method 'onClick'");
    sendView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    clickable = Utils.findRequiredView(view, R.id.notice_hide, "method 'onClick'");
    noticeHideView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    // Notice hide and notice minimize are the last bindings. Any of the lookups above throwing
    // leaves these listeners unset.
    clickable = Utils.findRequiredView(view, R.id.notice_minimize, "method 'onClick'");
    noticeMinimizeView = clickable;
    clickable.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
  }

}
