/*
 * Base for screens hosted by a BaseActivity. It stores the context and host in onAttach and
 * forwards requests for years, user, student, headers, progress and pickers to the host. Each
 * forwarding method therefore needs onAttach to have run first. Subclasses implement
 * updateDataWithStudentSelected, which takes a type string.
 */
package atpl.cc.collegeone.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.restClasses.ExtraDataStudent;
import atpl.cc.collegeone.restClasses.LoginResponse;
import atpl.cc.collegeone.restClasses.StripeModels.SemesterObject;
import atpl.cc.collegeone.restClasses.SubjectClass;
import atpl.cc.collegeone.restClasses.YearModel;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
	private BaseActivity baseActivity;
	private Context context;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		// Throws ClassCastException if the host activity is not a BaseActivity.
		baseActivity = (BaseActivity) getActivity();
	}

	public YearModel[] getYearModel() {
		return baseActivity.getYearModel();
	}

	public HashMap<String, String> getCommonHeaders() {
		return baseActivity.getCommonHeaders();
	}

	public void saveYearModel(YearModel[] yearModel) {
		baseActivity.saveYearModel(yearModel);
	}

	@Override
	public Context getContext() {
		return context;
	}

	public void showProgress() {
		baseActivity.showProgress();
	}

	public LoginResponse getUser() {
		return baseActivity.getSavedUser();
	}

	public int getUserType() {
		return baseActivity.getUserType();
	}

	public void hideProgress() {
		baseActivity.hideProgress();
	}

	public void showYears(YearModel[] years, ActionInterface actionInterface) {
		baseActivity.showYears(years, actionInterface);
	}

	public void showSemesters(ArrayList<SemesterObject> semesters, ActionInterface actionInterface) {
		baseActivity.showSemesters(semesters, actionInterface);
	}

	public int getGpaType() {
		return baseActivity.getGpaType();
	}

	public ExtraDataStudent getStudentSelected() {
		return baseActivity.getStudentSelected();
	}

	public int getInstitutionType() {
		return baseActivity.getInstitutionType();
	}

	public void showClasses(ArrayList<SubjectClass> subjects, ActionInterface actionInterface) {
		baseActivity.showClasses(subjects, actionInterface);
	}

	abstract public void updateDataWithStudentSelected(String type);
	
}
