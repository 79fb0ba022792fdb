/*
 * Shows the LMS entries of one subject, which LMSActivity passes in the intent under KEY_ACTIVITY,
 * as a vertical list. Tapping an entry opens DetailLMS with that single entry.
 */
package atpl.cc.collegeone.activities.parentactivities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.adapter.LmsContentAdapter;
import atpl.cc.collegeone.restClasses.LMSObject;
import atpl.cc.collegeone.restClasses.LMSResponse;

import com.college.one.cbs.R;

public class LMSContentActivity extends BaseActivity implements LmsContentAdapter.OnMediaInterface {
    public static String KEY_ACTIVITY = "ACTIVITIES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lmscontent);
        // When the extra is absent the cast gives null and the list stays empty; the back button
        // still works.
        LMSResponse mediaArray = (LMSResponse) getIntent().getSerializableExtra(KEY_ACTIVITY);

        RecyclerView recyclerViewLMS = findViewById(R.id.lms_list);
        ImageView backButton = findViewById(R.id.back_button);
        TextView titleLabel = findViewById(R.id.title_label);


        backButton.setOnClickListener(view -> onBackPressed());
        if (mediaArray != null) {

            titleLabel.setText(getString(R.string.lms_content));
            LmsContentAdapter adapter = new LmsContentAdapter(LMSContentActivity.this, mediaArray);
            adapter.setOnItemSelectedInterface(this);
            recyclerViewLMS.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerViewLMS.setAdapter(adapter);
        }
    }

    @Override
    public void onMediaSelected(LMSObject mediaSelected) {
        // Only the tapped entry is passed on, under DetailLMS's own key.
        Intent intent = new Intent(this, DetailLMS.class);
        intent.putExtra(DetailLMS.KEY_OBJECT_LMS, mediaSelected);
        startActivity(intent);
    }
}
