package com.talvador.edu.utils;

import android.content.Context;
import android.content.Intent;

import com.talvador.edu.App;
import com.talvador.edu.main.tab1.V2UpUser.V3UpUserNewActivity;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;
import com.talvador.edu.main.tab1.book.list.BookListActivity;
import com.talvador.edu.main.tab1.information.InformationActivity;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;
import com.talvador.edu.main.tab1.live.LiveActivity;
import com.talvador.edu.main.tab1.v2Circle.V2CircleActivity;
import com.talvador.edu.main.tab2.V2EditForm.V2EditFormActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.answer.V3AnswerActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.collect.V3AnswerCollectActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.details.V3DoExerciseDetailsActivity;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.report.V3DoExerciseReportActivity;
import com.talvador.edu.main.tab2.list.DoExerciseListActivity;
import com.talvador.edu.main.tab4.details.CourseDetailsActivity;
import com.talvador.edu.main.tab4.list.CourseListActivity;
import com.talvador.edu.main.user.LoginActivity;
import com.talvador.edu.web.MyWebViewActivity;

/**
 * Opens the screens that banners, buttons, messages, pushes and web pages link to, and the
 * exercise screens that several lists share.
 */
public class JumpUtils {

    /**
     * Opens the target of a link by its type. For types 2 to 9 url carries an id, and url1 is read
     * only for type 8. Types 11 and 15 need a login and otherwise lead to it; 888 is the VIP page
     * (the web page whose address the user data names). Unlisted types do nothing.
     */
    public static void jumpByType(Context context, String type, String url, String url1) {
        if ("1".equals(type)) {
            context.startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", url));
        } else if ("2".equals(type)) {
            context.startActivity(new Intent(context, BookListActivity.class).putExtra("three_id", url));
        } else if ("3".equals(type)) {
            context.startActivity(new Intent(context, BookDetailsActivity.class).putExtra("id", url));
        } else if ("4".equals(type)) {
            context.startActivity(new Intent(context, DoExerciseListActivity.class).putExtra("title", "刷题列表").putExtra("id", url));
        } else if ("5".equals(type)) {
            context.startActivity(new Intent(context, V2CircleActivity.class));
        } else if ("6".equals(type)) {
            context.startActivity(new Intent(context, CourseListActivity.class).putExtra("title", "课程列表").putExtra("one_id", url));
        } else if ("7".equals(type)) {
            context.startActivity(new Intent(context, CourseDetailsActivity.class).putExtra("id", url));
        } else if ("8".equals(type)) {
            context.startActivity(new Intent(context, InformationActivity.class).putExtra("id", url).putExtra("two_id", url1));
        } else if ("9".equals(type)) {
            context.startActivity(new Intent(context, InformationDetailsActivity.class).putExtra("id", url));
        } else if ("10".equals(type)) {
            context.startActivity(new Intent(context, LiveActivity.class));
        } else if ("11".equals(type)) {
            if (App.isLoggedIn()) {
                context.startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", url));
            } else {
                jumpToLogin(context);
            }
        } else if ("15".equals(type)) {
            if (App.isLoggedIn()) {
                context.startActivity(new Intent(context, V2EditFormActivity.class));
            } else {
                jumpToLogin(context);
            }
        } else if ("888".equals(type)) {
            context.startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", AppPreferences.requireInstance().getVipUrl()));
        }
    }

    public static void jumpToLogin(Context context) {
        CustomToastUtils.showShortToast("请先登录");
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Opens the identity and exam choice with the current choices preselected.
     */
    public static void openUpUser(Context context, String identity, String examination, String grade, String source, String enrollment) {
        context.startActivity(new Intent(context, V3UpUserNewActivity.class)
                .putExtra("identity", identity)
                .putExtra("examination", examination)
                .putExtra("grade", grade)
                .putExtra("source", source)
                .putExtra("enrollment", enrollment));
    }

    /**
     * Opens the report of one submitted paper; id is the user paper id.
     */
    public static void openDoExerciseReport(Context context, String id) {
        context.startActivity(new Intent(context, V3DoExerciseReportActivity.class).putExtra("id", id));
    }

    /**
     * Opens the introduction of a paper; id is the paper id.
     */
    public static void openDoExerciseDetails(Context context, String id) {
        context.startActivity(new Intent(context, V3DoExerciseDetailsActivity.class).putExtra("id", id));
    }

    /**
     * Opens the answer screen for a user paper; type is the practice type.
     */
    public static void openAnswer(Context context, String type, String id) {
        context.startActivity(new Intent(context, V3AnswerActivity.class).putExtra("type", type).putExtra("id", id));
    }

    /**
     * type "1" opens the collected questions, "2" the wrong-question book.
     */
    public static void openAnswerCollect(Context context, String type) {
        context.startActivity(new Intent(context, V3AnswerCollectActivity.class).putExtra("type", type));
    }
}
