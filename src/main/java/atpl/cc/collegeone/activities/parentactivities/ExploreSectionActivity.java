/*
 * Shows a PageExplore passed in the intent as a titled page whose HTML content is loaded into a
 * zoomable WebView after its links and embedded media are rewritten.
 */
package atpl.cc.collegeone.activities.parentactivities;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.college.one.cbs.R;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.restClasses.PageExplore;

import im.delight.android.webview.AdvancedWebView;

public class ExploreSectionActivity extends BaseActivity {

    public final static String PAGE = "page";
    private PageExplore pageExplore;
    private AdvancedWebView render;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_section);
        // The PAGE extra must hold a PageExplore; its title and content are read without a null
        // check.
        pageExplore = (PageExplore) getIntent().getSerializableExtra(PAGE);
        render = findViewById(R.id.render_text);
        renderWeb();
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.title_label)).setText(pageExplore.getTitle());
    }


    private void renderWeb() {
        render = findViewById(R.id.render_text);
        render.setWebChromeClient(new WebChromeClient());
        WebSettings settings = render.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        render.getSettings().setUserAgentString("Android");
        // Wide viewport together with overview mode lets pages with fixed widths be zoomed out to
        // fit the screen.
        render.getSettings().setUseWideViewPort(true);
        render.getSettings().setLoadWithOverviewMode(true);


        String c = pageExplore.getContent_page();

        // Unescape quotes, force https links and fit embedded media to the screen
        String text = c == null ? "" : c;
        text = text.replaceAll("https?://www.", "//www.");
        // This runs before the width rewrite because a backslash-escaped attribute only matches
        // the width pattern once its quotes are plain, e.g. width=\"560\" must first become
        // width="560" to be turned into width="300".
        text = text.replace("\\\"", "\"");
        text = text.replaceAll("//www.", "https://www.");
        text = text.replaceAll("width=\"\\d{1,4}\"", "width=\"300\"");
        text = text.replaceAll("width-max:\\d{1,4}px", "width: 100%; object-fit: contain");

        text = text.replace("class=\"note-video-clip\"", "allow=\"accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen");

        // With a base URL the data is taken as it is, so '#' and '%' in the page are kept.
        render.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);

    }

}
