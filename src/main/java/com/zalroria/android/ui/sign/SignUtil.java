/*
 * Server calls for the current user's signature, each sending the user name as uid: read returns
 * its result to the caller's callback, upload sends the file as a multipart part named signFile,
 * and delete sets no callback.
 */
package com.zalroria.android.ui.sign;

import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.utils.Prefers;

import java.io.File;

public class SignUtil {
  /**
   * Fire-and-forget: the caller gets no notice of success or failure.
   */
  public static void deleteSignature() {
    CloudInstruction instruction = new CloudInstruction();
    instruction.addParam("uid", Prefers.getUserName());
    Cloud.getInstance().request("delSignatureFile.do", instruction);
  }

  private static AsyncTaskRunnerCallback createUploadCallback(File file) {
    return new AsyncTaskRunnerCallback() {
      // Marks upload_sign true on any response, without looking at its contents.
      @Override public void onResponse(Response response) {
        Prefers.putValue("upload_sign", true);
      }
    };
  }

  public static void readSignature(AsyncTaskRunnerCallback callback) {
    CloudInstruction instruction = new CloudInstruction();
    instruction.addParam("uid", Prefers.getUserName());
    instruction.setCallback(callback);
    Cloud.getInstance().request("readSignatureFile.do", instruction);
  }

  public static void uploadSignature(File file) {
    CloudInstruction instruction = new CloudInstruction();
    instruction.addParam("uid", Prefers.getUserName());
    instruction.addExistingFile("signFile", file);
    instruction.setMultipart(true);
    instruction.setCallback(createUploadCallback(file));
    Cloud.getInstance().request("uploadSignatureFile.do", instruction);
  }
}
