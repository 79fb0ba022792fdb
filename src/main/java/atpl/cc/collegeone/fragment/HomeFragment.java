/*
 * Builds the home screen and fills it through a chain of requests. onViewCreated splits the action
 * tiles into pages for a ViewPager2 and starts the invoices request. When that succeeds, the
 * invoices are filtered and reordered and a payments request follows. When the payments succeed,
 * calculateTotal works out the unpaid balance and, for user type 1, requests the school
 * notifications. Each step starts only from the previous step's success callback, and
 * invoicesResponse and paymentResponse are the shared state calculateTotal reads; taps on the
 * balance and notification views go to the host activity through ActionInterface.
 */
package atpl.cc.collegeone.fragment;

import CollegeOneSDK.Auth.CollegeOneAuth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.activities.parentactivities.InvoicesActivity;
import atpl.cc.collegeone.activities.parentactivities.NotificacionesActivity;
import atpl.cc.collegeone.adapters.ActionsViewPager;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.model.CollegeAction;
import atpl.cc.collegeone.model.CollegeNotification;
import atpl.cc.collegeone.model.NotificationsResponse;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.restClasses.GetInvoicesResponse;
import atpl.cc.collegeone.restClasses.GetPaymentResponse;
import atpl.cc.collegeone.restClasses.InvoiceDataNewModel;
import atpl.cc.collegeone.restClasses.ParentPaymentInvoiceData;
import atpl.cc.collegeone.utils.AppUtils;
import atpl.cc.collegeone.utils.Enums;
import atpl.cc.collegeone.utils.NetHelper;

import com.college.one.cbs.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Home screen: action tiles paged three per page, a balance for Pending, Partially Paid and Past
 * Due invoices, and, for user type 1 only, the latest school notification.
 */
public class HomeFragment extends BaseFragment {

    /**
     * Host activity, cast in onAttach; both click handlers send navigation through it and check it
     * for null first.
     */
    private ActionInterface actionInterface;
    public static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Holds the server's invoice list until purgeAndOrderInvoices replaces it with the filtered,
     * sorted list that calculateTotal walks.
     */
    private GetInvoicesResponse invoicesResponse;
    private GetPaymentResponse paymentResponse;
    private Button totalInvoicesLabel;
    private NotificationsResponse notificationsResponse;
    private TextView notificationText;
    /**
     * Sum of what is still due on the open invoices, reset to zero at the start of each
     * calculateTotal balance pass.
     */
    private double totalInvoices;
    private LinearLayout notifications_big_button;

