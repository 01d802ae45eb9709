/*
 * Shows a bottom sheet of actions for one drive item and routes each tapped row to a callback, a
 * DriveUtil helper, AttachUtil or another activity. The factory stores the item, the callback and
 * four flags. onViewBound then uses those flags, the current bindings list and Setting feature
 * checks to decide which rows and sections stay visible. Every click handler dismisses the sheet
 * before it acts, so the follow-up screen or dialog opens with the sheet already closing.
 */
package com.zalroria.android.ui.drive.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.base.BaseSheetDialog;
import com.zalroria.android.ui.drive.DriveActivity;
import com.zalroria.android.ui.drive.DriveContentActivity;
import com.zalroria.android.ui.drive.DriveSelectActivity;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.fragment.DriveFragment;
import com.zalroria.android.ui.drive.impl.DriveCallback;
import com.zalroria.android.ui.drive.model.DriveItem;

public class ActionDialog extends BaseSheetDialog {
    @BindView(R.id.common)
    ViewGroup mCommon;
    @BindView(R.id.attach)
    ViewGroup mAttach;
    @BindView(R.id.trash)
    ViewGroup mTrash;
    @BindView(R.id.info)
    TableRow mInfo;
    @BindView(R.id.copy)
    TableRow mCopy;
    @BindView(R.id.move)
    TableRow mMove;
    @BindView(R.id.list)
    TableRow mList;
    @BindView(R.id.bind)
    TableRow mBind;
    @BindView(R.id.unbind)
    TableRow mUnbind;

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.type)
    ImageView mType;
    @BindView(R.id.name)
    TextView mName;

    /**
     * The callback receives delete, unbind and restore events, and DriveUtil also gets it for
     * rename and remove confirmation.
     */
    private DriveCallback callback;
    private DriveItem item;
    /**
     * Only a true value here lets the bind row show, and even then only while the item is not yet
     * in the bindings list.
     */
    private boolean bindEnabled;
    /**
     * common shows the shared section; selectMode and trash hide the attach section; trash also
     * hides info and shows the restore section.
     */
    private boolean common, selectMode, trash;

    private ActionDialog(DriveCallback callback, DriveItem item, boolean common, boolean selectMode,
                         boolean bindEnabled, boolean trash) {
        this.callback = callback;
        this.selectMode = selectMode;
        this.trash = trash;
        this.item = item;
        this.common = common;
        this.bindEnabled = bindEnabled;
    }

    public static ActionDialog newInstance(DriveCallback callback,
                                           DriveItem item,
                                           boolean common,
                                           boolean selectMode,
                                           boolean bindEnabled,
                                           boolean trash) {
        return new ActionDialog(
                callback,
                item,
                common,
                selectMode,
                bindEnabled,
                trash
        );
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_drive_action;
    }

    /**
     * Runs once the layout views are bound. Every visibility choice is made here, so rows that
     * depend on flags or settings are only correct after this call.
     */
    @Override
    protected void onViewBound() {
        item.bindIcon(mType, mImage);
        mName.setText(item.getEfolderDesc());

        // canBind and isLinked both check the same bindings list, so at most one of the bind and
        // unbind rows is visible at a time.
        mBind.setVisibility(canBind() ? View.VISIBLE : View.GONE);
        mInfo.setVisibility(isInfoVisible() ? View.VISIBLE : View.GONE);
        mTrash.setVisibility(isTrash() ? View.VISIBLE : View.GONE);
        mAttach.setVisibility(canAttach() ? View.VISIBLE : View.GONE);
        mCommon.setVisibility(isCommon() ? View.VISIBLE : View.GONE);
        mUnbind.setVisibility(isLinked() ? View.VISIBLE : View.GONE);
        // Copy and move share one setting check, so they always appear or hide together.
        mCopy.setVisibility(Setting.hasNoMajorFeature() ? View.VISIBLE : View.GONE);
        mMove.setVisibility(Setting.hasNoMajorFeature() ? View.VISIBLE : View.GONE);
        // When the folder-list feature is off, mList is left untouched and keeps whatever
        // visibility the layout gives it.
        if (Setting.hasFolderListFeature())
            mList.setVisibility(item.isFolder() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.bind)
    void onBind() {
        dismiss();
        // onBind passes 1 to bindItem, while onUnbind passes 0 for the same item.
        DriveUtil.bindItem(item, 1);
    }

    @OnClick(R.id.copy)
    void onCopy() {
        dismiss();
        // Copy and move open the same picker and differ only in the last flag: false here, true in
        // onMove.
        DriveSelectActivity.startForMove(getActivity(), item, false);
    }

    @OnClick(R.id.delete)
    void onDelete() {
        dismiss();
        callback.onItemDelete(item);
    }

    @OnClick(R.id.info)
    void onInfo() {
        dismiss();
        DriveContentActivity.launch(getActivity(), item);
    }

    @OnClick(R.id.list)
    void onList() {
        dismiss();
        // The list action only does something when the host is a DriveActivity. In any other host
        // the sheet just closes.
        if (getActivity() instanceof DriveActivity) {
            ((DriveActivity) getActivity()).addFragment(
                    DriveFragment.newInstanceFromShare(item, false), item);
        }
    }

    @OnClick(R.id.move)
    void onMove() {
        dismiss();
        DriveSelectActivity.startForMove(getActivity(), item, true);
    }

    @OnClick(R.id.open)
    void onOpen() {
        dismiss();
        // Open, save and share all give AttachUtil the item converted to an attach file, each with
        // its own action code.
        AttachUtil.handleAction(getActivity(), item.toAttachFile(), 1002);
    }

    @OnClick(R.id.remove)
    void onRemove() {
        dismiss();
        DriveUtil.confirmDelete(getActivity(), callback, item);
    }

    @OnClick(R.id.rename)
    void onRename() {
        dismiss();
        DriveUtil.showRenameDialog(getActivity(), callback, item);
    }

    @OnClick(R.id.save)
    void onSave() {
        dismiss();
        AttachUtil.handleAction(getActivity(), item.toAttachFile(), 1001);
    }

    @OnClick(R.id.share)
    void onShare() {
        dismiss();
        AttachUtil.handleAction(getActivity(), item.toAttachFile(), 1000);
    }

    /**
     * 按鈕功能：解除綁定
     */
    @OnClick(R.id.unbind)
    void onUnbind() {
        dismiss();
        // The callback is told about the unbind before DriveUtil.bindItem is called with 0.
        callback.onItemUnbind(item);
        DriveUtil.bindItem(item, 0);
    }

    @OnClick(R.id.undo)
    void onUndo() {
        dismiss();
        callback.onItemRestore(item);
    }

    /**
     * Attach actions are offered only for files that are neither in select mode nor in trash.
     */
    private boolean canAttach() {
        return item.isFile() && !selectMode && !trash;
    }

    private boolean canBind() {
        // A false bindEnabled hides the bind row no matter what, and a true value still hides it
        // while the item is linked.
        return bindEnabled && !isLinked();
    }

    private boolean isCommon() {
        return common;
    }

    private boolean isInfoVisible() {
        return !trash;
    }

    private boolean isTrash() {
        return trash;
    }

    /**
     * Checks the current DriveUtil bindings each time it is called, so onViewBound reads the list
     * twice, once for bind and once for unbind.
     */
    private boolean isLinked() {
        return DriveUtil.getBindings().contains(item);
    }
}
