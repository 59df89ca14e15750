/*
 * Exercises the newspaper screens against the stub server. It covers the e-paper opened from the
 * main screen's paper tab, the digital paper's issue pager and date picker, PdfViewActivity
 * downloading a PDF into its cache, and PaperShowDetailActivity paging page images and saving the
 * one shown. paper() opens the paper tab, taps one of its sub-tabs and returns the
 * BodyInnerFragmentActivity that tap started. The digital paper is instead started directly with
 * its fragment index. Downloads are compared byte for byte with the files under
 * stubs/server/data/files, and the saved page image is identified by one pixel's red value.
 */
package gzrb.gzdis.gov.ui.activity.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.jaydenxiao.common.commonutils.FileUtils;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.ui.activity.MainActivity;
import gzrb.gzdis.gov.ui.activity.viewpdf.PdfViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The paper tab's two papers, the PDF of another paper, and the page image viewer of the e-paper. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1600dp")
public class PaperTest {

    /**
     * A short idle after each test, so work scheduled by the last tap has run before the next test
     * starts.
     */
    @After
    public void letTappedControlsRest() throws Exception {
        Host.idle(100);
    }

    /**
     * tab is a view id such as R.id.paper_tabs_left. tab2_ll must be tapped first to bring up the
     * paper tab that holds it.
     */
    private static BodyInnerFragmentActivity paper(int tab) throws Exception {
        Host.start();
        MainActivity main = Host.mainScreen();
        Host.tap(main, R.id.tab2_ll);
        Host.tap(main, tab);
        return Host.next(main, BodyInnerFragmentActivity.class);
    }

    @Test
    public void theEPaperOpensOnItsFrontPage() throws Exception {
        BodyInnerFragmentActivity epaper = paper(R.id.paper_tabs_left);
        WebView web = (WebView) epaper.findViewById(R.id.webview);
        // Only the HTML handed to the WebView is checked, not the URL it was loaded under.
        assertTrue(Host.loadedPage(web).data.contains("贵州日报 电子版"));
    }

    @Test
    public void theDigitalPaperPagesThroughItsIssuesAndPicksOneByDate() throws Exception {
        // Its tab stays hidden (PaperHomeFragment.SHOW_GZJJ_GOV_PAPER_FLAG), so it starts where that tab starts it.
        Host.start();
        // Index 1 selects the digital paper's fragment, the same one its hidden tab would open.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BodyInnerFragmentActivity.class).putExtra("showPageFragmentIndex", 1);
        BodyInnerFragmentActivity digital = Robolectric.buildActivity(BodyInnerFragmentActivity.class, open).setup().get();
        // Item 0 of the issue pager shows the newest issue, and item 1 the issue before it, as the
        // two headings confirm.
        assertTrue(Host.shows(digital, "数字报 12月17日"));
        ViewPager issues = (ViewPager) digital.findViewById(R.id.gzdisgov_vp_paper);
        issues.setCurrentItem(1);
        assertTrue(Host.shows(digital, "数字报 12月16日"));

        Host.tap(digital, R.id.tv_date);
        android.support.v7.widget.RecyclerView dates = (android.support.v7.widget.RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_content);
        // Picking the newest entry in the popup's date list must bring the pager back to item 0
        // and its heading.
        Host.idle(500);
        Host.tap(dates.getLayoutManager().findViewByPosition(2)); // the newest issue
        Host.idle(500);
        assertEquals(0, issues.getCurrentItem());
        assertTrue(Host.shows(digital, "数字报 12月17日"));
    }

    @Test
    public void aPaperPdfIsDownloadedAndOpened() throws Exception {
        String url = Host.start().baseUrl() + "files/paper-dsb.pdf";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PdfViewActivity.class).putExtra("url", url).putExtra("title", "贵州都市报");
        PdfViewActivity pdf = Robolectric.buildActivity(PdfViewActivity.class, open).setup().get();
        // The PDF is cached in PDFViewCache under the app's file root, named after the last
        // segment of its URL.
        File cached = new File(FileUtils.initFileRoot(pdf) + "/PDFViewCache", "paper-dsb.pdf");
        // Polls up to 25 times, 200 apart, for the cached file. The extra idle afterwards lets the
        // screen handle the finished download before the checks run.
        for (int i = 0; i < 25 && !cached.exists(); i++) {
            Host.idle(200);
        }
        Host.idle(500);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/paper-dsb.pdf").toPath()), Files.readAllBytes(cached.toPath()));
        assertFalse(pdf.isFinishing()); // a file it can't count the pages of closes the screen with a toast
    }

    @Test
    public void thePageViewerShowsThePagesAndSavesTheOneShown() throws Exception {
        String base = Host.start().baseUrl();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The viewer receives the page image URLs as a string list under "url", and starts at
        // "position" 0.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PaperShowDetailActivity.class)
                .putStringArrayListExtra("url", new ArrayList<>(Arrays.asList(base + "files/paper-gzrb.png", base + "files/paper-dsb.png")))
                .putExtra("position", 0);
        PaperShowDetailActivity viewer = Robolectric.buildActivity(PaperShowDetailActivity.class, open).setup().get();
        // The counter's "/2" part shows that both pages were received.
        assertTrue(Host.shows(viewer, "/2"));
        ViewPager pages = (ViewPager) viewer.findViewById(R.id.view_pager);
        pages.setCurrentItem(1, false);
        assertTrue(Host.shows(viewer, "2"));
        Host.idle(2000);
        // The long press on the current page's image opens a dialog, and its positive button saves
        // that image.
        Host.longPress(pages, R.id.image);
        Dialog ask = ShadowDialog.getLatestDialog();
        Host.tap(ask.findViewById(R.id.btn_pos));
        Host.idle(1000);
        // Saved images go to tianyanImage on external storage, and exactly one file must be there
        // after this single save.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "tianyanImage").listFiles();
        assertEquals(1, saved.length);
        // The saved file is decoded and the red channel of pixel (5, 5) is read. It must satisfy
        // |red − 188| < 12, which the assertion ties to paper-dsb.png, the second page.
        int red = Color.red(BitmapFactory.decodeFile(saved[0].getPath()).getPixel(5, 5));
        assertTrue("the page shown (paper-dsb.png), not the first", Math.abs(red - 188) < 12);
    }
}
