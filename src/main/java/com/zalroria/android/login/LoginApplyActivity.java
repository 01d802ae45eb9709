package com.zalroria.android.login;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened by name after a non-student's first password change: the user completes the account
 * data the login reply offered (career type, country and degree from careerTypeList, countryList
 * and degreeList, post office box and office location) and sends it to loginApply.do. On success
 * the stored password is cleared and the app restarts at login, as for students.
 */
public class LoginApplyActivity extends BaseActivity {

    private Spinner mCareer;
    private Spinner mCountry;
    private Spinner mDegree;
    private EditText mPostOfficeBox;
    private EditText mOfficeLocation;

    private final List<String[]> careers = new ArrayList<>();
    private final List<String[]> countries = new ArrayList<>();
    private final List<String[]> degrees = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_apply;
    }

    @Override
    protected void initViews() {
        mCareer = findViewById(R.id.career);
        mCountry = findViewById(R.id.country);
        mDegree = findViewById(R.id.degree);
        mPostOfficeBox = findViewById(R.id.post_office_box);
        mOfficeLocation = findViewById(R.id.office_location);

        fillSpinner(mCareer, careers, Prefers.getString("careerTypeList"));
        fillSpinner(mCountry, countries, Prefers.getString("countryList"));
        fillSpinner(mDegree, degrees, Prefers.getString("degreeList"));
        mPostOfficeBox.setText(Prefers.getString("postOfficeBox"));
        mOfficeLocation.setText(Prefers.getString("direkOfficeLocation"));

        findViewById(R.id.send).setOnClickListener(view -> onSend());
    }

    /**
     * json is a list of {typeId, typeName} as Login stored it; an empty or broken list leaves the
     * spinner empty.
     */
    private void fillSpinner(Spinner spinner, List<String[]> types, String json) {
        List<String> names = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(TextUtils.isEmpty(json) ? "[]" : json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                types.add(new String[]{object.optString("typeId"), object.optString("typeName")});
                names.add(object.optString("typeName"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private String selectedId(Spinner spinner, List<String[]> types) {
        int position = spinner.getSelectedItemPosition();
        return position < 0 || position >= types.size() ? "" : types.get(position)[0];
    }

    private void onSend() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("careerType", selectedId(mCareer, careers));
        instruction.addParam("country", selectedId(mCountry, countries));
        instruction.addParam("degree", selectedId(mDegree, degrees));
        instruction.addParam("postOfficeBox", mPostOfficeBox.getText().toString());
        instruction.addParam("direkOfficeLocation", mOfficeLocation.getText().toString());
        instruction.configureWithCancel(this);
        instruction.setCallback(createApplyCallback());
        Cloud.getInstance().request("loginApply.do", instruction);
    }

    private AsyncTaskRunnerCallback createApplyCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onResponse(Response response) {
                if (!TextUtils.isEmpty(response.getErrorMessage())) {
                    Utils.showToast(response.getErrorMessage());
                }
                LoginUtil.clearPasswordAndRestart();
            }

            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }
        };
    }
}
