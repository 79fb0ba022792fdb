/*
 * Shows one LMSObject passed in the intent: its title, its description rendered as HTML in a
 * WebView, and a horizontal list of study material files. The description is turned from escaped
 * markup into HTML text, its links are rewritten to https and embedded media widths are shrunk
 * before loading. Before the list is built, both file lists on the object are made non-null and,
 * when the object has a URL, that URL is appended as one more entry. Choosing a file stores its
 * address as the object's URL and opens it through NetHelper.openWebPage.
 */
package atpl.cc.collegeone.activities.parentactivities;

import android.os.Bundle;
import android.text.Html;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.college.one.cbs.R;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.adapters.FilesAdapter;
import atpl.cc.collegeone.dialogs.LMSContentDialog;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeFile;
import atpl.cc.collegeone.model.StudieMaterialFile;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.LMSObject;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.NetHelper;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;

public class DetailLMS extends BaseActivity {

    /**
     * Intent extra key under which callers must put a Serializable LMSObject; onCreate reads it
     * and dereferences it without a null check.
     */
    public static String KEY_OBJECT_LMS = "object";
    private RecyclerView files_list;
    private LMSObject lmsObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_lms);
        lmsObject = (LMSObject) getIntent().getSerializableExtra(KEY_OBJECT_LMS);

        AdvancedWebView view = findViewById(R.id.render_text);
        // Returning false lets the WebView itself load any link tapped inside the description
        // instead of passing it to another app.
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });

        WebSettings webSettings = view.getSettings();
        // JavaScript stays on so embedded players and scripts in the description can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        String html = "";


        html += "<html><body>";

        // A null description is replaced on the object itself, so fromHtml always receives a
        // string.
        if (lmsObject.getDescription() == null) {
            lmsObject.setDescription("");
        }
        // fromHtml parses the markup and toString keeps only its text, so a description stored
        // with escaped entities such as &lt;iframe&gt; comes out as literal tags that the WebView
        // then renders.
        html += Html.fromHtml(lmsObject.getDescription()).toString();

        // Force https links and fit embedded media to the screen
        html = html.replaceAll("https?://www.", "//www.");
        html = html.replaceAll("//www.", "https://www.");
        // Example: width="560" becomes width="300"; only values of one to four digits match.
        html = html.replaceAll("width=\"\\d{1,4}\"", "width=\"300\"");
        html = html.replaceAll("width-max:\\d{1,4}px", "width: 100%; object-fit: contain");
        // Elements carrying this class get the iframe permissions and the fullscreen flag in place
        // of the class attribute.
        html = html.replace("class=\"note-video-clip\"", "allow=\"accelerometer; autoplay; encrypted-media; gyroscope; picture-in-picture\" allowfullscreen");
        html += "</body></html>";

        view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);


        // When a list already exists and the object has a URL, the URL is appended as an extra
        // entry; CollegeFile keeps it in url, StudieMaterialFile in file.
        if(lmsObject.getFiles() != null && lmsObject.getUrl() != null){
            CollegeFile file = new CollegeFile();
            file.setUrl(lmsObject.getUrl());
            lmsObject.getFiles().add(file);
        }
        if(lmsObject.getStudyMaterialFiles() != null && lmsObject.getUrl() != null){
            StudieMaterialFile file = new StudieMaterialFile();
            file.setFile(lmsObject.getUrl());
            lmsObject.getStudyMaterialFiles().add(file);
        }

        // A missing list is created empty and gets the URL entry here instead, so with files null
        // and a URL set the result is a list holding one entry with that URL.
        if (lmsObject.getFiles() == null) {
            ArrayList<CollegeFile> files= new ArrayList<CollegeFile>();
            lmsObject.setFiles(files);

            if(lmsObject.getUrl() != null) {
                CollegeFile file = new CollegeFile();
                file.setUrl(lmsObject.getUrl());
                lmsObject.getFiles().add(file);
            }
        }
        if (lmsObject.getStudyMaterialFiles() == null) {
            ArrayList<StudieMaterialFile> files= new ArrayList<StudieMaterialFile>();
            lmsObject.setStudyMaterialFiles(files);

            if(lmsObject.getUrl() != null) {
                StudieMaterialFile file = new StudieMaterialFile();
                file.setFile(lmsObject.getUrl());
                lmsObject.getStudyMaterialFiles().add(file);
            }
        }

        if (lmsObject.getFiles() == null && lmsObject.getUrl() == null) {
            ArrayList<CollegeFile> files= new ArrayList<CollegeFile>();
            lmsObject.setFiles(files);
        }

        files_list = findViewById(R.id.files_list);
        files_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        files_list.setItemAnimator(new DefaultItemAnimator());
        // Clicking a study material file sets the object's URL to that file's address and opens it
        // with NetHelper.openWebPage.
        files_list.setAdapter(new FilesAdapter(lmsObject.getStudyMaterialFiles(), new ActionInterface() {
            @Override
            public void OnActionSelected(Enums.ACCIONES action, Object... params) {
                if (action == Enums.ACCIONES.SELECTED) {
                    LMSContentDialog dialog = new LMSContentDialog();
                    Bundle bundle = new Bundle();
                    StudieMaterialFile file = (StudieMaterialFile) params[0];
                    lmsObject.setUrl(file.getFile());
                    NetHelper.openWebPage(lmsObject.getUrl(), DetailLMS.this);

                    bundle.putSerializable(LMSContentDialog.KEY_OBJECT, lmsObject);
                    bundle.putSerializable(LMSContentDialog.KEY_DOWNLOAD, true);
                }
            }

            @Override
            public void OnErrorAction(GenericalError error) {

            }
        }));

        ImageView back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(v -> onBackPressed());
        TextView title_label = findViewById(R.id.title_label);
        title_label.setText(lmsObject.getTitle());

        // The list is set up again here; the adapter given on the following lines is the one it
        // keeps, and it handles a selection the same way.
        files_list = findViewById(R.id.files_list);
        files_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        files_list.setItemAnimator(new DefaultItemAnimator());
        files_list.setAdapter(new FilesAdapter(lmsObject.getStudyMaterialFiles(), new ActionInterface() {
            @Override
            public void OnActionSelected(Enums.ACCIONES action, Object... params) {
                if (action == Enums.ACCIONES.SELECTED) {
                    LMSContentDialog dialog = new LMSContentDialog();
                    Bundle bundle = new Bundle();
                    StudieMaterialFile file = (StudieMaterialFile) params[0];
                    lmsObject.setUrl(file.getFile());
                    bundle.putSerializable(LMSContentDialog.KEY_OBJECT, lmsObject);
                    bundle.putSerializable(LMSContentDialog.KEY_DOWNLOAD, true);
                    NetHelper.openWebPage(lmsObject.getUrl(), DetailLMS.this);
                }
            }

            @Override
            public void OnErrorAction(GenericalError error) {

            }
        }));
    }
}
