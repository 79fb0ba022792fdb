/*
 * Turns a view inflated from one of this app's layouts into its data binding object, and maps tag
 * strings back to layout resource ids. getDataBinder converts the R.layout id to a local number
 * from 1 to 29 through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal
 * the string for that layout before building the binding. getLayoutId goes the other way, from
 * that same tag string to the R.layout id, through InnerLayoutIdLookup. The constants, the switch
 * cases and both tables have to list the same layouts; the static blocks fill the tables once at
 * class load, and the methods only read them.
 */
package atpl.cc.collegeonestudent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import atpl.cc.collegeonestudent.databinding.ActivityAddQuestionsBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityAddStudyMaterialBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityClassBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityParentInvoiceBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityParentInvoicesBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityParentTabsInvoiceBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityPaymentMethodBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivitySplashBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityStudentListBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTaddMarksBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTattendanceSheetBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTattendenceBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTbooksBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTdairyBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTdashboardBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityThomeworksBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTmarksBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTonlineExamBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTreportUserListBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTreportsBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTstudentBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTstudentDetailsBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTstudentListBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTstudyMaterialBindingImpl;
import atpl.cc.collegeonestudent.databinding.ActivityTsubjectQuestionsBindingImpl;
import atpl.cc.collegeonestudent.databinding.CustomQuestionBindingImpl;
import atpl.cc.collegeonestudent.databinding.FragmentImagesBindingImpl;
import atpl.cc.collegeonestudent.databinding.FragmentVideosBindingImpl;
import atpl.cc.collegeonestudent.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the androidx.databinding DataBinderMapper methods. Each returns null or 0 for a layout
 * id, tag or variable id it does not know rather than throwing. collectDependencies names the one
 * other mapper this one is paired with.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder uses that 0 to mean the layout is not listed here. Each constant must be
     * unique, as it selects exactly one switch case.
     */
    private static final int LAYOUT_ACTIVITYADDQUESTIONS = 1;

    private static final int LAYOUT_ACTIVITYADDSTUDYMATERIAL = 2;

    private static final int LAYOUT_ACTIVITYCLASS = 3;

    private static final int LAYOUT_ACTIVITYPARENTINVOICE = 4;

    private static final int LAYOUT_ACTIVITYPARENTINVOICES = 5;

    private static final int LAYOUT_ACTIVITYPARENTTABSINVOICE = 6;

    private static final int LAYOUT_ACTIVITYPAYMENTMETHOD = 7;

    private static final int LAYOUT_ACTIVITYSPLASH = 8;

    private static final int LAYOUT_ACTIVITYSTUDENTLIST = 9;

    private static final int LAYOUT_ACTIVITYTADDMARKS = 10;

    private static final int LAYOUT_ACTIVITYTATTENDANCESHEET = 11;

    private static final int LAYOUT_ACTIVITYTATTENDENCE = 12;

    private static final int LAYOUT_ACTIVITYTBOOKS = 13;

    private static final int LAYOUT_ACTIVITYTDAIRY = 14;

    private static final int LAYOUT_ACTIVITYTDASHBOARD = 15;

    private static final int LAYOUT_ACTIVITYTHOMEWORKS = 16;

    private static final int LAYOUT_ACTIVITYTMARKS = 17;

    private static final int LAYOUT_ACTIVITYTONLINEEXAM = 18;

    /**
     * Declared before LAYOUT_ACTIVITYTREPORTUSERLIST but numbered 20 against its 19. Only the
     * values matter, since the lookup and the switch both match by value, so the range 1 to 29
     * still has no gaps or repeats.
     */
    private static final int LAYOUT_ACTIVITYTREPORTS = 20;

    private static final int LAYOUT_ACTIVITYTREPORTUSERLIST = 19;

    private static final int LAYOUT_ACTIVITYTSTUDENT = 21;

    private static final int LAYOUT_ACTIVITYTSTUDENTDETAILS = 22;

    private static final int LAYOUT_ACTIVITYTSTUDENTLIST = 23;

    private static final int LAYOUT_ACTIVITYTSTUDYMATERIAL = 24;

    private static final int LAYOUT_ACTIVITYTSUBJECTQUESTIONS = 25;

    private static final int LAYOUT_CUSTOMQUESTION = 26;

    private static final int LAYOUT_FRAGMENTIMAGES = 27;

    private static final int LAYOUT_FRAGMENTVIDEOS = 28;

    private static final int LAYOUT_TOOLBAR = 29;

    /**
     * Keys are R.layout resource ids and values are the local numbers above. The initial capacity
     * of 29 equals the number of entries put in the static block, and the array grows if more are
     * added.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

    static {
        // Adding a layout takes four matching edits: a new constant, a put here, a switch case in
        // getDataBinder, and a tag entry in InnerLayoutIdLookup. Leaving out the put makes
        // getDataBinder return null for that layout even if its case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_add_questions, LAYOUT_ACTIVITYADDQUESTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_add_study_material, LAYOUT_ACTIVITYADDSTUDYMATERIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_class, LAYOUT_ACTIVITYCLASS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_parent_invoice, LAYOUT_ACTIVITYPARENTINVOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_parent_invoices, LAYOUT_ACTIVITYPARENTINVOICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_parent_tabs_invoice, LAYOUT_ACTIVITYPARENTTABSINVOICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_payment_method, LAYOUT_ACTIVITYPAYMENTMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_student_list, LAYOUT_ACTIVITYSTUDENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tadd_marks, LAYOUT_ACTIVITYTADDMARKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tattendance_sheet, LAYOUT_ACTIVITYTATTENDANCESHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tattendence, LAYOUT_ACTIVITYTATTENDENCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tbooks, LAYOUT_ACTIVITYTBOOKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tdairy, LAYOUT_ACTIVITYTDAIRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tdashboard, LAYOUT_ACTIVITYTDASHBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_thomeworks, LAYOUT_ACTIVITYTHOMEWORKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tmarks, LAYOUT_ACTIVITYTMARKS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tonline_exam, LAYOUT_ACTIVITYTONLINEEXAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_treport_user_list, LAYOUT_ACTIVITYTREPORTUSERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_treports, LAYOUT_ACTIVITYTREPORTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tstudent, LAYOUT_ACTIVITYTSTUDENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tstudent_details, LAYOUT_ACTIVITYTSTUDENTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tstudent_list, LAYOUT_ACTIVITYTSTUDENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tstudy_material, LAYOUT_ACTIVITYTSTUDYMATERIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.activity_tsubject_questions, LAYOUT_ACTIVITYTSUBJECTQUESTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.custom_question, LAYOUT_CUSTOMQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.fragment_images, LAYOUT_FRAGMENTIMAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.fragment_videos, LAYOUT_FRAGMENTVIDEOS);
        // Last put; once this block has run the array holds 29 entries, one for each local number.
        INTERNAL_LAYOUT_ID_LOOKUP.put(atpl.cc.collegeonestudent.R.layout.toolbar, LAYOUT_TOOLBAR);
    }

    /**
     * Builds the binding for a single root view. A null return means the layoutId is not one of
     * the layouts listed here, while a known layout with a wrong or missing tag throws instead.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A missing key gives 0. For example, R.layout.activity_splash gives 8 and reaches the
        // LAYOUT_ACTIVITYSPLASH case, while a resource id not put in the table gives 0 and falls
        // through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be listed, so views from other
            // layouts need no tag. For a known layout, a null tag throws a RuntimeException before
            // any case runs.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with one fixed string. It then either returns a fresh
            // binding built on this view with the given component, or throws
            // IllegalArgumentException naming the layout and the tag received.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYADDQUESTIONS: {
                    // The literal is the receiver of equals, so a tag of any type can be compared
                    // without a cast. A non-String tag, or a String for another layout, fails the
                    // match and reaches the throw below.
                    if ("layout/activity_add_questions_0".equals(tag)) {
                        return new ActivityAddQuestionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_questions is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYADDSTUDYMATERIAL: {
                    if ("layout/activity_add_study_material_0".equals(tag)) {
                        return new ActivityAddStudyMaterialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_add_study_material is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCLASS: {
                    if ("layout/activity_class_0".equals(tag)) {
                        return new ActivityClassBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_class is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPARENTINVOICE: {
                    if ("layout/activity_parent_invoice_0".equals(tag)) {
                        return new ActivityParentInvoiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_parent_invoice is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPARENTINVOICES: {
                    if ("layout/activity_parent_invoices_0".equals(tag)) {
                        return new ActivityParentInvoicesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_parent_invoices is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPARENTTABSINVOICE: {
                    if ("layout/activity_parent_tabs_invoice_0".equals(tag)) {
                        return new ActivityParentTabsInvoiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_parent_tabs_invoice is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPAYMENTMETHOD: {
                    if ("layout/activity_payment_method_0".equals(tag)) {
                        return new ActivityPaymentMethodBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_payment_method is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSTUDENTLIST: {
                    if ("layout/activity_student_list_0".equals(tag)) {
                        return new ActivityStudentListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_student_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTADDMARKS: {
                    if ("layout/activity_tadd_marks_0".equals(tag)) {
                        return new ActivityTaddMarksBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tadd_marks is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTATTENDANCESHEET: {
                    if ("layout/activity_tattendance_sheet_0".equals(tag)) {
                        return new ActivityTattendanceSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tattendance_sheet is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTATTENDENCE: {
                    if ("layout/activity_tattendence_0".equals(tag)) {
                        return new ActivityTattendenceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tattendence is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTBOOKS: {
                    if ("layout/activity_tbooks_0".equals(tag)) {
                        return new ActivityTbooksBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tbooks is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTDAIRY: {
                    if ("layout/activity_tdairy_0".equals(tag)) {
                        return new ActivityTdairyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tdairy is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTDASHBOARD: {
                    if ("layout/activity_tdashboard_0".equals(tag)) {
                        return new ActivityTdashboardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tdashboard is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTHOMEWORKS: {
                    if ("layout/activity_thomeworks_0".equals(tag)) {
                        return new ActivityThomeworksBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_thomeworks is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTMARKS: {
                    if ("layout/activity_tmarks_0".equals(tag)) {
                        return new ActivityTmarksBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tmarks is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTONLINEEXAM: {
                    if ("layout/activity_tonline_exam_0".equals(tag)) {
                        return new ActivityTonlineExamBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tonline_exam is invalid. Received: " + tag);
                }
                // This case holds local number 19 and the next one holds 20; the order of cases in
                // a switch does not affect which case is chosen.
                case  LAYOUT_ACTIVITYTREPORTUSERLIST: {
                    if ("layout/activity_treport_user_list_0".equals(tag)) {
                        return new ActivityTreportUserListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_treport_user_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTREPORTS: {
                    if ("layout/activity_treports_0".equals(tag)) {
                        return new ActivityTreportsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_treports is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTSTUDENT: {
                    if ("layout/activity_tstudent_0".equals(tag)) {
                        return new ActivityTstudentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tstudent is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTSTUDENTDETAILS: {
                    if ("layout/activity_tstudent_details_0".equals(tag)) {
                        return new ActivityTstudentDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tstudent_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTSTUDENTLIST: {
                    if ("layout/activity_tstudent_list_0".equals(tag)) {
                        return new ActivityTstudentListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tstudent_list is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTSTUDYMATERIAL: {
                    if ("layout/activity_tstudy_material_0".equals(tag)) {
                        return new ActivityTstudyMaterialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tstudy_material is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTSUBJECTQUESTIONS: {
                    if ("layout/activity_tsubject_questions_0".equals(tag)) {
                        return new ActivityTsubjectQuestionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_tsubject_questions is invalid. Received: " + tag);
                }
                case  LAYOUT_CUSTOMQUESTION: {
                    if ("layout/custom_question_0".equals(tag)) {
                        return new CustomQuestionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for custom_question is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTIMAGES: {
                    if ("layout/fragment_images_0".equals(tag)) {
                        return new FragmentImagesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_images is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVIDEOS: {
                    if ("layout/fragment_videos_0".equals(tag)) {
                        return new FragmentVideosBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_videos is invalid. Received: " + tag);
                }
                // Last case, local number 29, the highest value in INTERNAL_LAYOUT_ID_LOOKUP.
                // Every number from 1 to 29 has a case, so a positive lookup result always returns
                // or throws inside the switch.
                case  LAYOUT_TOOLBAR: {
                    if ("layout/toolbar_0".equals(tag)) {
                        return new ToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gave 0, since every positive value returns or throws inside
        // the switch above.
        return null;
    }

    /**
     * Overload for a layout whose binding spans several root views; the tag is taken from the
     * first view only.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so this path cannot fail
        // with an index error.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload; a result of 0 goes straight to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // A known layoutId still needs a tag on views[0], otherwise a RuntimeException is
            // thrown.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so for any listed layout a tagged first view ends at return
            // null; only the null-tag check above can throw on this path.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Returns the R.layout id for a root tag string, or 0 when the tag is null or not in the
     * table.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning 0 here gives the same answer as an unknown tag, without touching the map.
        if (tag == null) {
            return 0;
        }
        // The first call loads InnerLayoutIdLookup and runs its static block. For example,
        // "layout/toolbar_0" yields R.layout.toolbar, and any string not put there yields null.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test comes before unboxing, since unboxing a null Integer would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Maps a binding variable id to its name. Id 0 gives "_all", and every other id gives null,
     * because SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * The list holds one mapper, a new base adapters DataBinderMapperImpl built on each call; the
     * capacity of 1 matches that single entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested so that its table is built only when convertBrIdToString first reads sKeys, by the
     * Java rule that a class initializes on first use of its static field.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 2, with a single entry put below; the SparseArray grows if more ids are added.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Id 0 is the only key, so convertBrIdToString returns a name for no other id.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Holder for the tag table. Its static block runs on the first getLayoutId call with a
     * non-null tag, not when DataBinderMapperImpl itself loads.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds capacity 29 up to 32. With the default load factor of 0.75, it resizes
         * once, when the 25th of the 29 entries is added, and ends with 64 buckets.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

        static {
            // Each key must equal exactly the string that getDataBinder tests for the same layout,
            // so a tag accepted there maps back here to the same R.layout id. A key and a case
            // string that differ would break that round trip.
            sKeys.put("layout/activity_add_questions_0", atpl.cc.collegeonestudent.R.layout.activity_add_questions);
            sKeys.put("layout/activity_add_study_material_0", atpl.cc.collegeonestudent.R.layout.activity_add_study_material);
            sKeys.put("layout/activity_class_0", atpl.cc.collegeonestudent.R.layout.activity_class);
            sKeys.put("layout/activity_parent_invoice_0", atpl.cc.collegeonestudent.R.layout.activity_parent_invoice);
            sKeys.put("layout/activity_parent_invoices_0", atpl.cc.collegeonestudent.R.layout.activity_parent_invoices);
            sKeys.put("layout/activity_parent_tabs_invoice_0", atpl.cc.collegeonestudent.R.layout.activity_parent_tabs_invoice);
            sKeys.put("layout/activity_payment_method_0", atpl.cc.collegeonestudent.R.layout.activity_payment_method);
            sKeys.put("layout/activity_splash_0", atpl.cc.collegeonestudent.R.layout.activity_splash);
            sKeys.put("layout/activity_student_list_0", atpl.cc.collegeonestudent.R.layout.activity_student_list);
            sKeys.put("layout/activity_tadd_marks_0", atpl.cc.collegeonestudent.R.layout.activity_tadd_marks);
            sKeys.put("layout/activity_tattendance_sheet_0", atpl.cc.collegeonestudent.R.layout.activity_tattendance_sheet);
            sKeys.put("layout/activity_tattendence_0", atpl.cc.collegeonestudent.R.layout.activity_tattendence);
            sKeys.put("layout/activity_tbooks_0", atpl.cc.collegeonestudent.R.layout.activity_tbooks);
            sKeys.put("layout/activity_tdairy_0", atpl.cc.collegeonestudent.R.layout.activity_tdairy);
            sKeys.put("layout/activity_tdashboard_0", atpl.cc.collegeonestudent.R.layout.activity_tdashboard);
            sKeys.put("layout/activity_thomeworks_0", atpl.cc.collegeonestudent.R.layout.activity_thomeworks);
            sKeys.put("layout/activity_tmarks_0", atpl.cc.collegeonestudent.R.layout.activity_tmarks);
            sKeys.put("layout/activity_tonline_exam_0", atpl.cc.collegeonestudent.R.layout.activity_tonline_exam);
            sKeys.put("layout/activity_treport_user_list_0", atpl.cc.collegeonestudent.R.layout.activity_treport_user_list);
            sKeys.put("layout/activity_treports_0", atpl.cc.collegeonestudent.R.layout.activity_treports);
            sKeys.put("layout/activity_tstudent_0", atpl.cc.collegeonestudent.R.layout.activity_tstudent);
            sKeys.put("layout/activity_tstudent_details_0", atpl.cc.collegeonestudent.R.layout.activity_tstudent_details);
            sKeys.put("layout/activity_tstudent_list_0", atpl.cc.collegeonestudent.R.layout.activity_tstudent_list);
            sKeys.put("layout/activity_tstudy_material_0", atpl.cc.collegeonestudent.R.layout.activity_tstudy_material);
            sKeys.put("layout/activity_tsubject_questions_0", atpl.cc.collegeonestudent.R.layout.activity_tsubject_questions);
            sKeys.put("layout/custom_question_0", atpl.cc.collegeonestudent.R.layout.custom_question);
            sKeys.put("layout/fragment_images_0", atpl.cc.collegeonestudent.R.layout.fragment_images);
            sKeys.put("layout/fragment_videos_0", atpl.cc.collegeonestudent.R.layout.fragment_videos);
            sKeys.put("layout/toolbar_0", atpl.cc.collegeonestudent.R.layout.toolbar);
        }
    }
}
