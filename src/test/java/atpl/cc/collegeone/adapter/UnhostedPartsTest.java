/*
 * Tests list adapters, fragments and small views outside any real screen. Each adapter gets two
 * items parsed from JSON text, and the test reads back the text its rows show. All of them share
 * one Robolectric-built BaseActivity as context and one FrameLayout as parent. The two helper
 * turns JSON into a typed list, row renders one list row and returns a TextView's text, and bound
 * creates and binds a RecyclerView holder the way a RecyclerView would. The second test hosts a
 * card fragment and a bottom sheet in the same activity, feeds a synthetic swipe to a touch
 * listener and checks the editor flags a multi-line text field reports.
 */
package atpl.cc.collegeone.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.college.one.cbs.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.activities.parentactivities.recicler.PaymentMethodModel;
import atpl.cc.collegeone.activities.parentactivities.recicler.RecyclerViewAdapter;
import atpl.cc.collegeone.adapters.WrapperActionsAdapter;
import atpl.cc.collegeone.fragment.CardFragment;
import atpl.cc.collegeone.fragment.CustomBottomSheetDialogFragment;
import atpl.cc.collegeone.gestures.OnSwipeTouchListener;
import atpl.cc.collegeone.model.CollegeAction;
import atpl.cc.collegeone.restClasses.*;
import atpl.cc.collegeone.utils.MultiLineText;

@RunWith(RobolectricTestRunner.class)
public class UnhostedPartsTest {
    /**
     * JUnit 4 creates a new test-class instance per test method, so each test gets its own freshly
     * set-up activity and fragment manager.
     */
    private final Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    /**
     * Parent handed to every getView, onCreateViewHolder and instantiateItem call below; the test
     * itself never adds it to the activity's views.
     */
    private final FrameLayout parent = new FrameLayout(activity);

    /**
     * Wraps both object texts in brackets so Gson parses one JSON array; the single-quoted keys
     * and values in the callers rely on Gson accepting that lenient form.
     */
    private static <T> ArrayList<T> two(Class<T> type, String first, String second) {
        // getParameterized builds the ArrayList-of-type Type at run time, because a TypeToken
        // literal cannot capture the erased T.
        return new Gson().fromJson("[" + first + "," + second + "]", TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /**
     * Passes null as the recycled view, so the adapter must build a fresh row on each call; a
     * missing id or a non-TextView surfaces as an exception rather than a failed assertion.
     */
    private String row(BaseAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, parent).findViewById(id)).getText().toString();
    }

