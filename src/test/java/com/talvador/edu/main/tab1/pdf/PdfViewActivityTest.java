/*
 * Opens news 1's details as account 1001, clicks the first attachment card's view button, and
 * builds the PDF screen from the intent that click started. The test downloads the same URL itself
 * and compares those bytes with the file the screen keeps in its cache. The second test checks the
 * toasts shown for a missing file and a missing URL.
 */
package com.talvador.edu.main.tab1.pdf;

import static com.talvador.edu.ApiStandIn.loopFor;
import static com.talvador.edu.ApiStandIn.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvador.edu.ApiStandIn;
import com.talvador.edu.R;
import com.talvador.edu.main.tab1.information.details.InformationDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.ApiServer;

/**
 * The PDF view, opened from a news attachment. The host has no PDF renderer (pdfium is an Android
 * native library), so the test checks what the screen fetched and keeps, not the drawn page.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewActivityTest {

    @Test
    public void newsAttachmentIsDownloadedAsARealPdf() throws Exception {
        ApiStandIn.start();
        ApiStandIn.logInAs("1001");
        InformationDetailsActivity news = Robolectric.buildActivity(InformationDetailsActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        loopFor(1500);
        // The attachment list is a private field read by reflection, and it is laid out by hand so
        // its first card is bound.
        RecyclerView attachments = ReflectionHelpers.getField(news, "attachmentRecyclerView");
        attachments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        attachments.layout(0, 0, 1080, 1000);
        View card = attachments.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2027年专升本招生简章.pdf", ((TextView) card.findViewById(R.id.mTvCardTitle)).getText().toString());
        card.findViewById(R.id.mTvLook).performClick();
        Intent intent = shadowOf(news).getNextStartedActivity();
        String url = intent.getStringExtra("url");
        PdfViewActivity pdf = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
        loopFor(1500);
        // The expected title is a file name, not the card's title.
        assertEquals("zsb_2027.pdf", pdf.mTvTitle.getText().toString());
        // The kept file is named by the URL's hashCode in hex. A hashCode of -1 gives
        // ffffffff.pdf, since Integer.toHexString treats negative values as unsigned. The file
        // sits in a pdf folder under the cache directory.
        File kept = new File(new File(pdf.getCacheDir(), "pdf"), Integer.toHexString(url.hashCode()) + ".pdf");
        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        // The first eight bytes must begin with the PDF header, so the served file is a real PDF.
        assertTrue(new String(served, 0, 8, "US-ASCII").startsWith("%PDF-1."));
        assertArrayEquals(served, Files.readAllBytes(kept.toPath()));
    }

    @Test
    public void missingFileAndEmptyAddressAreShown() throws Exception {
        ApiServer server = ApiStandIn.start();
        // A URL under files/ with no file behind it must end in the load-failure toast once the
        // looper runs.
        Robolectric.buildActivity(PdfViewActivity.class, new Intent().putExtra("url", server.baseUrl() + "files/no_such.pdf")).setup();
        loopFor(1000);
        assertEquals("文件加载失败", toast());
        // With no url extra, the toast is read straight after setup, so the empty-address check
        // runs during startup.
        Robolectric.buildActivity(PdfViewActivity.class, new Intent()).setup();
        assertEquals("文件地址为空", toast());
    }
}
