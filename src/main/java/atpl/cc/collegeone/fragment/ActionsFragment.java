/*
 * Lists college actions in a three-column grid whose items report back to the hosting activity.
 * newInstance turns the action list into JSON with Gson and stores it in the arguments under TAG.
 * onViewCreated parses it back and hands it to ActionsAdapter, together with the host activity as
 * the ActionInterface. Both onAttach and the adapter setup cast the host to ActionInterface, so
 * the host must implement it.
 */
package atpl.cc.collegeone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import atpl.cc.collegeone.adapters.ActionsAdapter;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeAction;

import com.college.one.cbs.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ActionsFragment extends BaseFragment {
    public static final String TAG = ActionsFragment.class.getSimpleName();
    private ActionInterface actionInterface;
    private ArrayList<CollegeAction> collegeActions;

    public ActionsFragment() {

    }

    /**
     * The list travels as one JSON string, so it is rebuilt as new objects when read, and later
     * changes to the caller's list are not seen.
     */
    public static ActionsFragment newInstance(ArrayList<CollegeAction> collegeActions) {
        ActionsFragment fragment = new ActionsFragment();
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString(TAG, gson.toJson(collegeActions));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.actionInterface = (ActionInterface) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty, so a student selection does not change the actions shown.
     */
    @Override
    public void updateDataWithStudentSelected(String name) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_actions, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The final true is reverseLayout. With 7 actions, items 0–2 fill the bottom row, 3–5 the
        // row above, and 6 sits alone at the top.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, true);
        // If the key is missing, the empty default gives Gson nothing to parse, and it returns
        // null instead of a list.
        String dataJson = getArguments().getString(TAG, "");
        Gson gson = new Gson();
        // The TypeToken keeps the element type, so Gson builds CollegeAction objects rather than
        // generic maps.
        collegeActions = gson.fromJson(dataJson, new TypeToken<List<CollegeAction>>() {
        }.getType());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false);
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(new ActionsAdapter(collegeActions, (ActionInterface) getActivity()));
    }
}
