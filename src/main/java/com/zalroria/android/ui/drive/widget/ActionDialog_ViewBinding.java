/*
 * Attaches an ActionDialog to its inflated layout. It looks up each required view, stores it in
 * the dialog's fields and installs a debounced click listener for every action row. Rows the
 * dialog shows or hides are both stored and wired, while rename, remove, open, share, save, undo
 * and delete only get listeners. unbind reverses this by clearing the dialog's fields and removing
 * the listeners, so the dialog no longer holds views from a layout that has gone away.
 */
package com.zalroria.android.ui.drive.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ActionDialog_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the dialog's fields; it is set to null inside unbind.
     */
    private ActionDialog target;

    /**
     * The clickable views are held here so unbind can later remove their listeners.
     */
    private View unbindView, bindView, copyView, moveView, infoView, listView;
    private View renameView, removeView;
    private View openView, shareView, saveView, undoView, deleteView;

    /**
     * Called with the dialog and its root view. The description string given to each lookup is
     * what Butter Knife puts in its error when a required id is missing.
     */
    @UiThread
    public ActionDialog_ViewBinding(ActionDialog target, View source) {
        this.target = target;
        // These six are display-only, so they are looked up and cast in one step with no listener.
        target.mCommon = Utils.findRequiredViewAsType(source, R.id.common,
                "field 'mCommon'", ViewGroup.class);
        target.mAttach = Utils.findRequiredViewAsType(source, R.id.attach,
                "field 'mAttach'", ViewGroup.class);
        target.mTrash = Utils.findRequiredViewAsType(source, R.id.trash,
                "field 'mTrash'", ViewGroup.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image,
                "field 'mImage'", ImageView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.type,
                "field 'mType'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name,
                "field 'mName'", TextView.class);

        // Rows that are both a field and a click target are found once, then cast to TableRow. The
        // same view object is stored in the field and gets the listener.
        View unbindView = Utils.findRequiredView(source, R.id.unbind,
                "field 'mUnbind' and method 'onUnbind'");
        target.mUnbind = Utils.castView(unbindView, R.id.unbind,
                "field 'mUnbind'", TableRow.class);
        this.unbindView = unbindView;
        // DebouncingOnClickListener drops a second tap that comes right after the first, so a
        // double tap does not run onUnbind twice.
        unbindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnbind();
            }
        });

        View bindView = Utils.findRequiredView(source, R.id.bind,
                "field 'mBind' and method 'onBind'");
        target.mBind = Utils.castView(bindView, R.id.bind,
                "field 'mBind'", TableRow.class);
        this.bindView = bindView;
        bindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBind();
            }
        });

        View copyView = Utils.findRequiredView(source, R.id.copy,
                "field 'mCopy' and method 'onCopy'");
        target.mCopy = Utils.castView(copyView, R.id.copy,
                "field 'mCopy'", TableRow.class);
        this.copyView = copyView;
        copyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopy();
            }
        });

        View moveView = Utils.findRequiredView(source, R.id.move,
                "field 'mMove' and method 'onMove'");
        target.mMove = Utils.castView(moveView, R.id.move,
                "field 'mMove'", TableRow.class);
        this.moveView = moveView;
        moveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMove();
            }
        });

        View infoView = Utils.findRequiredView(source, R.id.info,
                "field 'mInfo' and method 'onInfo'");
        target.mInfo = Utils.castView(infoView, R.id.info,
                "field 'mInfo'", TableRow.class);
        this.infoView = infoView;
        infoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInfo();
            }
        });

        View listView = Utils.findRequiredView(source, R.id.list,
                "field 'mList' and method 'onList'");
        target.mList = Utils.castView(listView, R.id.list,
                "field 'mList'", TableRow.class);
        this.listView = listView;
        listView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onList();
            }
        });

        // Rename and remove have no field in the dialog, so only the view reference is kept, for
        // unbind.
        this.renameView = Utils.findRequiredView(source, R.id.rename,
                "method 'onRename'");
        renameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRename();
            }
        });

        this.removeView = Utils.findRequiredView(source, R.id.remove,
                "method 'onRemove'");
        removeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemove();
            }
        });

        this.openView = Utils.findRequiredView(source, R.id.open,
                "method 'onOpen'");
        openView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpen();
            }
        });

        this.shareView = Utils.findRequiredView(source, R.id.share,
                "method 'onShare'");
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShare();
            }
        });

        this.saveView = Utils.findRequiredView(source, R.id.save,
                "method 'onSave'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave();
            }
        });

        this.undoView = Utils.findRequiredView(source, R.id.undo,
                "method 'onUndo'");
        undoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUndo();
            }
        });

        this.deleteView = Utils.findRequiredView(source, R.id.delete,
                "method 'onDelete'");
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelete();
            }
        });
    }

    /**
     * Copies target to a local and sets this.target to null first, then clears the dialog's fields
     * through that local.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActionDialog target = this.target;
        this.target = null;

        // Clearing the dialog's fields means later code that touches them will hit null instead of
        // views from the old layout.
        target.mCommon = null;
        target.mAttach = null;
        target.mTrash = null;
        target.mImage = null;
        target.mType = null;
        target.mName = null;
        target.mUnbind = null;
        target.mBind = null;
        target.mCopy = null;
        target.mMove = null;
        target.mInfo = null;
        target.mList = null;
        // Each stored row loses its listener, so the lambdas no longer reach the dialog through
        // target.
        unbindView.setOnClickListener(null);
        unbindView = null;
        bindView.setOnClickListener(null);
        bindView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        moveView.setOnClickListener(null);
        moveView = null;
        infoView.setOnClickListener(null);
        infoView = null;
        listView.setOnClickListener(null);
        listView = null;

        // Rename and remove have their listeners removed in the same way.
        renameView.setOnClickListener(null);
        removeView.setOnClickListener(null);

        openView.setOnClickListener(null);
        shareView.setOnClickListener(null);
        saveView.setOnClickListener(null);
        undoView.setOnClickListener(null);
        deleteView.setOnClickListener(null);
    }
}
