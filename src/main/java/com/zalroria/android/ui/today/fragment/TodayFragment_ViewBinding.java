/*
 * Connects the fragment's annotated fields to views in an inflated layout, and later disconnects
 * them. The constructor looks up each id in the source view and assigns the result to the matching
 * field of target. It keeps target so that unbind can set every one of those fields back to null.
 * Each instance binds once and can be unbound only once.
 */
package com.zalroria.android.ui.today.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class TodayFragment_ViewBinding implements Unbinder {

    /**
     * The bound fragment. It becomes null after unbind, which is how a second unbind call is
     * detected.
     */
    private TodayFragment target;

    /**
     * Must run on the UI thread. Every lookup is required: Butter Knife's findRequiredViewAsType
     * throws, naming the quoted field, when the id is missing or the view is not of the given
     * class. Every id listed here must therefore exist in the layout passed as source.
     */
    @UiThread
    public TodayFragment_ViewBinding(TodayFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);

        // The fragment attaches adapters to these twelve recyclers in setupRecyclers, so this
        // binding has to happen before that method reads them.
        target.mCalendarRecycler = Utils.findRequiredViewAsType(source, R.id.calendarRecycler, "field 'mCalendarRecycler'", RecyclerView.class);
        target.mAnnounceRecycler = Utils.findRequiredViewAsType(source, R.id.announceRecycler, "field 'mAnnounceRecycler'", RecyclerView.class);
        target.mNoticeRecycler = Utils.findRequiredViewAsType(source, R.id.noticeRecycler, "field 'mNoticeRecycler'", RecyclerView.class);
        target.mDriveRecycler = Utils.findRequiredViewAsType(source, R.id.driveRecycler, "field 'mDriveRecycler'", RecyclerView.class);
        target.mAlbumRecycler = Utils.findRequiredViewAsType(source, R.id.albumRecycler, "field 'mAlbumRecycler'", RecyclerView.class);
        target.mNotesRecycler = Utils.findRequiredViewAsType(source, R.id.notesRecycler, "field 'mNotesRecycler'", RecyclerView.class);
        target.mVghksRecycler = Utils.findRequiredViewAsType(source, R.id.vghksRecycler, "field 'mVghksRecycler'", RecyclerView.class);
        target.mChatRecycler = Utils.findRequiredViewAsType(source, R.id.chatRecycler, "field 'mChatRecycler'", RecyclerView.class);
        target.mMailRecycler = Utils.findRequiredViewAsType(source, R.id.mailRecycler, "field 'mMailRecycler'", RecyclerView.class);
        target.mTodoRecycler = Utils.findRequiredViewAsType(source, R.id.todoRecycler, "field 'mTodoRecycler'", RecyclerView.class);
        target.mWraRecycler = Utils.findRequiredViewAsType(source, R.id.wraRecycler, "field 'mWraRecycler'", RecyclerView.class);
        target.mNtutRecycler = Utils.findRequiredViewAsType(source, R.id.ntutRecycler, "field 'mNtutRecycler'", RecyclerView.class);

        target.mClockStart = Utils.findRequiredViewAsType(source, R.id.clock_start, "field 'mClockStart'", TextView.class);
        target.mClockEnd = Utils.findRequiredViewAsType(source, R.id.clock_end, "field 'mClockEnd'", TextView.class);


        // The fourteen cards include mMirdc and mClock. TodayFragment sets their visibility
        // without an adapter, but they are bound the same way as the rest.
        target.mCalendar = Utils.findRequiredViewAsType(source , R.id.calendar, "field 'mCalendar'", CardView.class);
        target.mAnnounce = Utils.findRequiredViewAsType(source , R.id.announce, "field 'mAnnounce'", CardView.class);
        target.mNotice = Utils.findRequiredViewAsType(source , R.id.notice, "field 'mNotice'", CardView.class);
        target.mDrive = Utils.findRequiredViewAsType(source , R.id.drive, "field 'mDrive'", CardView.class);
        target.mAlbum = Utils.findRequiredViewAsType(source , R.id.album, "field 'mAlbum'", CardView.class);
        target.mNotes = Utils.findRequiredViewAsType(source , R.id.notes, "field 'mNotes'", CardView.class);
        target.mMirdc = Utils.findRequiredViewAsType(source , R.id.mirdc, "field 'mMirdc'", CardView.class);
        target.mVghks = Utils.findRequiredViewAsType(source , R.id.vghks, "field 'mVghks'", CardView.class);
        target.mClock = Utils.findRequiredViewAsType(source , R.id.clock, "field 'mClock'", CardView.class);
        target.mChat = Utils.findRequiredViewAsType(source , R.id.chat, "field 'mChat'", CardView.class);
        target.mMail = Utils.findRequiredViewAsType(source , R.id.mail, "field 'mMail'", CardView.class);
        target.mTodo = Utils.findRequiredViewAsType(source , R.id.todo, "field 'mTodo'", CardView.class);
        target.mWra = Utils.findRequiredViewAsType(source , R.id.wra, "field 'mWra'", CardView.class);
        target.mNtut = Utils.findRequiredViewAsType(source, R.id.ntut, "field 'mNtut'", CardView.class);
    }


    /**
     * After this runs, every bound view field of the fragment is null. TodayFragment code must not
     * touch its views after unbind, or it throws NullPointerException.
     */
    @Override

    public void unbind() {

    
    TodayFragment target = this.target;

    
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    // Drops the reference first, so the check above trips for any later call.
    this.target = null;


    
    // Nulls the fields in the order they were bound, covering every one of the thirty fields
    // assigned in the constructor.
    target.mSwipeRefreshLayout = null;

    
    target.mProgressLayout = null;

    
    target.mCalendarRecycler = null;

    
    target.mAnnounceRecycler = null;

    
    target.mNoticeRecycler = null;

    
    target.mDriveRecycler = null;

    
    target.mAlbumRecycler = null;

    
    target.mNotesRecycler = null;

    
    target.mVghksRecycler = null;

    
    target.mChatRecycler = null;

    
    target.mMailRecycler = null;

    
    target.mTodoRecycler = null;

    
    target.mWraRecycler = null;

    
    target.mNtutRecycler = null;

    
    target.mClockStart = null;

    
    target.mClockEnd = null;

    
    target.mCalendar = null;

    
    target.mAnnounce = null;

    
    target.mNotice = null;

    
    target.mDrive = null;

    
    target.mAlbum = null;

    
    target.mNotes = null;

    
    target.mMirdc = null;

    
    target.mVghks = null;

    
    target.mClock = null;

    
    target.mChat = null;

    
    target.mMail = null;

    
    target.mTodo = null;

    
    target.mWra = null;

    
    target.mNtut = null;

    }

}