    /**
     * Uses the raw adapter type so any RecyclerView adapter fits; the view type for the position
     * is asked first so multi-type adapters inflate the matching layout, and no layout pass runs.
     */
    private View bound(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void listsShowTheirItems() {
        AttendanceAdapter attendance = new AttendanceAdapter(activity, two(MyAttendance.class, "{'attendance':'1','created':'2026-12-01 08:00','subjectId':'12'}", "{'attendance':'2','created':'2026-12-02 08:00','subjectId':'7'}"));
        // Filtering by the second item's subject id is expected to leave one row.
        attendance.filter("7");
        assertEquals(1, attendance.getCount());
        // An empty filter is expected to restore both items in their original order, which the row
        // checks below depend on.
        attendance.filter("");
        // Held as BaseAdapter so one variable and the row helper serve every list adapter that
        // follows.
        BaseAdapter a = attendance;
        assertEquals(2, a.getCount());
        // A created value with a time is expected to lose the time and have its dashes turned into
        // slashes.
        assertEquals("2026/12/01", row(a, 0, R.id.tvAtendDate));
        assertEquals("A", row(a, 1, R.id.tvAtendStatus));

        ChatAdapter chat = new ChatAdapter(activity, R.layout.custom_leftlayout);
        // A blank senderId is expected to land in sender_text and a non-blank one in recr_text, so
        // the two messages use different row views.
        for (Message m : two(Message.class, "{'senderId':'','message':'Hello'}", "{'senderId':'9','message':'Hi'}")) {
            chat.addMessage(m);
        }
        assertEquals("Hello", row(chat, 0, R.id.sender_text));
        assertEquals("Hi", row(chat, 1, R.id.recr_text));

        a = new ClassRoutineAdapter(activity, two(FetchTimeTable.class, "{'subjectName':'Math','teacherName':'Tom','durationFrom':'8','durationTo':'9','created':'2026-12-01 08:00'}", "{'subjectName':'Art','teacherName':'Eva','durationFrom':'9','durationTo':'10','created':'2026-12-01 09:00'}"));
        assertEquals("Teacher Name - Eva", row(a, 1, R.id.tvTeacherName));
        // The from and to times are joined with the word To, and the teacher name gets a label
        // prefix.
        assertEquals("8 To 9", row(a, 0, R.id.tvrTime));

        a = new ExamResultAdapter(activity, two(OnlineExamMarksData.class, "{'timeSpent':'20 min','semester':'First','marks':'90'}", "{'timeSpent':'25 min','semester':'Second','marks':'80'}"));
        assertEquals("Second Semester Exam Result", row(a, 1, R.id.tvSemestername));

        // One created value has a time and one does not; both are expected to show only the date,
        // so the adapter must handle either shape.
        a = new FaithAndServiceAdapter(activity, two(FetchFaithService.class, "{'title':'Mass','created':'2026-12-05 10:00','description':'Chapel'}", "{'title':'Charity','created':'2026-12-06','description':'Food'}"));
        assertEquals("2026-12-05", row(a, 0, R.id.tvFDate));
        assertEquals("2026-12-06", row(a, 1, R.id.tvFDate));

        // One media list backs three adapters, and the image and video adapters are expected to
        // share a row holding the ivImgess view.
        ArrayList<MediaData> media = two(MediaData.class, "{'images':'a.png'}", "{'images':'b.png'}");
        assertEquals(2, new ImagesAdapter(activity, media).getItemCount());
        assertTrue(bound(new ImagesAdapter(activity, media), 1).findViewById(R.id.ivImgess) != null);
        assertTrue(bound(new VideosAdapter(activity, media), 1).findViewById(R.id.ivImgess) != null);

        // One invoice list feeds two adapters; the second invoice has no due_date, and the shown
        // number drops the INV prefix, so INV001001 reads as 001001.
        ArrayList<InvoiceDataNewModel> invoices = two(InvoiceDataNewModel.class, "{'id':'INV001001','status':'Pending','date':'2026-11-01','due_date':'2026-11-30','amount':'1200','full_name':'Ana','discountedAmount':1200}", "{'id':'INV001002','status':'Paid','date':'2026-10-01','amount':'80','full_name':'Ben','discountedAmount':0}");
        a = new InvoiceAdapter(activity, invoices);
        assertEquals("Invoice No. 001001", row(a, 0, R.id.tvInvoiceNumber));
        assertEquals("Ben", row(a, 1, R.id.tvChildren));
        // This adapter takes the list before the context; a count of 3 for two invoices, with the
        // first invoice's due date at position 1, means its rows sit one place after the list
        // entries.
        a = new PaymentCenterListAdapter(invoices, activity);
        assertEquals(3, a.getCount());
        assertEquals("2026-11-30", row(a, 1, R.id.third));

        // Here the ids carry a dash after INV, and only the digits after it are expected in the
        // heading; the date line gets a label.
        a = new PaymentsAdapter(activity, two(ParentPaymentInvoiceData.class, "{'id':1,'invoice_id':'INV-001002','date':'2026-10-15','amount':'300','status':'Processed','user_full_name':'Pat'}", "{'id':2,'invoice_id':'INV-001004','date':'2026-09-20','amount':'500','status':'Processed','user_full_name':'Pat'}"));
        assertEquals("Invoice No. 001004", row(a, 1, R.id.tvInvoiceNumber));
        assertEquals("Payment Date: 2026-10-15", row(a, 0, R.id.tvDueDate));

        // Amounts gain a dollar sign, so 40 reads as $40, and created values lose their time.
        a = new PaymentListAdapter(activity, two(InvoiceandPaymentData.class, "{'feeType':'Tuition','created':'2026-10-01 12:00','amount':'300'}", "{'feeType':'Books','created':'2026-10-02 12:00','amount':'40'}"));
        assertEquals("$40", row(a, 1, R.id.tvFeeAmount));
        assertEquals("2026-10-01", row(a, 0, R.id.tvFeeCreated));

        // An availabilityStatus of 1 is expected to read Available and 0 Not Available.
        a = new LibraryAndBookStatusAdapter(activity, two(LibBookData.class, "{'bookName':'Algebra','availabilityStatus':'1'}", "{'bookName':'Biology','availabilityStatus':'0'}"));
        assertEquals("Available", row(a, 0, R.id.tvStatus));
        assertEquals("Not Available", row(a, 1, R.id.tvStatus));

        a = new NewsAdapter(activity, two(NewsData.class, "{'title':'Fair','created':'2026-12-01 09:00','description':'Science fair'}", "{'title':'Game','created':'2026-12-02 09:00','description':'Basketball'}"));
        assertEquals("Game", row(a, 1, R.id.tvNewsTitle));

        a = new NoticeboardAdapter(activity, two(DiaryData.class, "{'title':'Trip','date':'2026-12-01','description':'Museum'}", "{'title':'Exam','date':'2026-12-03','description':'Math'}"));
        assertEquals("Museum", row(a, 0, R.id.tvnotiDesc));

        a = new TeacherDiaryDetailAdapter(activity, two(FetchDiaryTeacherbystudent.class, "{'title':'Note','created':'2026-12-01 08:00','description':'Read'}", "{'title':'Task','created':'2026-12-02 08:00','description':'Write'}"));
        assertEquals("2026-12-02", row(a, 1, R.id.tvnotiDate));

        a = new TeacherDiariesAdapter(activity, two(FetchStudent.class, "{'teacher_name':'Tom','subject_name':'Math'}", "{'teacher_name':'Eva','subject_name':'Art'}"));
        assertEquals("Art", row(a, 1, R.id.tvESubject));

        // These adapters take no data list; the notification adapter is expected to report six
        // rows and the online exam adapter one item.
        assertEquals(6, new NotifictionAdapter(activity).getCount());
        assertTrue(new NotifictionAdapter(activity).getView(3, null, parent).findViewById(R.id.viewDesign) != null);
        assertEquals(1, new OnlineExamAdapter(activity).getItemCount());
        assertTrue(bound(new OnlineExamAdapter(activity), 0) != null);

        a = new SchoolEventsAdapter(activity, two(SchoolEventData.class, "{'description':'Open day','date':'2026-12-10'}", "{'description':'Concert','date':'2026-12-12'}"));
        assertEquals("Concert", row(a, 1, R.id.tveventDesc));

        a = new SchoolHolidayAdapter(activity, two(HolidayData.class, "{'title':'Christmas','created':'2026-12-25 00:00'}", "{'title':'New Year','created':'2027-01-01 00:00'}"));
        assertEquals("2027-01-01", row(a, 1, R.id.tvHolidayDate));

        a = new SchoolTransportationAdapter(activity, two(TransportationData.class, "{'vehicleType':'Bus','vehicleNumber':'12','from':'North','startingTime':'7:00'}", "{'vehicleType':'Van','vehicleNumber':'3','from':'South','startingTime':'7:15'}"));
        assertEquals("Van - 3", row(a, 1, R.id.tvvname_no));

        // A pager-style adapter: getCount follows the drawable array length, and instantiateItem
        // returns the page view, which shows the last constructor argument in tvSchoolName.
        SlidingImage_Adapter slides = new SlidingImage_Adapter(activity, new int[]{R.drawable.news1, R.drawable.news2}, "Welcome", "Acme School");
        assertEquals(2, slides.getCount());
        View slide = (View) slides.instantiateItem(parent, 1);
        assertEquals("Acme School", ((TextView) slide.findViewById(R.id.tvSchoolName)).getText().toString());

        a = new StudentMaterialAdapter(activity, two(BooksData.class, "{'subjectName':'Math','bookName':'Algebra'}", "{'subjectName':'Art','bookName':'Colors'}"));
        // Subject and book name are expected in one TextView, split by a newline.
        assertEquals("Art\nColors", row(a, 1, R.id.tvSTSubName));

        a = new SubjectAdapter(activity, two(SubjectData.class, "{'subjectName':'Math'}", "{'subjectName':'Art'}"));
        assertEquals("Art", row(a, 1, R.id.tvSubjectName));

        // Takes the list before the context; the second subject has no averages or marks, yet its
        // row must still render its title.
        a = new SubjectListAdapter(two(SubjectClass.class, "{'title':'Math','averages':[{'avg_final':'91'}],'marks':[{'teacher':'Tom','mark_value':'91'}]}", "{'title':'Art'}"), activity);
        // The teacher label comes from the first marks entry, with no space after the colon.
        assertEquals("Teacher:Tom", row(a, 0, R.id.class_teacher));
        assertEquals("Art", row(a, 1, R.id.class_name));

        a = new SubjectQuestionAdapter(activity, two(QuestionData.class, "{'question':'2+2?','optionOne':'3','optionTwo':'4','optionThree':'5','optionFour':'6'}", "{'question':'3+3?','optionOne':'6','optionTwo':'7','optionThree':'8','optionFour':'9'}"));
        // Questions are numbered from one, so position 1 reads 2. before the question text.
        assertEquals("2. 3+3?", row(a, 1, R.id.tvQuestiontxt));

        // A bank account and a card: expireDate is expected to show the fifth argument for the
        // account and the expiry for the card.
        ArrayList<PaymentMethodModel> methods = new ArrayList<>(List.of(new PaymentMethodModel("Pat", "bank account", "", "", "Checking"),
                new PaymentMethodModel("Pat Card", "card", "VISA", "12/30", "")));
        RecyclerViewAdapter cards = new RecyclerViewAdapter(activity, methods);
        assertEquals("Checking", ((TextView) bound(cards, 0).findViewById(R.id.expireDate)).getText().toString());
        assertEquals("12/30", ((TextView) bound(cards, 1).findViewById(R.id.expireDate)).getText().toString());

        HashMap<Integer, ArrayList<CollegeAction>> pages = new HashMap<>();
        pages.put(0, new ArrayList<>(List.of(new CollegeAction("Invoices", R.drawable.invoicwe))));
        pages.put(1, new ArrayList<>(List.of(new CollegeAction("LMS", R.drawable.rocket))));
        // Built with a null first argument and 2; binding page 1 is expected to give its
        // wrapper_list an inner adapter holding that page's single action.
        WrapperActionsAdapter wrapper = new WrapperActionsAdapter(null, 2, pages);
        RecyclerView page = bound(wrapper, 1).findViewById(R.id.wrapper_list);
        assertEquals(1, page.getAdapter().getItemCount());
    }

    @Test
    public void fragmentsAndViewsWorkWhenUsed() {
        BaseActivity host = (BaseActivity) activity;
        CardFragment card = new CardFragment();
        // commitNow runs the transaction at once, so the fragment is created before getCardView is
        // read.
        host.getSupportFragmentManager().beginTransaction().add(card, "card").commitNow();
        CardView cardView = card.getCardView();
        // Maximum elevation is expected to be eight times the card elevation, within 0.01 for
        // float rounding.
        assertEquals(cardView.getCardElevation() * 8f, cardView.getMaxCardElevation(), 0.01f);

        new CustomBottomSheetDialogFragment().show(host.getSupportFragmentManager(), "sheet");
        // show commits its transaction later; idling the main looper runs it so the dialog exists
        // and is showing before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CustomBottomSheetDialogFragment) host.getSupportFragmentManager().findFragmentByTag("sheet")).getDialog().isShowing());

        // A one-slot array lets the anonymous listener record the swipe, since captured locals
        // must be effectively final.
        String[] swiped = new String[1];
        View area = new View(activity);
        area.setOnTouchListener(new OnSwipeTouchListener(activity) {
            @Override
            public void onSwipeLeft() {
                swiped[0] = "left";
            }
        });
        // Down, move and up share down time t at one height while x falls by 400 px within 20 ms,
        // which the listener is expected to report as a left swipe.
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 100, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400, 100, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 200, 100, 0));
        assertEquals("left", swiped[0]);

        MultiLineText text = new MultiLineText(activity);
        EditorInfo info = new EditorInfo();
        // Starts with action GO plus the no-enter-action flag; onCreateInputConnection is expected
        // to rewrite the filled EditorInfo to DONE and clear that flag.
        text.setImeOptions(EditorInfo.IME_ACTION_GO | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        text.onCreateInputConnection(info);
        // Masking with IME_MASK_ACTION keeps only the action bits, separate from the flags.
        assertEquals(EditorInfo.IME_ACTION_DONE, info.imeOptions & EditorInfo.IME_MASK_ACTION);
        assertEquals(0, info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
    }
}
