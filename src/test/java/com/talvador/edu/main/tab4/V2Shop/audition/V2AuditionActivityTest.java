/*
 * Opens the book details page for online course 4 as a logged-in user, taps its audition button,
 * and builds the audition form from the intent that tap started. The form must show the
 * ll_zhuanshengben section and hide ll_talvador. It must refuse to submit while a required field
 * is empty. A full submit must store an application under the entered phone, clear the form, and
 * show a dialog whose close button finishes the activity.
 */
package com.talvador.edu.main.tab4.V2Shop.audition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab1.book.details.BookDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

/** The audition form from an online course's page: required fields, the application kept. */
@RunWith(RobolectricTestRunner.class)
public class V2AuditionActivityTest {

    @Test
    public void anOnlineCoursesAuditionIsApplied() throws Exception {
        Store store = ApiStandIn.start().store;
        ApiStandIn.logInAs("1002");
        Intent book = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class).putExtra("id", "4");
        BookDetailsActivity details = Robolectric.buildActivity(BookDetailsActivity.class, book).setup().get();
        ApiStandIn.loopFor(1500);
        details.findViewById(R.id.tv_audition).performClick();
        // The form is built from the intent the details page started, so it gets the extras that
        // page set.
        V2AuditionActivity form = Robolectric.buildActivity(V2AuditionActivity.class, ApiStandIn.started(details, V2AuditionActivity.class)).setup().get();
        assertEquals(View.VISIBLE, form.ll_zhuanshengben.getVisibility());
        assertEquals(View.GONE, form.ll_talvador.getVisibility());

        // Name and phone alone are not enough: the current major field is still empty, so submit
        // only shows a toast.
        form.et_name.setText("王");
        form.et_phone.setText("13800138002");
        form.findViewById(R.id.tv_submit).performClick();
        ApiStandIn.loopFor(300);
        assertTrue(ShadowToast.showedCustomToast("请填写您目前就读的专业", R.id.tv_toast));
        form.et_examination_type.setText("会计");
        form.et_supplementary_courses_time.setText("英语词汇");
        form.findViewById(R.id.tv_submit).performClick();
        ApiStandIn.loopFor(1000);
        // where returns every form stored with this phone, and the last one is taken as the one
        // just sent. The text typed into et_supplementary_courses_time is kept as
        // school_direction.
        List<JsonObject> forms = store.where("study_forms", "phone", "13800138002");
        assertEquals("英语词汇", forms.get(forms.size() - 1).get("school_direction").getAsString());
        // An emptied name field shows that the form was reset after the successful submit.
        assertEquals("", form.et_name.getText().toString());
        // Closing the success dialog finishes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(form.isFinishing());
    }
}
