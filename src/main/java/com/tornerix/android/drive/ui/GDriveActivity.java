/*
 * Hosts the Drive browser. After a short delay it starts Google sign-in with full Drive scope,
 * builds a Drive client for the chosen account and shows the root folder. Each opened folder is a
 * fragment added on top of a stack kept in a list, and back presses pop fragments until one
 * remains. Fragments call into it for the helper, the mode, navigation, and returning a name plus
 * a path or preview URL to the caller, which finishes the activity.
 */
package com.tornerix.android.drive.ui;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.tornerix.android.drive.GDriveHelper;
import com.tornerix.android.drive.R;
import com.tornerix.android.drive.ui.fragment.GDriveFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GDriveActivity extends AppCompatActivity {

    /**
     * Fragments in push order; the last element is the one on screen, and every entry has also
     * been added to the container.
     */
    private List fragmentStack;
    private GDriveHelper helper;

    private void onSignInFailed(Exception e) {
        finish();
    }

    private void handleAccount(GoogleSignInAccount account) {
        initDrive(account.getAccount());
    }

    private void startSignIn(GoogleSignInOptions gso) {
        GoogleSignInClient client = GoogleSignIn.getClient(this, gso);
        startActivityForResult(client.getSignInIntent(), 1000);
    }

    private void scheduleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(new Scope("https://www.googleapis.com/auth/drive")).build();
        // Sign-in is posted to run 250 ms later on the main thread's looper instead of directly
        // inside onCreate.
        new Handler().postDelayed(() -> startSignIn(gso), 250);
    }

    private GDriveFragment getTopFragment() {
        // Throws on an empty stack; in this activity it is reached only after a push, or when the
        // size is above one.
        return (GDriveFragment) fragmentStack.get(fragmentStack.size() - 1);
    }

    private void initDrive(Account account) {
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive"));
        credential.setSelectedAccount(account);
        Drive googleDriveService = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential).setApplicationName("Drive API").build();
        helper = new GDriveHelper(googleDriveService);
        // "root" is the Drive alias for the account's top-level folder and becomes the first
        // fragment's parent in the list query.
        pushFragment("root");
    }

    private void handleSignInResult(Intent result) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result);
        // A failure closes the activity without setting a result; success builds the Drive client
        // and shows the root folder.
        task.addOnFailureListener(e -> onSignInFailed(e)).addOnSuccessListener(account -> handleAccount(account));
    }

    public void popFragment() {
        // The transaction is built while the fragment is still last in the list, so getTopFragment
        // still returns it; the list entry is dropped afterwards.
        getSupportFragmentManager().beginTransaction().remove(getTopFragment()).commitAllowingStateLoss();
        fragmentStack.remove(fragmentStack.size() - 1);
    }

    public void selectFile(File file) {
        // The preview URL becomes the result, which GDrive.handleResult recognises as a web URL
        // and passes to onUrlSelected.
        returnResult(file.getName(), GDriveHelper.getPreviewUrl(file.getId()));
    }

    public void returnResult(String name, String path) {
        Intent data = new Intent();
        data.putExtra("name", name);
        data.putExtra("result", path);
        setResult(RESULT_OK, data);
        finish();
    }

    public void pushFragment(String folderId) {
        fragmentStack.add(GDriveFragment.newInstance(folderId));
        getSupportFragmentManager().beginTransaction().add(R.id.a, getTopFragment()).commitAllowingStateLoss();
    }

    public GDriveHelper getHelper() {
        return helper;
    }

    public int getMode() {
        // Falls back to 2, the ask-per-file mode, when the launching intent carries no mode.
        return getIntent().getIntExtra("mode", 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in is the only activity started from here, so any OK result with data goes to
        // sign-in handling.
        if (resultCode == RESULT_OK && data != null) {
            handleSignInResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        // With only the root fragment left, back uses the default behaviour, which finishes the
        // activity without setting a result.
        if (fragmentStack.size() > 1) {
            popFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);
        // The list is created before sign-in is scheduled, so pushFragment has somewhere to add
        // the root fragment.
        fragmentStack = new ArrayList();
        scheduleSignIn();
    }
}