    @Override
    public void updateDataWithStudentSelected(String schoolId) {
        //NOOP
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement ActionInterface, so
        // only such an activity can host this fragment.
        actionInterface = (ActionInterface) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_home, container, false);
        totalInvoicesLabel = view.findViewById(R.id.total);
        notificationText = view.findViewById(R.id.notification_text);
        notifications_big_button = view.findViewById(R.id.notifications_big_button);
        // Both click handlers hand an activity class to the host with the GOTO action instead of
        // starting activities themselves.
        notifications_big_button.setOnClickListener(v -> {
            if (actionInterface != null) {
                actionInterface.OnActionSelected(Enums.ACCIONES.GOTO, NotificacionesActivity.class);
            }
        });
        totalInvoicesLabel.setOnClickListener(v -> {
            if (actionInterface != null) {
                actionInterface.OnActionSelected(Enums.ACCIONES.GOTO, InvoicesActivity.class);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // setUpActions reads getView(), which returns the inflated view only once onCreateView has
        // returned, so it must run here and not in onCreateView.
        setUpActions(recyclerView);

        // Starts the invoices, payments, notifications chain; the progress indicator stays up
        // across the first two requests.
        getInvoices();
    }

    /*
     * Page view for tiles
     */
    private void setUpActions(RecyclerView recyclerView) {

        List<CollegeAction> actions = new ArrayList<>();

        int TOTAL_ITEMS_PER_PAGE = 3;

        // User type 1 gets four tiles; type 0 gets three at a university, one at a college and
        // none for any other institution type; any other user type also ends with an empty list
        // and so zero pages.
        if (getUserType() == 1) {

            actions.add(new CollegeAction(getString(R.string.vc), R.drawable.ic_cast_for_education_white_24dp));
            actions.add(new CollegeAction(getString(R.string.invoices), R.drawable.invoicwe));
            actions.add(new CollegeAction(getString(R.string.payment_center), R.drawable.payment));
            actions.add(new CollegeAction(getString(R.string.students), R.drawable.people));

        } else if (getUserType() == 0) {

            if (getInstitutionType() == BaseActivity.UNIVERSYTY) {
                actions.add(new CollegeAction(getString(R.string.vc), R.drawable.ic_cast_for_education_white_24dp));
                actions.add(new CollegeAction(getString(R.string.invoices), R.drawable.invoicwe));
                actions.add(new CollegeAction(getString(R.string.payment_center), R.drawable.payment));
            } else if (getInstitutionType() == BaseActivity.COLLEGE) {

                actions.add(new CollegeAction(getString(R.string.vc), R.drawable.ic_cast_for_education_white_24dp));
            }

        }

        HashMap<Integer, ArrayList<CollegeAction>> dataList = new HashMap<>();
        int currentPage = 0;

        // count is the 1-based slot the next action would take on the current page. With four
        // actions, the first three fill page 0 and count reaches 4. The fourth stores page 0,
        // starts page 1 with count reset, and leaves count at 2. The put after the loop then
        // stores page 1, giving two pages.
        int count = 1;

        ArrayList<CollegeAction> actionsPage = new ArrayList<>();

        // Split the actions into pages of TOTAL_ITEMS_PER_PAGE items each
        for (CollegeAction a : actions) {
            if (count <= TOTAL_ITEMS_PER_PAGE) {
                actionsPage.add(a);
            } else {
                dataList.put(currentPage, actionsPage);
                count = 1;
                actionsPage = new ArrayList<>();
                currentPage++;
                actionsPage.add(a);
            }
            count++;
        }

        // Stores the last, partly filled page; skipped when there are no actions, so dataList
        // stays empty.
        if (actionsPage.size() > 0) {
            dataList.put(currentPage, actionsPage);
        }

        ViewPager2 viewPager = getView().findViewById(R.id.pager);

        // Page keys run from 0 upward with no gaps, so the map size is also the number of pages.
        int totalPages = dataList.size();

        ActionsViewPager adapter = new ActionsViewPager(this, totalPages, dataList);
        viewPager.setAdapter(adapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        TabLayout tabLayout = getView().findViewById(R.id.tabDots);
        // The empty configure callback leaves every tab without text, so the TabLayout shows one
        // plain dot per page.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
        });
        tabLayoutMediator.attach();
    }

    private void getInvoices() {
        // Hidden by the failure branches below or, on success, only when the payments request
        // answers.
        showProgress();

        NetHelper netHelper = new NetHelper(getActivity());
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object response) {


                invoicesResponse = (GetInvoicesResponse) response;
                if (invoicesResponse != null && invoicesResponse.getData() != null) {

                    // Must run before getPaymentData: calculateTotal walks the purged, reordered
                    // list, not the raw response.
                    purgeAndOrderInvoices();
                    getPaymentData();
                } else {
                    hideProgress();
                    AppUtils.Show_Information(getActivity(),
                            getString(R.string.no_data_available),
                            getString(R.string.invoices), R.drawable.information);
                }
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(getActivity(), error);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        // Empty query map; the endpoint and the common headers alone identify the request.
        netHelper.getRequestWithParams(GetInvoicesResponse.class, CollegeOneAuth.GETINVOICES, params, getCommonHeaders());
    }

    private void onPaymentDataClicked(View view) {
        if (actionInterface != null) {
        }
    }


    private void getPaymentData() {

        NetHelper netHelper = new NetHelper(getActivity());
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object response) {
                // Hidden before calculateTotal, which may start the notifications request and show
                // progress again.
                hideProgress();

                paymentResponse = (GetPaymentResponse) response;
                if (paymentResponse != null && paymentResponse.getData() != null) {
                    calculateTotal();

                } else {
                    AppUtils.Show_Information(getActivity(),
                            getString(R.string.no_data_available),
                            getString(R.string.app_name), R.drawable.information);

                }
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // The catch then shows the error description as a toast while a context remains.
                // Appending "" makes a null description print as the text null instead of throwing.
                try {
                    AppUtils.showGenericMessge(requireActivity(), error);
                } catch (Exception e) {
                    if (error != null && getContext() != null) {
                        Toast.makeText(getContext(), error.getDescripcion() + "", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        HashMap<String, String> params = new HashMap<>();
        netHelper.getRequestWithParams(GetPaymentResponse.class, CollegeOneAuth.GETPAYMENTS, params, getCommonHeaders());
    }

    private void calculateTotal() {

        // First pass: for each invoice, adds up the amounts of Processed payments whose id, turned
        // into a string, equals the invoice id. Example: an invoice of "$500.00" with Processed
        // payments "$200.00" and "$100.00" and a Pending one of "$50.00" gets discount 300 and
        // discounted amount 200.
        for (InvoiceDataNewModel a : invoicesResponse.getData()) {

            String invoiceId = a.getId();

            Double totalPays = 0.0;

            for (ParentPaymentInvoiceData b : paymentResponse.getData()) {

                if (invoiceId != null
                        && b.getId() != null
                        && invoiceId.equals(b.getId() + "")
                        && "Processed".equals(b.getStatus())) {

                    String sAmount = b.getAmount();
                    if (sAmount != null) {

                        // Strips dollar signs and thousands commas, so "$1,250.50" parses as
                        // 1250.5; any other non-numeric text left makes parseDouble throw
                        // NumberFormatException, which nothing here catches.
                        Double amount = Double.parseDouble(sAmount.replace("$", "").replace(",", ""));
                        totalPays += amount;
                    }
                }
            }

            // Invoices without an amount get no discount fields set here and are left out of the
            // balance below.
            if (a.getAmount() != null) {

                Double total = Double.parseDouble(a.getAmount().replace("$", "").replace(",", ""));

                a.setDiscountedAmount(total - totalPays);
                a.setDiscount(totalPays);
            }
        }

        totalInvoices = 0;
        for (InvoiceDataNewModel a : invoicesResponse.getData()) {

            String status = a.getStatus();

            // The balance adds what is still due on each invoice: its amount less the processed
            // payments above. Status matching is case-sensitive.
            if ("Pending".equals(status) || "Partially Paid".equals(status) || "Past Due".equals(status)) {

                // Same guard as in the first pass, so only invoices whose discounted amount was
                // set there are added.
                if (a.getAmount() != null) {
                    totalInvoices += a.getDiscountedAmount();
                }

            }
        }


        // The double goes to the shared formatter in its string form, e.g. 200.0 as "200.0".
        String totalString = AppUtils.formantString("" + totalInvoices);

        totalInvoicesLabel.setText(totalInvoicesLabel.getContext().getString(R.string.balance_overview) + " " + totalString);

        // Only user type 1 goes on to fetch notifications; for any other type the chain ends here.
        if (getUserType() == 1) {
            getNotificationsFromSchool();
        } else if (getUserType() == 0) {
            hideNotificationsSections();
        }
    }

    /**
     * Keeps only invoices that have a status: Pending ones first, then each other status except
     * the exact lowercase cancelled. Each group is sorted by the reverse of the invoice's natural
     * order, so InvoiceDataNewModel must be Comparable. yyyy-MM-dd dates are parsed into dateTime;
     * a date that fails to parse leaves dateTime as it was, and the invoice is still kept.
     */
    private void purgeAndOrderInvoices() {
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        ArrayList<InvoiceDataNewModel> listToReturn = new ArrayList<>();
        ArrayList<InvoiceDataNewModel> otherItems = new ArrayList<>();
        ArrayList<InvoiceDataNewModel> pendingItems = new ArrayList<>();
        for (InvoiceDataNewModel a : invoicesResponse.getData()) {


            if (a.getStatus() != null && (a.getStatus().equals("Pending"))) {
                if (a.getDate() != null) {
                    Date date;
                    try {
                        date = simpleDate.parse(a.getDate());
                        if (date != null) {
                            a.setDateTime(date);
                        } else {
                            a.setDateTime(new Date());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                }
                pendingItems.add(a);
            }

            if (a.getStatus() != null && !a.getStatus().equals("cancelled")) {


                if (a.getDate() != null) {
                    Date date;
                    try {
                        date = simpleDate.parse(a.getDate());
                        if (date != null) {
                            a.setDateTime(date);
                        } else {
                            a.setDateTime(new Date());
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // A Pending invoice also passes the not-cancelled test; this check stops it from
                // being listed twice.
                if (!pendingItems.contains(a)) {
                    otherItems.add(a);
                }
            }

        }


        Collections.sort(pendingItems, Collections.reverseOrder());
        Collections.sort(otherItems, Collections.reverseOrder());
        listToReturn.addAll(pendingItems);

        listToReturn.addAll(otherItems);

        // Replaces the response's list in place, so every later getData call sees only this
        // result.
        invoicesResponse.setData(listToReturn);
    }

    private void getNotificationsFromSchool() {
        showProgress();

        NetHelper netHelper = new NetHelper(getContext());
        netHelper.setOnDataResultInterface(new NetHelper.OnDataResultInterface() {
            @Override
            public void OnResultOk(Object response) {
                hideProgress();
                notificationsResponse = (NotificationsResponse) response;
                updateUINotifications();
            }

            @Override
            public void OnError(GenericalError error) {
                hideProgress();
                AppUtils.showGenericMessge(getContext(), error);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        // Limits the notifications to the logged-in user's school year.
        params.put("school_year_id", getUser().getUser().getSchool_year_id());
        netHelper.getRequestWithParams(NotificationsResponse.class, CollegeOneAuth.GETSCHOOLNOTIFICATIONS, params, getCommonHeaders());
    }

    private void updateUINotifications() {

        // A null response, a false success flag, or a null or empty list all show the
        // no-notifications text; otherwise only the first item is shown, as its date then its
        // title.
        if (notificationsResponse == null || !notificationsResponse.getSuccess() || notificationsResponse.getData() == null ||
                notificationsResponse.getData().isEmpty()) {
            notificationText.setText(R.string.no_notifications);
        } else {

            if (notificationsResponse.getData().size() > 0) {
                CollegeNotification note = notificationsResponse.getData().get(0);
                notificationText.setText(note.getDate() + " " + note.getTitle());
            }
        }

    }

    private void hideNotificationsSections() {
    }

}
