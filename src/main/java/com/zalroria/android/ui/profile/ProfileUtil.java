/*
 * Static helpers for profile screens. openOrgTree sends a filter to orgtreeApp.do and opens
 * contact content for each returned person whose cn equals the filter, ignoring case. getProfileBg
 * maps a display name to one of six background drawables.
 */
package com.zalroria.android.ui.profile;

import android.app.Activity;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.contact.ContactContentActivity;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.List;

public class ProfileUtil {

    private static AsyncTaskRunnerCallback createFilterCallback(
                                                                Activity activity, String filter) {
        return new AsyncTaskRunnerCallback(activity) {
            @Override
            public void onError(String msg) {
                Utils.showToast(msg);
            }

            @Override
            public void onSuccess(String result) {
                List<ContactPerson> list = ContactPerson.parseList(result);
                // A person opens only on an exact name match, ignoring case. With no match nothing
                // opens, and each duplicate match starts its own activity.
                for (ContactPerson contactPerson : list) {
                    if (!contactPerson.getCn()
                            .equalsIgnoreCase(filter)) {
                        continue;
                    }
                    ContactContentActivity.start(activity, contactPerson);
                }
            }
        };
    }

    public static void openOrgTree(Activity activity, String filter) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("filter", filter);
        instruction.configureWithCancel(activity);
        instruction.setConfigured(false);
        instruction.setCallback(createFilterCallback(activity, filter));
        Cloud.getInstance()
                .request("orgtreeApp.do", instruction);
    }

    public static int getProfileBg(ContactPerson person) {
        int profileBg;
        // The first character of the name's hash, taken modulo 6, picks the background. For
        // example, 'a' (97) gives 1 and bg_1, while '0' (48) gives 0 and falls to bg_6.
        switch (ResUtil.hash(person.getDisplayName())
                .charAt(0) % 6) {
            case 1:
                profileBg = R.drawable.ic_profile_bg_1;
                break;
            case 2:
                profileBg = R.drawable.ic_profile_bg_2;
                break;
            case 3:
                profileBg = R.drawable.ic_profile_bg_3;
                break;
            case 4:
                profileBg = R.drawable.ic_profile_bg_4;
                break;
            case 5:
                profileBg = R.drawable.ic_profile_bg_5;
                break;
            default:
                profileBg = R.drawable.ic_profile_bg_6;
        }
        return profileBg;
    }

}
