/*
 * Checks under Robolectric that the first row of the exam details list holds a
 * ScrollMathFormulaWebView. That view must load a page from the ApiStandIn server whose body
 * carries the exam's title. Once that page finishes loading, the view must typeset it with
 * MathJax.
 */
package com.talvador.edu.web.mathWeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab2.V2Two.V3DoExercise.examDetails.V3ExamDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The formula web view of the exam outline list shows the outline's page, with its text, and typesets it. */
@RunWith(RobolectricTestRunner.class)
public class ScrollMathFormulaWebViewTest {

    @Test
    public void showsTheOutlinePageAndTypesetsItWhenLoaded() throws Exception {
        JsonObject exam = ApiStandIn.start().store.find("examinations", "id", "1");
        ApiStandIn.logInAs("1001");
        V3ExamDetailsActivity details = Robolectric.buildActivity(V3ExamDetailsActivity.class, new Intent()
                .putExtra("category_id", exam.get("category_id").getAsString()).putExtra("category_name", "考试大纲")).setup().get();
        ApiStandIn.loopFor(1500);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls position 0 would have no holder.
        details.mRecyclerView.measure(0, 0);
        details.mRecyclerView.layout(0, 0, 1080, 3000);
        ScrollMathFormulaWebView view = details.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mWebView);
        ShadowWebView web = shadowOf(view);

        String url = web.getLastLoadedUrl();
        // Only the path and the id are fixed; the bg query value is left unchecked.
        assertTrue(url, url.startsWith(ApiStandIn.start().baseUrl() + "files/paper_exam_1.html?id=1&bg="));
        // Fetching the URL proves the served page holds the title, not just that some URL was set.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains(exam.get("title").getAsString()));
        }

        assertNotNull(web.getJavascriptInterface("MathJaxCallback")); // there before the page's script runs
        // The shadow web view never runs a page, so the client's onPageFinished is called by hand.
        web.getWebViewClient().onPageFinished(view, url);
        assertNotNull(web.getJavascriptInterface("MathJaxCallback"));
        assertTrue(web.getLastEvaluatedJavascript().contains("MathJax"));
    }
}
