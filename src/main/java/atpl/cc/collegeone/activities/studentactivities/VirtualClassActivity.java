/*
 * Lists the student's virtual classrooms and opens the one the student chooses. onCreate sets the
 * header and calls getClassRooms, which requests the classes for the saved school year. A
 * non-empty result builds the list through updateList. An empty or failed result makes showNoData
 * replace the list with a message. A row selection returns through the adapter's callback. getUrl
 * then fetches that meeting's join URL by meeting id, and openSession hands it to whichever app
 * handles ACTION_VIEW. Each request shows the progress indicator first and hides it on both the
 * success and the error path.
 */
package atpl.cc.collegeone.activities.studentactivities;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.adapters.VirtualClassAdapter;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.VirtualClassData;
import atpl.cc.collegeone.model.VirtualClassroomResponse;
import atpl.cc.collegeone.model.VirtualRoom;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.NetHelper;

import com.college.one.cbs.R;

import java.util.HashMap;

public class VirtualClassActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_class);
        final ImageView back = findViewById(R.id.back_button);
        // The header's back button behaves like the system back key.
        back.setOnClickListener(v -> onBackPressed());
        final TextView title = findViewById(R.id.title_label);
        title.setText(R.string.virtual_classroom);
        getClassRooms();
    }

    private void updateList(final VirtualClassroomResponse virtualClassroomResponse) {
        // A new layout manager and adapter are attached on each call, replacing any previous ones.
        final RecyclerView list = findViewById(R.id.class_list);
        final LinearLayoutManager manager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        list.setLayoutManager(manager);
        list.setItemAnimator(new DefaultItemAnimator());
        final ActionInterface callBack = new ActionInterface() {
            @Override public void OnActionSelected(Enums.ACCIONES accion, Object... item) {
                if (accion == Enums.ACCIONES.SELECTED) {
                    // The adapter passes the tapped class as the first extra argument, and its
                    // meeting id drives the URL request.
                    getUrl((VirtualClassData)item[0]);
                }
            }

            @Override
            public void OnErrorAction(GenericalError genericalError) {

            }
        };
        // The adapter receives the whole response and reads its rows from it.
        final VirtualClassAdapter adapter = new VirtualClassAdapter(callBack, virtualClassroomResponse);
        list.setAdapter(adapter);
    }

    private void getUrl(final VirtualClassData bean) {
        showProgress();
        final NetHelper net = new NetHelper(getContext());
        net.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object object) {
                hideProgress();
                final VirtualRoom room = (VirtualRoom) object;
                // A session opens only when the response exists, reports success and carries data.
                // Otherwise the progress indicator just goes away and no message is shown.
                if (room != null) {
                    if (room.isSuccess()) {
                        if (room.getData() != null) {
                            openSession(room.getData().getUrl());
                        }
                    }
                }
            }

            @Override
            public void OnError(GenericalError genericalError) {
                hideProgress();
                AppUtils.showGenericMessge(getContext(), genericalError);
            }
        });
        final HashMap<String, String> params = new HashMap<>();
        // The join URL is requested per meeting, so every tap makes a fresh request.
        params.put("meeting_id", bean.getMeeting_id());
        net.getRequestWithParams(VirtualRoom.class, CollegeOneAuth.GETVIRTUALROOMURL, params, getCommonHeaders());
    }

    private void openSession(final String s) {
        // No target app is named, so the system picks any app that can view the URL, such as a
        // browser.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(s));
        startActivity(intent);
    }

    /**
     * Shows the empty-state text and removes the list from the layout, so it also takes no space.
     */
    private void showNoData() {
        final TextView noData = findViewById(R.id.no_data);
        noData.setVisibility(View.VISIBLE);
        final RecyclerView list = findViewById(R.id.class_list);
        list.setVisibility(View.GONE);
    }

    private void getClassRooms() {
        showProgress();
        final NetHelper net = new NetHelper(this);
        net.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object object) {
                hideProgress();
                final VirtualClassroomResponse virtualClassroomResponse = (VirtualClassroomResponse) object;
                // A response with an error field counts as failed even if it also carries data. An
                // empty data list counts as no classes.
                if (virtualClassroomResponse != null && virtualClassroomResponse.getError() == null) {
                    if (virtualClassroomResponse.getData() != null && virtualClassroomResponse.getData().size() > 0) {
                        updateList(virtualClassroomResponse);
                    } else {
                        showNoData();
                    }
                } else {
                    showNoData();
                    // A null response shows only the empty state, while a server error text is
                    // also shown in a message.
                    if (virtualClassroomResponse != null) {
                        final GenericalError err = new GenericalError();
                        err.setDescripcion(virtualClassroomResponse.getError());
                        AppUtils.showGenericMessge(getContext(), err);
                    }
                }
            }

            @Override
            public void OnError(GenericalError genericalError) {
                hideProgress();
                showNoData();
                AppUtils.showGenericMessge(getContext(), genericalError);
            }
        });
        final HashMap<String, String> params = new HashMap<>();
        // Classes are filtered by the school year stored with the saved user.
        params.put("school_year_id", getSavedUser().getUser().getSchool_year_id());
        net.getRequestWithParams(VirtualClassroomResponse.class, CollegeOneAuth.GETVIRTUALCLASSES, params, getCommonHeaders());

    }

}
