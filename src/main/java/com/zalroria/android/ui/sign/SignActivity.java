/*
 * Lets the user view, draw and upload a signature. On start it asks the server for the saved one;
 * a non-empty file name triggers a download shown in the image view, otherwise the add prompt
 * appears. Add or edit reveal the drawing pad with save and clear; save writes the drawing to
 * sign.jpg in internal storage, uploads it and finishes with RESULT_OK, while clear also deletes
 * the server copy.
 */
package com.zalroria.android.ui.sign;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Json;

import java.io.File;

import pereira.agnaldo.fingersignlibrary.FingerSignView;

public class SignActivity extends BaseActivity {
  @BindView(R.id.sign) FingerSignView mSign;
  @BindView(androidx.biometric.R.id.image) ImageView mImage;
  @BindView(R.id.clear) Button mClear;
  @BindView(R.id.save) Button mSave;
  @BindView(R.id.edit) Button mEdit;
  @BindView(androidx.appcompat.R.id.add) ViewGroup mAdd;
  /**
   * Counts click events on the pad since the last clear; save does nothing while it is zero, so an
   * untouched pad is never uploaded.
   */
  private int signStrokeCount;

  @Override protected int getLayoutId() {
    return R.layout.activity_sign;
  }

  @Override protected void initViews() {
    SignUtil.readSignature(createSignLoadCallback());
  }

  @OnClick(androidx.appcompat.R.id.add) public void onAdd() {
    mAdd.setVisibility(View.GONE);
    mSign.setVisibility(View.VISIBLE);
    mSave.setVisibility(View.VISIBLE);
    mClear.setVisibility(View.VISIBLE);
  }

  /**
   * Deletes the server copy right away, before any new signature is saved.
   */
  @OnClick(R.id.clear) public void onClear() {
    SignUtil.deleteSignature();
    mSign.clear();
    signStrokeCount = 0;
  }

  @OnClick(R.id.edit) public void onEdit() {
    mClear.setVisibility(View.VISIBLE);
    mSign.setVisibility(View.VISIBLE);
    mSave.setVisibility(View.VISIBLE);
    mImage.setVisibility(View.GONE);
    mEdit.setVisibility(View.GONE);
  }

  @OnClick(R.id.save) public void onSave() {
    if (signStrokeCount == 0) {
      return;
    }

    File signFile = new File(FileUtil.getInternalFilesDir(), "sign.jpg");
    mSign.saveToFile(signFile.getPath());
    SignUtil.uploadSignature(signFile);
    setResult(RESULT_OK);
    finish();
  }

  @OnClick(R.id.sign) public void onSign() {
    signStrokeCount++;
  }

  private void downloadSignFile(String fileName, String filePath) {
    AttachFile attachFile = new AttachFile();
    attachFile.setFileName(fileName);
    attachFile.setRealName(fileName);
    // The directory part is the path with the file name removed: e.g. folder/sign.png with name
    // sign.png gives folder/.
    attachFile.setRealPath(filePath.replace(fileName, ""));
    // Either outcome goes to updateImageView; an error passes null so the add prompt shows.
    AttachUtil.fetchAttach(this, attachFile, 1003, new AsyncTaskRunnerCallback() {
      @Override public void onError(String error) {
        updateImageView(null);
      }

      @Override public void onFileReady(File file) {
        updateImageView(file);
      }
    });
  }

  private AsyncTaskRunnerCallback createSignLoadCallback() {
    return new AsyncTaskRunnerCallback() {
      @Override public void onSuccess(String text) {
        String fileName = Json.getString(text, "fileName");
        String filePath = Json.getString(text, "filePath");
        if (TextUtils.isEmpty(fileName)) {
          updateImageView(null);
        } else {
          downloadSignFile(fileName, filePath);
        }
      }
    };
  }

  /**
   * Only ever reveals the edit button and image; a null or absent file shows the add group but
   * leaves their current visibility as it is.
   */
  private void updateImageView(File file) {
    boolean hasSavedSign = file != null && file.exists();
    mAdd.setVisibility(hasSavedSign ? View.GONE : View.VISIBLE);
    if (hasSavedSign) {
      mEdit.setVisibility(View.VISIBLE);
    }
    if (hasSavedSign) {
      mImage.setVisibility(View.VISIBLE);
    }
    if (hasSavedSign) {
      mImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }
  }
}
