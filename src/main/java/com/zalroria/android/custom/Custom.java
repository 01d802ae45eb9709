/*
 * Static helpers that pick the activity class, and sometimes extras, for an Intent from a string
 * key. They also supply a default Location and an empty list, and schedule the calendar and mail
 * workers. resolveCustomTarget covers the five customize keys and sends any other key to the class
 * LoginUtil.resolveLoginClass returns for CustomHomeActivity. resolveTarget covers the named
 * feature keys and leaves the Intent alone for unknown ones. Both only set the target class and
 * extras on the Intent they are given; starting it is up to the caller.
 */
package com.zalroria.android.custom;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.zalroria.android.Product;
import com.zalroria.android.help.HelpActivity;
import com.zalroria.android.library.LibraryActivity;
import com.zalroria.android.realtime.RealTimeActivity;
import com.zalroria.android.scan.ScanActivity;
import com.zalroria.android.std.absence.AbsenceActivity;
import com.zalroria.android.std.capability.CapabilityActivity;
import com.zalroria.android.std.course.CourseActivity;
import com.zalroria.android.std.grade.GradeActivity;
import com.zalroria.android.std.lecture.LectureActivity;
import com.zalroria.android.std.parttime.PartTimeActivity;
import com.zalroria.android.std.reward.RewardActivity;
import com.zalroria.android.std.scholarship.ScholarshipActivity;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.worker.CalendarWorker;
import com.zalroria.android.worker.MailLoadWorker;
import com.zalroria.android.wwwAnn.WwwAnnActivity;
import com.zalroria.android.wwwNews.WwwNewsActivity;
import com.zalroria.android.wwwVideo.WwwVideoActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Custom {

    /**
     * The provider string is Product.label. A Location built this way holds no fix, so its
     * latitude and longitude stay at zero until a caller sets them.
     */
    public static Location createDefaultLocation() {
        return new Location(Product.label);
    }

    /**
     * Collections.emptyList is immutable, so adding to the returned raw list throws
     * UnsupportedOperationException.
     */
    public static List emptyList() {
        return Collections.emptyList();
    }

    /**
     * A string switch throws NullPointerException on a null name, so callers must pass a key. map
     * is read only for customize1: there it must be non-null, and its id value must be a String or
     * null, or the cast throws ClassCastException. notificationId is not read here.
     */
    public static void resolveCustomTarget(Context context, Intent intent,
                                           String name, Map map, int notificationId) {
        switch (name) {
            case "customize1":
                intent.putExtra("id", (String) map.get("id"));
                intent.setClass(context, WwwNewsActivity.class);
                break;
            case "customize3":
                intent.setClass(context, LibraryActivity.class);
                break;
            case "customize4":
                intent.setClass(context, WwwVideoActivity.class);
                break;
            case "customize2":
                intent.setClass(context, AbsenceActivity.class);
                break;
            case "customize5":
                // The flag is stored as the String "true", not a boolean, so reading this key as a
                // boolean extra does not see it.
                intent.putExtra("grade", "true");
                intent.setClass(context, RealTimeActivity.class);
                break;
            default:
                // Every case, this one included, sets a class, so after this method the Intent
                // always has a target.
                intent.setClass(context, LoginUtil.resolveLoginClass(CustomHomeActivity.class));
        }
    }

    /**
     * Called from CustomHomeActivity.initData, so both workers are scheduled again each time that
     * screen initializes.
     */
    public static void scheduleWorkers() {
        CalendarWorker.schedule();
        MailLoadWorker.schedule();
    }

    // Unknown names leave the intent untouched
    public static void resolveTarget(Context context, Intent intent, String name) {
        // As above, a null name throws NullPointerException before any case is tried.
        switch (name) {
            case "grade":
                intent.setClass(context, GradeActivity.class);
                break;
            case "rewardsPenalties":
                intent.setClass(context, RewardActivity.class);
                break;
            case "absence":
                intent.setClass(context, AbsenceActivity.class);
                break;
            // The three login keys share one target, CustomLoginActivity. Unlike the default of
            // resolveCustomTarget, this does not go through LoginUtil.
            case "loginLiberary":
            case "loginStdInfo":
            case "loginRealtime":
                intent.setClass(context, CustomLoginActivity.class);
                break;
            case "cosTable":
                intent.setClass(context, CourseActivity.class);
                break;
            case "partTime":
                intent.setClass(context, PartTimeActivity.class);
                break;
            case "scholarship":
                intent.setClass(context, ScholarshipActivity.class);
                break;
            // This key and customize3 in resolveCustomTarget both open LibraryActivity.
            case "liberary":
                intent.setClass(context, LibraryActivity.class);
                break;
            case "lecture":
                intent.setClass(context, LectureActivity.class);
                break;
            case "realtime":
                intent.setClass(context, RealTimeActivity.class);
                break;
            case "help":
                intent.setClass(context, HelpActivity.class);
                break;
            case "wwwAnn":
                intent.setClass(context, WwwAnnActivity.class);
                break;
            case "wwwNews":
                intent.setClass(context, WwwNewsActivity.class);
                break;
            case "capability":
                intent.setClass(context, CapabilityActivity.class);
                break;
            case "wwwVideo":
                intent.setClass(context, WwwVideoActivity.class);
                break;
            case "qrScan":
                intent.setClass(context, ScanActivity.class);
                break;
        }
    }
}
